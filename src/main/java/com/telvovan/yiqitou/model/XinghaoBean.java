/*
 * A car-model entry grouped under a parent item and tagged with its first letter for grouping. It
 * stores the model's own goods code and name together with its parent's code and name. It also
 * holds an int viewType and the brand code in assoType. The class only stores these values; it
 * does no sorting, grouping or lookup itself.
 */
package com.telvovan.yiqitou.model;

public class XinghaoBean {
    private String assoType;//品牌对于的code
    /**
     * A plain int that defaults to 0. Any meaning given to its values comes from the code that
     * sets and reads it.
     */
    private int viewType;
    /**
     * Kept as a String, so nothing limits it to a single character or forces a case.
     */
    private String firstLetter;//首字母
    /**
     * goodsCode and goodsName use the same names as HotBrandBean's fields, so the same JSON keys
     * fill both classes.
     */
    private String goodsCode;
    private String goodsName;
    /**
     * The parent code and name are stored apart from the entry's own values, and nothing here
     * checks that they match a real parent.
     */
    private String parentGoodsCode;
    private String parentGoodsName;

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
