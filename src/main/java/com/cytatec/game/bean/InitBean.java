/*
 * Gson target for sdk/init: a string code and data kept as a raw string.
 */
package com.cytatec.game.bean;

public class InitBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
