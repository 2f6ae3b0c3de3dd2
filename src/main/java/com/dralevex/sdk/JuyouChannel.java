/*
 * Implements the IChannel contract by forwarding each call to the SDKAdpater singleton, which owns
 * the game UI and all per-session state. Construction only registers an ActivityCallbackAdapter as
 * MultiSDK's activity listener. init must run before the other calls, because the adapter builds
 * its GameUI there.
 */
package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.interfaces.IFcmCallback;

public class JuyouChannel implements IChannel {
	/**第三方平台 Activity 回调*/
	public JuyouChannel(Activity activity) {
		ActivityCallbackAdapter listener = new ActivityCallbackAdapter();
		MultiSDK.getInstance().setActivityListener(listener);
	}

	@Override
	public void init(Activity activity) {
		// Must come first: the adapter loads the channel config and creates its GameUI here, and
		// login, pay, logout and the float-window calls all go through that GameUI.
		SDKAdpater.getInstance().init(activity);

	}

	@Override
	public void login(Activity activity) {
		SDKAdpater.getInstance().login(activity);
	}

	@Override
	public void pay(OrderInfo order, Activity activity) {
		SDKAdpater.getInstance().pay(order,activity);

	}

	@Override
	public void setRoleInfo(RoleInfo role, int optionType, Activity activity) {
		SDKAdpater.getInstance().setRoleInfo(role, optionType,activity);
	}

	@Override
	public void logout(Activity activity) {
		SDKAdpater.getInstance().logout(activity);

	}

	@Override
	public void showFloatWindow(Activity activity) {
		SDKAdpater.getInstance().showFloatWindow(activity);
	}
	
	@Override
	public void hideFloatWindow(Activity activity) {

		SDKAdpater.getInstance().hideFloatWindow(activity);
	}

	@Override
	public void destoryFloatWindow(Activity activity) {
	}

	@Override
	public void switchAccount(Activity activity) {
		// The adapter handles an account switch as a plain GameUI logout.
		SDKAdpater.getInstance().switchAccount(activity);
	}

	@Override
	public void exit(Activity activity) {
		SDKAdpater.getInstance().exit(activity);
	}

	@Override
	public void fcm(IFcmCallback callback, Activity context) {
		// The adapter answers at once with fixed adult, real-name values instead of querying the
		// platform.
		SDKAdpater.getInstance().fcm(callback, context);

	}

	@Override
	public void extendFunction(Activity activity, int functionType,
			Object params, Object callback) {
		// Every function type ends in the adapter's unsupported-feature toast.
		SDKAdpater.getInstance().extendFunction(activity, functionType, params, activity);
	}
}
