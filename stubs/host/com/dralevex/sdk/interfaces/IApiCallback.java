package com.dralevex.sdk.interfaces;

/** Stand-in for the host's API callback. */
public interface IApiCallback {
    void doSucess(Object result);
}
