/*
 * Car list query whose paging, sole type, status and owner id are all strings; the class provides
 * setters only.
 */
package com.telvovan.yiqitou.model;

public class GetCarRequest {

    /**
     * Page number and size are strings, so callers convert numbers themselves before setting them.
     */
    private String pageNum;
    private String pageSize;
    private String soleType;
    private String status;
    private String ownerId;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSoleType(String soleType) {
        this.soleType = soleType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
