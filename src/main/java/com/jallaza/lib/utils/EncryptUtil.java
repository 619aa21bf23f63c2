/*
 * Encrypts a UTF-8 string with an RSA public key that arrives as Base64 X.509 bytes, and returns
 * the ciphertext as Base64. Any failure in decoding the key or in encryption is thrown to the
 * caller.
 */
package com.jallaza.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密：服务器下发Base64编码的X.509公钥，密文以Base64返回
 */
public class EncryptUtil {
    /**
     * PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, for example 245
     * bytes for a 2048-bit key; longer data makes doFinal throw.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptRSA(String publicKey, String data) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP gives a single line with no inserted newlines.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
