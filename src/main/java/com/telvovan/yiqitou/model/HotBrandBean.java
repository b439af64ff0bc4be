/*
 * A serializable pair of a goods code and a goods name, used for hot brands. The accessors expose
 * the pair under brandGoods* names.
 */
package com.telvovan.yiqitou.model;

import java.io.Serializable;

public class HotBrandBean implements Serializable {

    private String goodsName;
    private String goodsCode;

    /**
     * Takes the code first and the name second, which is the reverse of the one-argument form
     * below, where the only argument is the name.
     */
    public HotBrandBean(String goodsCode,String goodsName) {
        this.goodsCode=goodsCode;
        this.goodsName=goodsName;
    }

    public HotBrandBean() {

    }

    /**
     * The accessor names differ from the field names, so Gson, which works on fields, uses
     * goodsCode and goodsName as keys.
     */
    public String getBrandGoodsCode() {
        return goodsCode;
    }

    public void setBrandGoodsCode(String brandGoodsCode) {
        this.goodsCode = brandGoodsCode;
    }

    public String getBrandGoodsName() {
        return goodsName;
    }

    public void setBrandGoodsName(String brandGoodsName) {
        this.goodsName = brandGoodsName;
    }

    /**
     * Sets only the name and leaves goodsCode null.
     */
    public HotBrandBean(String goodsName) {
        this.goodsName = goodsName;
    }

}
