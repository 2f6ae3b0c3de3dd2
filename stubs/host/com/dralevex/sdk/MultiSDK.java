package com.dralevex.sdk;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.utils.ChannelConfigInfo;
import com.dralevex.sdk.utils.SDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MultiSDK host framework that loads the channel adapter. It keeps and prints
 * every callback the adapter reports, so the example game prints them and tests read them.
 */
public class MultiSDK {
    private static MultiSDK instance;
    public final List<String> received = new ArrayList<String>();
    private ActivityCallbackAdapter activityListener;
    private boolean supportExitDialog;
    private ChannelConfigInfo clientParams;
    private UserInfo userInfo = new UserInfo(null, null, null);

    public static MultiSDK getInstance() {
        if (instance == null) {
            instance = new MultiSDK();
        }
        return instance;
    }

    private void receive(String callback) {
        received.add(callback);
        System.out.println("MultiSDK <- " + callback);
    }

    public String last() {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    public void setActivityListener(ActivityCallbackAdapter listener) {
        activityListener = listener;
    }

    public void setIsSupportExitDialog(boolean support) {
        supportExitDialog = support;
    }

    public ChannelConfigInfo getClientParamsInfo() {
        if (clientParams == null) {
            clientParams = SDKUtils.getChannelConfigInfo(null);
        }
        return clientParams;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void onInitSuccess() {
        receive("onInitSuccess");
    }

    public void onLoginSuccess(UserInfo user) {
        userInfo = user;
        receive("onLoginSuccess uid=" + user.getUid() + " account=" + user.getAccount());
    }

    public void onLoginFailed(String msg) {
        receive("onLoginFailed " + msg);
    }

    public void onPaySuccess(String orderId, String cpOrderId, String ext) {
        receive("onPaySuccess orderId=" + orderId + " cpOrderId=" + cpOrderId + " ext=" + ext);
    }

    public void onPayFailed(String cpOrderId, String msg) {
        receive("onPayFailed cpOrderId=" + cpOrderId + " " + msg);
    }

    public void onPayCancel(String cpOrderId) {
        receive("onPayCancel cpOrderId=" + cpOrderId);
    }

    public void onSetRoleInfoSuccess() {
        receive("onSetRoleInfoSuccess");
    }

    public void onLogoutSuccess() {
        userInfo = new UserInfo(null, null, null);
        receive("onLogoutSuccess");
    }

    public void onExitSuccess() {
        receive("onExitSuccess");
    }
}
