package com.telvovan.commlib.util.crypto;

import com.telvovan.commlib.util.codec.Base64Util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtil {
    /**
     * RSA with PKCS#1 v1.5 padding. The key is Base64 of the X.509 (SubjectPublicKeyInfo) encoding;
     * the text is encrypted as UTF-8 and the cipher text returned as single-line Base64.
     */
    public static String encryptByPublicKey(String publicKey, String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64Util.encode(cipher.doFinal(text.getBytes("UTF-8")));
    }
}
