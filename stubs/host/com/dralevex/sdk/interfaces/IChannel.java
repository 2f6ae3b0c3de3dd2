package com.dralevex.sdk.interfaces;

import android.app.Activity;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;

/** Stand-in for the host's channel interface, which each channel adapter implements. */
public interface IChannel {
    void init(Activity activity);

    void login(Activity activity);

    void pay(OrderInfo order, Activity activity);

    void setRoleInfo(RoleInfo role, int optionType, Activity activity);

    void logout(Activity activity);

    void showFloatWindow(Activity activity);

    void hideFloatWindow(Activity activity);

    void destoryFloatWindow(Activity activity);

    void switchAccount(Activity activity);

    void exit(Activity activity);

    void fcm(IFcmCallback callback, Activity activity);

    void extendFunction(Activity activity, int functionType, Object params, Object callback);
}
