/*
 * The common view of one chat or price-inquiry message: its kind, its payload, whether the current
 * user sent it, and its send time.
 */
package com.telvovan.yiqitou.model;

public interface IQueryPriceData {
    MsgType getMsgType();
    Object getExtendMsg();
    boolean isFromSelf();
    String getSendTime();

    /**
     * Each constant stores a string tag, but the field is private and has no getter, so callers
     * can only compare constants.
     */
    enum MsgType {
        MSG_TEXT ("text"), MSG_CAR("car");

        MsgType(String type){
            this.type = type;
        }
        private String type;
    }

    /**
     * A marker message in which every method returns null or false, so code that handles it must
     * check for a null type.
     */
    class EndTip implements IQueryPriceData {

        @Override
        public MsgType getMsgType() {
            return null;
        }

        @Override
        public Object getExtendMsg() {
            return null;
        }

        @Override
        public boolean isFromSelf() {
            return false;
        }

        @Override
        public String getSendTime() {
            return null;
        }
    }

}
