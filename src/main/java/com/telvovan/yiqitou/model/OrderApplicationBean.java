/*
 * One page of sale applications, each with display text, a status code, a car detail url and a
 * nested block of money amounts and people's names. Every field of the outer and inner types is
 * read-only except the status.
 */
package com.telvovan.yiqitou.model;

import java.util.List;

/**
 * One page of sale applications.
 */
public class OrderApplicationBean {

    private List<OrderApplicationVO> list;

    /**
     * Returns the field itself, which is null when nothing filled it, so callers check for null
     * before iterating.
     */
    public List<OrderApplicationVO> getList() {
        return list;
    }

    /**
     * A sale application; status 0 pending, 1 passed, 2 rejected.
     */
    public static class OrderApplicationVO {

        private String id;
        private String title;
        private String content;
        private String date;
        private int status;
        private String carDetailUrl;
        private DataBean data;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only mutator in the file; it lets a caller change a status on the existing bean, for
         * example from 0 to 2.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getCarDetailUrl() {
            return carDetailUrl;
        }

        public DataBean getData() {
            return data;
        }
    }

    /**
     * The money and people of a sale application.
     */
    public static class DataBean {

        /**
         * Amounts are kept as strings and are never parsed here.
         */
        private String saleMoney;
        private String dealMoney;
        private String commissionMoney;
        private String sendMan;
        private String saleMan;
        private String buyMan;

        public String getSaleMoney() {
            return saleMoney;
        }

        public String getDealMoney() {
            return dealMoney;
        }

        public String getCommissionMoney() {
            return commissionMoney;
        }

        public String getSendMan() {
            return sendMan;
        }

        public String getSaleMan() {
            return saleMan;
        }

        public String getBuyMan() {
            return buyMan;
        }
    }
}
