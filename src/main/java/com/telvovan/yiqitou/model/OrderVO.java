/*
 * Order row holding names, date, image url and sale and actual amounts as strings, with the nested
 * OrderVOS holding one page of rows; no setters are declared.
 */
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

    public String getName() {
        return name;
    }

    public String getSubname() {
        return subname;
    }

    public String getDate() {
        return date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    /**
     * One page of orders.
     */
    public static class OrderVOS {

        /**
         * Null until filled; getList returns the field as is.
         */
        private List<OrderVO> list;

        public List<OrderVO> getList() {
            return list;
        }
    }
}
