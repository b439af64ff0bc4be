/*
 * Paging query for one user; page number and size are ints that stay 0 until set, unlike the
 * string paging fields of other requests.
 */
package com.telvovan.yiqitou.model;

public class CarGoodsCollectQueryParam {

    private String uid;
    private int pageNum;
    private int pageSize;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
