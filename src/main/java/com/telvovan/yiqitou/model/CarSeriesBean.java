/*
 * Holds one goods entry: code, name, parent code and name, association type, first letter and view
 * type, all read and written through plain accessors. It has the same fields as BrandBean, but it
 * is not Serializable and declares no view type constants, so viewType is a bare int.
 */
package com.telvovan.yiqitou.model;

public class CarSeriesBean {

    private String assoType;
    private String firstLetter;
    private String goodsCode;
    private String goodsName;
    private String parentGoodsCode;
    private String parentGoodsName;
    /**
     * Defaults to 0 until setViewType is called.
     */
    private int viewType;

    public String getAssoType() {
        return assoType;
    }

    public void setAssoType(String assoType) {
        this.assoType = assoType;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getParentGoodsCode() {
        return parentGoodsCode;
    }

    public void setParentGoodsCode(String parentGoodsCode) {
        this.parentGoodsCode = parentGoodsCode;
    }

    public String getParentGoodsName() {
        return parentGoodsName;
    }

    public void setParentGoodsName(String parentGoodsName) {
        this.parentGoodsName = parentGoodsName;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
