/*
 * Serializable holder of a brand code and name pair and a Xinghao code and name pair, with the
 * same fields and accessors as BrandResultBean but declared as a separate type. Its no-argument
 * constructor leaves every field null.
 */
package com.telvovan.yiqitou.model;

import java.io.Serializable;

public class CarTypeResultBean implements Serializable {
    /**
     * Fixed at null, so comparing with it is a null test, and dereferencing it throws
     * NullPointerException.
     */
    public static final String BAND_CODE_ALL = null;

    /**
     * Delegates to AddressResultBean.AREA_CODE_ALL rather than holding a value of its own.
     */
    public static String getAreaCodeAll() {
        return AddressResultBean.AREA_CODE_ALL;
    }

    public CarTypeResultBean() {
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
