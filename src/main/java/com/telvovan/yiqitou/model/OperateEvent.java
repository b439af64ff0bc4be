/*
 * A labeled action on a car listing, such as list, unlist, edit or delete. The class keeps a set
 * of predefined shared instances, each holding a display label. Code can also create its own
 * instances through the public constructor.
 */
package com.telvovan.yiqitou.model;

public class OperateEvent {
    /**
     * Each constant is one shared object, so calling setContent on it changes the label for every
     * holder of that constant.
     */
    public static OperateEvent FENXIAO = new OperateEvent("分销");
    public static OperateEvent CANCEL_FENXIAO = new OperateEvent("取消分销");
    public static OperateEvent DOWN_SELL = new OperateEvent("下架");
    public static OperateEvent SHARE = new OperateEvent("分享");
    public static OperateEvent SOLD = new OperateEvent("已售");

    public static OperateEvent JIFENQI = new OperateEvent("分期测算");
    public static OperateEvent PROXY = new OperateEvent("代理");
    public static OperateEvent CANCEL_PROXY = new OperateEvent("取消代理");
    public static OperateEvent UP_SELL = new OperateEvent("上架");
    public static OperateEvent EDIT = new OperateEvent("编辑");
    public static OperateEvent DEL = new OperateEvent("删除");

    /**
     * The display label, exactly as given to the constructor or setter.
     */
    private String content;

    public OperateEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
