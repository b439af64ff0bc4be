/*
 * Mutable province row: code, name, index letter and an int view type, each set independently; the
 * strings are null and viewType is 0 until set.
 */
package com.telvovan.yiqitou.model;

public class ProvinceBean {

    private String areaCode;
    private String areaName;
    private String firstLetter;
    /**
     * Stored as given; nothing in this class checks its range.
     */
    private int viewType;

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

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
