/*
 * Serializable row data for the car type pickers: an item's code and name, its parent's code and
 * name, an index letter and an int view type, all mutable through setters.
 */
package com.telvovan.yiqitou.model;

import java.io.Serializable;

/**
 * A brand, series, model or machine-type row of the pickers, from the server or the local database.
 */
public class CarTypeBean implements Serializable {

    /**
     * assoType can be set but has no getter in this class.
     */
    private String assoType;
    private String goodsCode;
    private String goodsName;
    private String parentCode;
    private String parentName;
    private String firstLetter;
    /**
     * The view type stays 0 until setViewType is called.
     */
    private int viewType;

    public CarTypeBean() {
    }

    /**
     * For hard-coded hot brands, known by name only.
     */
    public CarTypeBean(String goodsName) {
        // Code and parent fields stay null, so anything reading getGoodsCode or getParentCode on
        // these rows must allow for null.
        this.goodsName = goodsName;
    }

    /**
     * The parent code and name stay null until set separately.
     */
    public CarTypeBean(String goodsCode, String goodsName) {
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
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

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
