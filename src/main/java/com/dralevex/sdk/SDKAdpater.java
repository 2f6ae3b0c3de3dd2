/*
 * Bridges the MultiSDK channel contract to the game SDK's GameUI. init builds a GameUI whose
 * listener turns login, payment, role and logout events into MultiSDK callbacks, and the other
 * methods call into that GameUI. Login results go through MultiSdkChannel for server verification
 * before MultiSDK is told of success. pay stores the order ids and extra string in fields so the
 * later payment callbacks can report them, so only the most recent order is remembered.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.bean.ExternalBean;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.utils.ChannelConfigInfo;
import com.dralevex.sdk.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

public class SDKAdpater {

	private static SDKAdpater instance;
	private GameUI gameUI;
	Activity mContext;
	private String ext;
	private String cpOrderId;
	private ChannelConfigInfo configInfo;
	private String orderId;

	/**
	 * Created lazily on first call, with no locking. Every channel call shares this one instance,
	 * which is why values saved by pay are still there when the pay callbacks fire.
	 */
	public static SDKAdpater getInstance() {
		if (instance == null) {
			instance = new SDKAdpater();
		}
		return instance;
	}

	public void init(final Activity activity) {
		Log.i("MultiSDK", "外部调用初始化====");
		this.mContext = activity;

		MultiSDK.getInstance().setIsSupportExitDialog(true);
		configInfo = SDKUtils.getChannelConfigInfo(activity);
		// Success is reported before the GameUI exists. Calls such as login made before init
		// finishes would find gameUI still null.
		MultiSDK.getInstance().onInitSuccess();
		gameUI = new GameUI(activity, new GameUIListener() {

			@Override
			public void loginSuccess(ExternalBean userBean) {
				String token = userBean.token;
				String guid = userBean.userID;
				String account = userBean.account;
				String msg = userBean.msg;
				String pi = userBean.pi;
				// 封装数据
				Log.i("MultiSDK", "登陆成功：" + "token：" + token
						+ ",guid:" + guid + ",account:" + account + ",msg:"
						+ msg + ",pi:" + pi);
				// The user fields are copied into a plain map, keyed by name, for the verification
				// request.
				Map<String, String> map = new HashMap<String, String>();
				map.put("token", token);
				map.put("guid", guid);
				map.put("account", account);
				map.put("msg", msg);
				map.put("pi", pi);
				// MultiSDK learns of the login only after this verification succeeds.
				sdkLogin(map, activity);
			}

			@Override
			public void loginFail(String msg) {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				Log.i("MultiSDK", "登陆失败：" + ",msg:" + msg);
				MultiSDK.getInstance().onLoginFailed(msg);
			}

			@Override
			public void paySuccess(int flag) {
				// Only flag 1 counts as paid. Any other value is reported as a failure and shown
				// in a toast.
				if (flag == 1) {
					Log.i("MultiSDK", "充值成功");
					// orderId, cpOrderId and ext come from the last pay call, not from the
					// callback.
					MultiSDK.getInstance().onPaySuccess(orderId, cpOrderId, ext);
				} else {
					MultiSDK.getInstance().onPayFailed(cpOrderId, "充值失败");
					Toast.makeText(activity, "充值失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void userCancelPay() {
				Toast.makeText(activity, "用户取消支付", Toast.LENGTH_SHORT).show();
				MultiSDK.getInstance().onPayCancel(cpOrderId);
			}

			@Override
			public void setRoleInfoSuccess() {
				Log.i("MultiSDK", "设置角色信息成功");
				MultiSDK.getInstance().onSetRoleInfoSuccess();
			}

			@Override
			public void logout() {
				Log.i("MultiSDK", "注销登录：onLogoutSuccess");
				MultiSDK.getInstance().onLogoutSuccess();
			}

		});

	}

	public void login(Activity activity) {
		Log.i("MultiSDK", "外部调用登录====");
		// Throws if init has not yet created gameUI.
		gameUI.showLogin();
	}

	public void pay(OrderInfo order, final Activity activity) {
		float money = Math.round(Float.parseFloat(order.getMoney()) * 100)/100;
		String productName = order.getProductName();
		String serverId = order.getServerId();
		String serverName = order.getServerName();
		String roleId = order.getRoleId();
		String userId = order.getUid();
		// Kept in fields for the listener's pay callbacks to report.
		orderId = order.getOrderId();
		String productId = order.getProductId();
		String productDesc = order.getProductDesc() != null ? order.getProductDesc()
				: "无";
		String roleName = order.getRoleName();
		String roleLevel = order.getRoleLevel() != null ? order.getRoleLevel()
				: "0";
		cpOrderId = order.getCpOrderId();
		ext = order.getExtString();
		// Converts the yuan string to whole cents, e.g. "6.99" gives 699. A missing or unparsable
		// amount leaves 0.
		int cents = 0;
		try {
			float yuan = Float.parseFloat(order.getMoney());
			cents = Math.round(yuan*100);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The notify URL path embeds the client app id from MultiSDK's parameters.
		String gid_8u = MultiSDK.getInstance().getClientParamsInfo().getAppid();
		String payNotifyUrl = "http://pay.example/api_app/pay/agent/yiyuan/8u_gid/" + gid_8u + "/8u_sdk_id/962/";
		// Amounts are sent as decimal strings of cents.
		gameUI.showPay(cents + "", serverId, productId, productName, productDesc, "1",
				cents + "", roleName, roleLevel, roleId, orderId, payNotifyUrl);
	}

	public void setRoleInfo(RoleInfo role, int optionType, Activity activity) {
		String serverId = role.getServerId();
		String zoneName = role.getServerName();
		String roleId = role.getRoleId();
		String roleName = role.getRoleName();
		// Missing optional role fields fall back to placeholder values so that no null is passed
		// on.
		String level = role.getRoleLevel() != null ? role.getRoleLevel() : "0";
		String vip = role.getVip() != null ? role.getVip() : "0";
		String gender = role.getGender() != null ? role.getGender() : "0";
		String professionId = role.getProfessionId() != null ? role
				.getProfessionId() : "0";
		String profession = role.getProfession() != null ? role.getProfession()
				: "无工作";
		String partyId = role.getPartyId() != null ? role.getPartyId()
				: "无公会";
		String partyName = role.getPartyName() != null ? role.getPartyName()
				: "无公会id数据";
		String moneyNum = role.getMoneyNum() != null ? role.getMoneyNum() : "0";
		// Missing timestamps default to the current Unix time in seconds.
		String roleCTime = role.getRoleCreateTime() != null ? role
				.getRoleCreateTime() : String.valueOf(System
				.currentTimeMillis() / 1000);
		String roleLTime = role.getRoleLevelTime() != null ? role
				.getRoleLevelTime() : String.valueOf(System
				.currentTimeMillis() / 1000);
		String power = role.getFightValue() != null ? role.getFightValue() : "0";

		// sdk专用接口:
		gameUI.setRoleInfo(serverId, zoneName, roleName, level, roleId);
	}

	/** 调用登出接口 */
	public void logout(Activity activity) {
		Log.i("MultiSDK", "外部调用登出====");
		gameUI.logout();
	}

	public void switchAccount(Activity context) {
		// A switch is the same GameUI logout as an explicit logout.
		gameUI.logout();
	}

	public void showFloatWindow(Activity activity) {
		gameUI.showFloatView();
	}

	public void hideFloatWindow(Activity activity) {
		gameUI.hideFloatView();
	}

	/** 调用退出接口 */
	public void exit(Activity activity) {
		Log.i("MultiSDK", "调用退出接口====");
		// 弹个对话框
		new AlertDialog.Builder(activity)
				.setTitle("退出")
				.setMessage("是否退出游戏?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// MultiSDK is notified before the process is killed, because
								// nothing runs after killProcess.
								MultiSDK.getInstance().onExitSuccess();
								// 游戏退出方法
								android.os.Process.killProcess(android.os.Process.myPid());

							}
						}).setNegativeButton("取消", null).show();
	}

	public void fcm(IFcmCallback callback, Activity context) {
		// 如果需要渠道自己做防沉迷，则在此获取数据，没有请忽略
		FcmInfo fcmInfo = new FcmInfo();
		// Fixed values mark the player as a verified adult who may keep playing.
		fcmInfo.setAge(20);
		fcmInfo.setExt("");
		fcmInfo.setRealName(true);
		fcmInfo.setResumeGame(true);
		// The uid comes from the user MultiSDK has recorded, so this depends on a prior login.
		fcmInfo.setUid(MultiSDK.getInstance().getUserInfo().getUid());
		callback.onSuccess(fcmInfo);
	}

	protected void extendFunction(Activity activity, int functionType,
			Object params, Object callback) {
		// Every function type is rejected the same way, whatever the params and callback.
		Toast.makeText(activity, "不支持该功能", Toast.LENGTH_SHORT).show();
	}

	private void showLog(String message) {
		Log.i("MultiSDK", message);
	}

	private void sdkLogin(Map<String, String> map,Activity context) {
		// Only the success path is handled here, and it casts the result to UserInfo before
		// passing it to MultiSDK.
		MultiSdkChannel.getInstance().sdkLogin(map, context, new IApiCallback() {
			
			@Override
			public void doSucess(Object result) {
				MultiSDK.getInstance().onLoginSuccess((UserInfo)result);
				
			}
		});
	}

}
