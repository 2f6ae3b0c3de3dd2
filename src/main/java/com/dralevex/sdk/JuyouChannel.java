package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.interfaces.IFcmCallback;

/**
 * Channel entry point. Every method delegates to the SDKAdpater singleton.
 */
public class JuyouChannel implements IChannel {
	/**第三方平台 Activity 回调*/
	public JuyouChannel(Activity mContext) {
		// Each new instance registers a fresh ActivityCallbackAdapter as MultiSDK's activity
		// listener.
		ActivityCallbackAdapter listener = new ActivityCallbackAdapter();
		MultiSDK.getInstance().setActivityListener(listener);
	}

	@Override
	public void init(Activity mContext) {
		// Must run first. SDKAdpater creates its GameUI only in init, and the other delegating
		// calls dereference it.
		SDKAdpater.getInstance().init(mContext);

	}

	@Override
	public void login(Activity mContext) {
		SDKAdpater.getInstance().login(mContext);
	}

	@Override
	public void pay(OrderInfo order, Activity mContext) {
		SDKAdpater.getInstance().pay(order,mContext);

	}

	@Override
	public void setRoleInfo(RoleInfo role, int optionType, Activity mContext) {
		SDKAdpater.getInstance().setRoleInfo(role, optionType,mContext);
	}

	@Override
	public void logout(Activity mContext) {
		SDKAdpater.getInstance().logout(mContext);

	}

	@Override
	public void showFloatWindow(Activity mContext) {
		SDKAdpater.getInstance().showFloatWindow(mContext);
	}
	
	@Override
	public void hideFloatWindow(Activity mContext) {

		SDKAdpater.getInstance().hideFloatWindow(mContext);
	}

	@Override
	public void destoryFloatWindow(Activity mContext) {
	}

	@Override
	public void switchAccount(Activity mContext) {
		// Switching account is a plain logout here. No new login is started.
		SDKAdpater.getInstance().switchAccount(mContext);
	}

	@Override
	public void exit(Activity mContext) {
		SDKAdpater.getInstance().exit(mContext);
	}

	@Override
	public void fcm(IFcmCallback callback, Activity context) {
		SDKAdpater.getInstance().fcm(callback, context);

	}

	@Override
	public void extendFunction(Activity mContext, int functionType,
			Object params, Object callback) {
		SDKAdpater.getInstance().extendFunction(mContext, functionType, params, mContext);
	}
}
