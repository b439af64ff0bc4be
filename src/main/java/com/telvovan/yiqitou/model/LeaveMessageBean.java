/*
 * Groups the price-inquiry message models. LeaveMessageVo describes one conversation about a car
 * and holds its messages as LeaveMessageItemVo entries. LeaveMessageItemVo implements
 * IQueryPriceData, so a message list can render each entry through that interface alone.
 * PopWindowRequest and SendMessageRequest are the payloads sent to open a conversation and to post
 * into one. None of the classes check or link the ids they hold; callers supply matching values.
 */
package com.telvovan.yiqitou.model;

import java.util.ArrayList;
import java.util.List;

public class LeaveMessageBean {

    /**
     * One conversation between the car owner and the user who asked, with header data and the
     * ordered messages.
     */
    public static class LeaveMessageVo{
        private int id;
        private int description;//车辆描述id
        private CarGoodsVO carGoodsVO;//车辆商品信息
        private int carId;
        private int ownerId;//车主id
        private int askerId;//询价人
        /**
         * Flags such as isSend, isRead and isCarOwner are ints, not booleans, so any value other
         * than the ones noted is kept as it is.
         */
        private int isSend;//1=已确认车辆
        private int isRead;//是否已读
        private int isCarOwner;//1或0(是车主或不是车主)
        private String nickName;//车主昵称
        private String headPhotoString;//车主头像
        private String headPhotoOfLogin;
        private String sendCarTime;//推送确认车辆时间
        /**
         * The list starts empty, so the getter does not return null unless a caller passes null to
         * the setter. The getter returns this same list, so changes to it change the conversation.
         */
        private List<LeaveMessageItemVo> leaveMessageItemVos=new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDescription() {
            return description;
        }

        public void setDescription(int description) {
            this.description = description;
        }

        public CarGoodsVO getCarGoodsVO() {
            return carGoodsVO;
        }

        public void setCarGoodsVO(CarGoodsVO carGoodsVO) {
            this.carGoodsVO = carGoodsVO;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public List<LeaveMessageItemVo> getLeaveMessageItemVos() {
            return leaveMessageItemVos;
        }

        public void setLeaveMessageItemVos(List<LeaveMessageItemVo> leaveMessageItemVos) {
            this.leaveMessageItemVos = leaveMessageItemVos;
        }

        public int getAskerId() {
            return askerId;
        }

        public void setAskerId(int askerId) {
            this.askerId = askerId;
        }

        public int getIsSend() {
            return isSend;
        }

        public void setIsSend(int isSend) {
            this.isSend = isSend;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getHeadPhotoString() {
            return headPhotoString;
        }

        public void setHeadPhotoString(String headPhotoString) {
            this.headPhotoString = headPhotoString;
        }

        public String getSendCarTime() {
            return sendCarTime;
        }

        public void setSendCarTime(String sendCarTime) {
            this.sendCarTime = sendCarTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getIsCarOwner() {
            return isCarOwner;
        }

        public void setIsCarOwner(int isCarOwner) {
            this.isCarOwner = isCarOwner;
        }

        public String getHeadPhotoOfLogin() {
            return headPhotoOfLogin;
        }

        public void setHeadPhotoOfLogin(String headPhotoOfLogin) {
            this.headPhotoOfLogin = headPhotoOfLogin;
        }
    }

    /**
     * A single text message. Its IQueryPriceData methods are derived from the stored fields.
     */
    public static class LeaveMessageItemVo implements IQueryPriceData {
        private int id;
        private int isOwnerSend;//1或0（车主/1或不是车主）
        private int sendUid;//发送消息用户id
        /**
         * Stored as an int flag; isFromSelf below treats only 1 as true.
         */
        private int isSelfSend;//是否是自己发送的
        private String content;
        private String createTime;
        private String modifiedTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsOwnerSend() {
            return isOwnerSend;
        }

        public void setIsOwnerSend(int isOwnerSend) {
            this.isOwnerSend = isOwnerSend;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public int getSendUid() {
            return sendUid;
        }

        public void setSendUid(int sendUid) {
            this.sendUid = sendUid;
        }

        public int getIsSelfSend() {
            return isSelfSend;
        }

        public void setIsSelfSend(int isSelfSend) {
            this.isSelfSend = isSelfSend;
        }

        /**
         * Always reports text, even if the content holds something else.
         */
        @Override
        public MsgType getMsgType() {
            return MsgType.MSG_TEXT;
        }

        /**
         * The payload is the raw content string, which is null if no content was set.
         */
        @Override
        public Object getExtendMsg() {
            return content;
        }

        /**
         * Only an exact 1 counts as sent by the current user. For example 0, 2 and -1 all give
         * false.
         */
        @Override
        public boolean isFromSelf() {
            return isSelfSend == 1;
        }

        /**
         * Uses the creation time, not the modified time, as the time shown.
         */
        @Override
        public String getSendTime() {
            return createTime;
        }
    }

    /**
     * The ids that identify a conversation: the asker, the car and the owner.
     */
    public static class PopWindowRequest{
        private int askerUid;//发起询价方的uid
        private int carId;//goodId
        private int ownerUid;//车主的uid

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public int getOwnerUid() {
            return ownerUid;
        }

        public void setOwnerUid(int ownerUid) {
            this.ownerUid = ownerUid;
        }

        public int getAskerUid() {
            return askerUid;
        }

        public void setAskerUid(int askerUid) {
            this.askerUid = askerUid;
        }
    }

    /**
     * The payload for posting a message into an existing conversation.
     */
    public static class SendMessageRequest{
        private int baseId;//询价留言表id
        private String content;//发送消息内容
        /**
         * This is a String here, while LeaveMessageItemVo keeps its sendUid as an int, so callers
         * convert between the two.
         */
        private String sendUid;//发送消息用户id

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendUid() {
            return sendUid;
        }

        public void setSendUid(String sendUid) {
            this.sendUid = sendUid;
        }

        public int getBaseId() {
            return baseId;
        }

        public void setBaseId(int baseId) {
            this.baseId = baseId;
        }
    }

}
