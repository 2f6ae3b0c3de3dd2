/*
 * Generic reply envelope. Gson fills result as T only when parsing with a TypeToken that carries
 * T, as ApiService does.
 */
package com.cytatec.game.bean;

/** A reply with a code (0 ok), a message and a result. */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
