package com.dralevex.sdk.beans;

/** Stand-in for the host's signed-in user. */
public class UserInfo {
    private final String uid;
    private final String account;
    private final String token;

    public UserInfo(String uid, String account, String token) {
        this.uid = uid;
        this.account = account;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
