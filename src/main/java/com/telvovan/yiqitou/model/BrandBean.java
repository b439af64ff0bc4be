/*
 * Serializable record of one goods entry: its code and name, its parent's code and name, an
 * association type, a first letter and an int view type. The two VIEWTYPE constants give the
 * values meant for viewType, but the class never reads them or checks the stored value. A new
 * instance starts with viewType 0, which matches neither constant, until setViewType is called.
 */
package com.telvovan.yiqitou.model;

import java.io.Serializable;

public class BrandBean implements Serializable{

    /**
     * Head rows use 1 and content rows use 2; any other int can still be stored through
     * setViewType.
     */
    public static final int VIEWTYPE_HEAD = 1;
    public static final int VIEWTYPE_CONTENT = 2;

    private String assoType;
    private String goodsCode;
    private String goodsName;
    private String parentGoodsCode;
    private String parentGoodsName;
    private int viewType;
    /**
     * Only stored and returned; nothing here derives it from goodsName.
     */
    private String firstLetter;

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
