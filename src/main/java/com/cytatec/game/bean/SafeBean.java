/*
 * Gson target for user/safe. Each of the three strings is null when the reply leaves it out, so
 * check phone and email before use.
 */
package com.cytatec.game.bean;

/** An account's bound phone and email (for password reset). */
public class SafeBean {
    private String userID;
    private String phone;
    private String email;

    public String getUserID() {
        return userID;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
