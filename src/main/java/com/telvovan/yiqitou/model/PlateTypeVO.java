/*
 * Holds a plate type with its association type and parent code as three plain strings, with no
 * checks or links between them.
 */
package com.telvovan.yiqitou.model;

public class PlateTypeVO {
    private String assoType;
    private String plateType;
    /**
     * The class does not check this value against any other record.
     */
    private String parentCode;

    public String getAssoType() {
        return assoType;
    }

    public void setAssoType(String assoType) {
        this.assoType = assoType;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
