/*
 * Request body holding only a uid, which can be set but not read back.
 */
package com.telvovan.yiqitou.model;

public class StatisticdBean {

    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
