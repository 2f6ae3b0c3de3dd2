package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;

import java.util.Map;

/**
 * Stand-in for the host's sign-in step: turns the channel's login data into the host's UserInfo
 * and calls back.
 */
public class MultiSdkChannel {
    private static final MultiSdkChannel instance = new MultiSdkChannel();

    public static MultiSdkChannel getInstance() {
        return instance;
    }

    public void sdkLogin(Map<String, String> map, Activity activity, IApiCallback callback) {
        callback.doSucess(new UserInfo(map.get("guid"), map.get("account"), map.get("token")));
    }
}
