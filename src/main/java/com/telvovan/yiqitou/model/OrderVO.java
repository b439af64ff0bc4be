package com.telvovan.yiqitou.model;

import java.util.List;

/**
 * A trade order row.
 */
public class OrderVO {

    private String id;
    private String name;
    private String subname;
    private String date;
    private String imgUrl;
    private String saleMoney;
    private String actualMoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(String saleMoney) {
        this.saleMoney = saleMoney;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    /**
     * One page of orders.
     */
    public static class OrderVOS {

        private List<OrderVO> list;

        public List<OrderVO> getList() {
            return list;
        }

        public void setList(List<OrderVO> list) {
            this.list = list;
        }
    }
}
