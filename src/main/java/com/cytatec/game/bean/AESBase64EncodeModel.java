/*
 * Gson target for the init data, matching the base64Cipher and iv arguments of
 * F1YXAESUtils.decrypt.
 */
package com.cytatec.game.bean;

/** The init reply's data: AES ciphertext and its IV, both Base64. */
public class AESBase64EncodeModel {
    private String value;
    private String iv;

    public String getValue() {
        return value;
    }

    public String getIv() {
        return iv;
    }
}
