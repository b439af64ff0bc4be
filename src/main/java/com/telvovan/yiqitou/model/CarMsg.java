/*
 * Chat message that carries a CarGoodsVO and implements IQueryPriceData by mapping its own fields
 * onto the interface methods. The car object serves as the extended message, the owner flag as the
 * from-self flag, and sendtime as the send time, while the type is fixed at MSG_CAR.
 */
package com.telvovan.yiqitou.model;

public class CarMsg implements IQueryPriceData {
    private CarGoodsVO carGoodsVO;
    private String sendtime;
    private boolean isOwnerSend;//是否是自己发送的消息
    /**
     * Sender id kept as an int; no interface method reports it.
     */
    private int sendUid;

    public CarGoodsVO getCarGoodsVO() {
        return carGoodsVO;
    }

    public void setCarGoodsVO(CarGoodsVO carGoodsVO) {
        this.carGoodsVO = carGoodsVO;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public boolean isOwnerSend() {
        return isOwnerSend;
    }

    public void setOwnerSend(boolean ownerSend) {
        isOwnerSend = ownerSend;
    }

    public int getSendUid() {
        return sendUid;
    }

    public void setSendUid(int sendUid) {
        this.sendUid = sendUid;
    }

    @Override
    public Object getExtendMsg() {
        return carGoodsVO;
    }

    @Override
    public boolean isFromSelf() {
        return isOwnerSend;
    }

    @Override
    public String getSendTime() {
        return sendtime;
    }

    @Override
    public MsgType getMsgType() {
        return MsgType.MSG_CAR;
    }
}
