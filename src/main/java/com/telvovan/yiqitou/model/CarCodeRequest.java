/*
 * Carries a goods code and a goods name; both can only be written through this class.
 */
package com.telvovan.yiqitou.model;

public class CarCodeRequest {

    private String goodCode;
    private String goodName;

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }
}
