package com.telvovan.yiqitou.model;

/**
 * car/collect点击事件
 */

public enum StaEnum {
    /**
     * Codes are neither contiguous nor in declaration order, so ordinal() does not match them.
     * Send getType() instead.
     */
    BTN_FIRST("1"),//所有第一次点击事件
    BTN_CARSOURCE("2"),//车源信息
    BTN_JISUDAI("13"),//极速贷-借款入口
    BTN_JIDIDAI("14"),//急救贷-借款入口
    BTN_JIFENQI("15"),//分期测算
    BTN_SATGEMEASURE("16"),//阶梯报价
    BTN_PUBLISHCAR("17"),//发布车源
    PAGE_DEVICEMANAGE("10"),//设备管理页面点击量
    PAGE_MINECOLLECT("11"),//我的集车页面点击量
    BTN_DEVICE_FENXIAO("26"),//分销pv量
    BTN_DEVICE_CANCELFENXIAO("27"),//取消分销pv量
    BTN_DEVICE_SOLD("28"),//已售pv量
    BTN_DEVICE_DOWNSALL("29"),//下架pv量
    BTN_DEVICE_UPSALL("30"),//上架pv量
    BTN_DEVICE_CANCELPROXY("31");//取消代理pv量

    /**
     * Final and set only in the constructor, so each code is fixed per constant.
     */
    private final String type;

    private StaEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
