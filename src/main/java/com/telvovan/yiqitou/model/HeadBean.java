/*
 * A serializable holder for request-header values, all kept as strings. Each value is set and read
 * through its own getter and setter. Seven of the fields carry Gson @SerializedName keys that
 * differ from the Java names, so Gson reads and writes those keys instead. The other four keep
 * their field names under Gson's default naming policy. Nothing in the class builds, checks or
 * links the values.
 */
package com.telvovan.yiqitou.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of an instance needs no other type to be
 * Serializable.
 */
public class HeadBean implements Serializable {
    private String Accept;
    private String Content_Type;
    private String os_version;
    private String Channel;
    @SerializedName(value = "device_code")
    private String deviceCode;
    @SerializedName(value = "X-Token-Id")
    private String XTokenId;
    @SerializedName(value = "X-Platform")
    private String XPlatform;
    @SerializedName(value = "X-Nonce")
    private String XNonce;
    @SerializedName(value = "X-Uid")
    private String XUid;

    /**
     * This key begins with a lowercase x, unlike the other X- keys, and Gson matches it by exact
     * case.
     */
    @SerializedName(value = "x-Ua")
    private String xUa;
    @SerializedName(value = "X-Access-Token")
    private String XAccessToken;

    @SerializedName(value = "X-Timestamp")
    private String XTimestamp;


    public String getAccept() {
        return Accept;
    }

    public void setAccept(String accept) {
        Accept = accept;
    }

    public String getContent_Type() {
        return Content_Type;
    }

    public void setContent_Type(String content_Type) {
        Content_Type = content_Type;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getXTokenId() {
        return XTokenId;
    }

    public void setXTokenId(String XTokenId) {
        this.XTokenId = XTokenId;
    }

    public String getXPlatform() {
        return XPlatform;
    }

    public void setXPlatform(String XPlatform) {
        this.XPlatform = XPlatform;
    }

    public String getXNonce() {
        return XNonce;
    }

    public void setXNonce(String XNonce) {
        this.XNonce = XNonce;
    }

    public String getXUid() {
        return XUid;
    }

    public void setXUid(String XUid) {
        this.XUid = XUid;
    }

    /**
     * The getter and setter keep the field's lowercase x, so bean-style tools see a property named
     * xUa rather than XUa.
     */
    public String getxUa() {
        return xUa;
    }

    public void setxUa(String xUa) {
        this.xUa = xUa;
    }

    public String getXAccessToken() {
        return XAccessToken;
    }

    public void setXAccessToken(String XAccessToken) {
        this.XAccessToken = XAccessToken;
    }

    public String getXTimestamp() {
        return XTimestamp;
    }

    public void setXTimestamp(String XTimestamp) {
        this.XTimestamp = XTimestamp;
    }
}
