/*
 * Holds two strings, an area type and a code name, both set together by the constructor and each
 * replaceable afterwards through its own setter.
 */
package com.telvovan.yiqitou.model;

public class AreaCodeBean{
    private String areaType;
    private String codeName;

    public AreaCodeBean(String areaType, String codeName) {
        this.areaType = areaType;
        this.codeName = codeName;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }
}
