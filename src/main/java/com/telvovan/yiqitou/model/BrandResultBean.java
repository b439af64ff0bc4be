/*
 * Serializable holder of two code and name pairs, one for a brand and one labelled Xinghao, each
 * set and read independently through plain accessors. A public constructor with no arguments
 * leaves all four fields null.
 */
package com.telvovan.yiqitou.model;

import java.io.Serializable;

public class BrandResultBean implements Serializable {
/**
 * Fixed at null, so comparing with it is a null test, and calling a method on it throws
 * NullPointerException.
 */
public static final String BAND_CODE_ALL = null;

    /**
     * Returns AddressResultBean.AREA_CODE_ALL, so the result follows whatever that class defines.
     */
    public static String getAreaCodeAll() {
        return AddressResultBean.AREA_CODE_ALL;
    }

    public BrandResultBean() {
    }

    private String brandGoodsCode;
    private String brandGoodsName;
    private String XinghaoGoodsCode;
    private String XinghaoGoodsName;


    public String getBrandGoodsCode() {
        return brandGoodsCode;
    }

    public void setBrandGoodsCode(String brandGoodsCode) {
        this.brandGoodsCode = brandGoodsCode;
    }

    public String getBrandGoodsName() {
        return brandGoodsName;
    }

    public void setBrandGoodsName(String brandGoodsName) {
        this.brandGoodsName = brandGoodsName;
    }

    public String getXinghaoGoodsCode() {
        return XinghaoGoodsCode;
    }

    /**
     * The parameter name differs in case from the capitalized field, so the assignment needs no
     * this qualifier.
     */
    public void setXinghaoGoodsCode(String xinghaoGoodsCode) {
        XinghaoGoodsCode = xinghaoGoodsCode;
    }

    public String getXinghaoGoodsName() {
        return XinghaoGoodsName;
    }

    public void setXinghaoGoodsName(String xinghaoGoodsName) {
        XinghaoGoodsName = xinghaoGoodsName;
    }


}
