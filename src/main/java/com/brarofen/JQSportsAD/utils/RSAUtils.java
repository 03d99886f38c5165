/*
 * One static method. Each call decodes the embedded key, builds a fresh Cipher and encrypts the
 * text's UTF-8 bytes, so nothing is kept between calls.
 */
package com.brarofen.JQSportsAD.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords and login values for the server with its RSA public key
 * (RSA/ECB/PKCS1Padding, result Base64 without line breaks). Only the server can decrypt them.
 */
public class RSAUtils {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTV8rX8iDQAVq1lp7pVYEj5o3t6+Wvqgr9+Wtza7wQA3vPCSVG1WeiSKnBq2cEKAhU6adE0nIc1QxwTCektKJX/SQL3p5udtQOrOP1nKZsqwT/E3K1wVZk1LmlPXvDDCjTHg0S7GLW5VWhx+5m4bWsj7ja0UU7P0A1bFCVb7TPnQIDAQAB";

    /**
     * Returns null if the text cannot be encrypted (for example longer than 117 bytes).
     */
    public static String encrypt(String plainText) {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            // PKCS#1 v1.5 padding is randomised, so the same text encrypts differently on each
            // call.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The limit is in UTF-8 bytes: 40 Chinese characters take 120 bytes and fail, while 40
            // ASCII characters take only 40.
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
