/*
 * Keeps one signer per process, built from the application context, of which only the package name
 * is stored. Each encodeAccessTokenBefore call replaces both the tag and the sign, so a pair read
 * afterwards matches only until the next call.
 */
package com.telvovan.commlib.http;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Signs the web layer's requests: encodeAccessTokenBefore makes a fresh tag (time and nonce) and
 * its sign, the hex SHA-256 of tag + ":" + the app's package name.
 */
public class NetSecurity {
    private static NetSecurity instance;

    private final String packageName;
    private String accessTokenTag = "";
    private String accessTokenSign = "";

    private NetSecurity(Context context) {
        packageName = context.getPackageName();
    }

    public static synchronized NetSecurity getInstance(Context context) {
        if (instance == null) {
            instance = new NetSecurity(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void encodeAccessTokenBefore() {
        // The tag is the current milliseconds, "-", and the 32 hex digits of a random UUID with
        // its dashes removed, so two calls almost surely differ even within the same millisecond.
        accessTokenTag = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().replace("-", "");
        accessTokenSign = sha256Hex(accessTokenTag + ":" + packageName);
    }

    public synchronized String getAccessTokenTag() {
        return accessTokenTag;
    }

    public synchronized String getAccessTokenSign() {
        return accessTokenSign;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 gives two lowercase digits per byte, so byte -1 becomes "ff"
                // and the whole sign is 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
