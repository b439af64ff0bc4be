package com.telvovan.yiqitou.model;

public class CarAgentRecordVO {

    private String uid;
    private String goodId;
    private String carShopId;
    private String status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getCarShopId() {
        return carShopId;
    }

    public void setCarShopId(String carShopId) {
        this.carShopId = carShopId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
