/*
 * Read-only profile summary: avatar, nickname, two int status codes and two new-item flags; the
 * ints stay 0 and the flags false unless something fills them.
 */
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

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public boolean isHasNewOrder() {
        return hasNewOrder;
    }
}
