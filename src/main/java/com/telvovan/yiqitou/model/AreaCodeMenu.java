package com.telvovan.yiqitou.model;

/**
 * Province (parentCode) and city (areaCode) codes resolved from an area name.
 */
public class AreaCodeMenu {

    private String areaCode;
    private String parentCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
