/*
 * Read-only pair of goods code and goods name; no setters are declared.
 */
package com.telvovan.yiqitou.model;

public class GoodsCodeVO {

    private String goodsCode;
    private String goodsName;

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
