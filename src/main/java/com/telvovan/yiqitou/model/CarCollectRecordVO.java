/*
 * String fields for user, goods, type and status, filled one by one through setters; the class
 * offers no getters.
 */
package com.telvovan.yiqitou.model;

public class CarCollectRecordVO {

    private String uid;
    private String goodId;
    private String type;
    private String status;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
