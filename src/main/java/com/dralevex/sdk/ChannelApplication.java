/*
 * At app startup, reads appCode and serverKey from the channel config and initializes the game SDK
 * singleton with them, before any activity is created.
 */
package com.dralevex.sdk;

import android.app.Application;

import com.cytatec.game.GameSDK;
import com.dralevex.sdk.utils.ChannelConfigInfo;
import com.dralevex.sdk.utils.SDKUtils;

public class ChannelApplication extends Application {

	public void onCreate() {
		super.onCreate();
		ChannelConfigInfo configInfo = SDKUtils
				.getChannelConfigInfo(getApplicationContext());
		String appCode = configInfo.getString("appCode");
		String serverKey = configInfo.getString("serverKey");
		GameSDK.getInstance().initSDK(this, appCode, serverKey);
	}

}
