/*
 * Holds user, goods, car shop and status values as strings; the class declares setters only and
 * gives no way to read the values back.
 */
package com.telvovan.yiqitou.model;

public class CarAgentRecordVO {

    private String uid;
    private String goodId;
    private String carShopId;
    private String status;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setCarShopId(String carShopId) {
        this.carShopId = carShopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
