/*
 * Read-only holder of a public key string with pcid, nonce and timestamp, all strings; no setters
 * are declared, so the class never fills them itself.
 */
package com.telvovan.yiqitou.model;

public class PubKeyBean {

    private String pubkey;
    private String pcid;
    private String nonce;
    private String timestamp;

    public String getPubkey() {
        return pubkey;
    }

    public String getPcid() {
        return pcid;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
