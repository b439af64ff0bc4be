/*
 * Mutable city row with code, name and index letter; all three start null and change only through
 * the setters.
 */
package com.telvovan.yiqitou.model;

public class CityBean {

    private String areaCode;
    private String areaName;
    /**
     * Stored as given; nothing here derives it from the name.
     */
    private String firstLetter;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
