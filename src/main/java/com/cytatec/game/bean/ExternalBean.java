/*
 * Public fields with no logic, filled by callers and passed to the game as a plain value object.
 */
package com.cytatec.game.bean;

/** The logged-in user as handed to the game (GameUIListener.loginSuccess). */
public class ExternalBean {
    public String token;
    public String userID;
    public String account;
    public String msg;
    public String pi;
}
