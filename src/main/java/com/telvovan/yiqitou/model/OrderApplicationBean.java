package com.telvovan.yiqitou.model;

import java.util.List;

/**
 * One page of sale applications.
 */
public class OrderApplicationBean {

    private List<OrderApplicationVO> list;

    public List<OrderApplicationVO> getList() {
        return list;
    }

    public void setList(List<OrderApplicationVO> list) {
        this.list = list;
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

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCarDetailUrl() {
            return carDetailUrl;
        }

        public void setCarDetailUrl(String carDetailUrl) {
            this.carDetailUrl = carDetailUrl;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }

    /**
     * The money and people of a sale application.
     */
    public static class DataBean {

        private String saleMoney;
        private String dealMoney;
        private String commissionMoney;
        private String sendMan;
        private String saleMan;
        private String buyMan;

        public String getSaleMoney() {
            return saleMoney;
        }

        public void setSaleMoney(String saleMoney) {
            this.saleMoney = saleMoney;
        }

        public String getDealMoney() {
            return dealMoney;
        }

        public void setDealMoney(String dealMoney) {
            this.dealMoney = dealMoney;
        }

        public String getCommissionMoney() {
            return commissionMoney;
        }

        public void setCommissionMoney(String commissionMoney) {
            this.commissionMoney = commissionMoney;
        }

        public String getSendMan() {
            return sendMan;
        }

        public void setSendMan(String sendMan) {
            this.sendMan = sendMan;
        }

        public String getSaleMan() {
            return saleMan;
        }

        public void setSaleMan(String saleMan) {
            this.saleMan = saleMan;
        }

        public String getBuyMan() {
            return buyMan;
        }

        public void setBuyMan(String buyMan) {
            this.buyMan = buyMan;
        }
    }
}
