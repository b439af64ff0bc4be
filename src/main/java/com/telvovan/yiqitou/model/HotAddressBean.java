package com.telvovan.yiqitou.model;

/**
 * A hot city of the address picker.
 */
public class HotAddressBean {

    private String parentAreaCode;
    private String parentAreaName;
    private String areaCode;
    private String areaName;

    public HotAddressBean(String parentAreaCode, String parentAreaName, String areaCode, String areaName) {
        this.parentAreaCode = parentAreaCode;
        this.parentAreaName = parentAreaName;
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    public String getParentAreaCode() {
        return parentAreaCode;
    }

    public void setParentAreaCode(String parentAreaCode) {
        this.parentAreaCode = parentAreaCode;
    }

    public String getParentAreaName() {
        return parentAreaName;
    }

    public void setParentAreaName(String parentAreaName) {
        this.parentAreaName = parentAreaName;
    }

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
}
