/*
 * Hot city entry of the address picker that holds a province code and name plus the city's own
 * code and name, fixed at construction since no setters exist.
 */
package com.telvovan.yiqitou.model;

/**
 * A hot city of the address picker.
 */
public class HotAddressBean {

    private String parentAreaCode;
    private String parentAreaName;
    private String areaCode;
    private String areaName;

    /**
     * The argument order is parent code, parent name, then the city's code and name; swapping
     * pairs would put the province where the city belongs.
     */
    public HotAddressBean(String parentAreaCode, String parentAreaName, String areaCode, String areaName) {
        this.parentAreaCode = parentAreaCode;
        this.parentAreaName = parentAreaName;
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    public String getParentAreaCode() {
        return parentAreaCode;
    }

    public String getParentAreaName() {
        return parentAreaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
