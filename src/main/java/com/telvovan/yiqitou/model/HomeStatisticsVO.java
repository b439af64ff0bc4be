/*
 * Holds four int counts shown as home-page statistics, each with a getter and a setter. The class
 * does no arithmetic on them. A count that is never set reads as 0, so 0 cannot be told apart from
 * a count that is missing.
 */
package com.telvovan.yiqitou.model;

public class HomeStatisticsVO {

    /**
     * 收藏车店家数
     */
    private int collectCarShopAmout;

    /**
     * 我收藏的车
     */
    private int collectCarAmount;

    /**
     *新到车
     */
    private int newArrivalAmount;

    /**
     * 在售价款
     */
    private int onSaleAmount;

    /**
     * The getter and setter keep the field's "Amout" spelling, so the bean property name matches
     * the field name exactly.
     */
    public int getCollectCarShopAmout() {
        return collectCarShopAmout;
    }

    public void setCollectCarShopAmout(int collectCarShopAmout) {
        this.collectCarShopAmout = collectCarShopAmout;
    }

    public int getCollectCarAmount() {
        return collectCarAmount;
    }

    public void setCollectCarAmount(int collectCarAmount) {
        this.collectCarAmount = collectCarAmount;
    }

    public int getNewArrivalAmount() {
        return newArrivalAmount;
    }

    public void setNewArrivalAmount(int newArrivalAmount) {
        this.newArrivalAmount = newArrivalAmount;
    }

    public int getOnSaleAmount() {
        return onSaleAmount;
    }

    public void setOnSaleAmount(int onSaleAmount) {
        this.onSaleAmount = onSaleAmount;
    }
}
