/*
 * Gson target for replies with no payload. Code is a string, so compare it with "0" rather than
 * numerically.
 */
package com.cytatec.game.bean;

/** A reply with only a code ("0" ok) and a message. */
public class SimpleBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
