/*
 * Holder of login results: user id, phone, token, token id and nickname. Every field starts null,
 * and no method here sets one, so they are only read.
 */
package com.telvovan.yiqitou.model;

public class TokenBean {

    private String userId;
    private String phone;
    private String token;
    private String tokenId;
    private String nickname;

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getNickname() {
        return nickname;
    }
}
