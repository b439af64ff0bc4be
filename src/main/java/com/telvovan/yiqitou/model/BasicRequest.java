/*
 * Request parameters held as strings, page number and size included; only setters are declared, so
 * the class never reads its own fields back.
 */
package com.telvovan.yiqitou.model;

public class BasicRequest {

    private String name;
    private String ownerId;
    private String uid;
    private String pageNum;
    private String pageSize;

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
