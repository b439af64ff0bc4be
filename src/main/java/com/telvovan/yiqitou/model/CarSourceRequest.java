/*
 * Pairs an id with a user id; both fields can only be set.
 */
package com.telvovan.yiqitou.model;

public class CarSourceRequest {

    private String id;
    private String uid;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
