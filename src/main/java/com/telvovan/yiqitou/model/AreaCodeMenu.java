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

    public String getParentCode() {
        return parentCode;
    }
}
