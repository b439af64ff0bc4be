package com.telvovan.yiqitou.model;

public class MyOptionsVO {

    private String headPicture;
    private String nickName;
    private int status;
    private int verifyStatus;
    private boolean hasNewMessage;
    private boolean hasNewOrder;

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public boolean isHasNewOrder() {
        return hasNewOrder;
    }

    public void setHasNewOrder(boolean hasNewOrder) {
        this.hasNewOrder = hasNewOrder;
    }
}
