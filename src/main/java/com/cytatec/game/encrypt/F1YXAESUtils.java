/*
 * Decrypts AES-CBC Base64 text to a UTF-8 string.
 */
package com.cytatec.game.encrypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class F1YXAESUtils {
    /** AES/CBC/PKCS5Padding decryption of Base64 text; key and iv are UTF-8 strings. Null on failure. */
    public static String decrypt(String key, String base64Cipher, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key and IV are used as raw UTF-8 bytes, not decoded. The key must be 16, 24 or 32
            // bytes and the IV 16, so a 16-character ASCII key selects AES-128. Other lengths
            // throw, and the method returns null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
            return new String(cipher.doFinal(Base64.decode(base64Cipher, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
