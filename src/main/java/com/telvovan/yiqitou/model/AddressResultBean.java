package com.telvovan.yiqitou.model;

import java.io.Serializable;

/**
 * Result of the address picker, passed back in the intent extra "address_result_bean".
 */
public class AddressResultBean implements Serializable {

    /**
     * Marks "the whole province": null, so the area code reads as empty and the parent code is used.
     */
    public static final String AREA_CODE_ALL = null;

    private String areaCode;
    private String areaName;
    private String parentAreaCode;
    private String parentAreaName;
    private String firstLetter;
    private boolean location;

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

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }
}
