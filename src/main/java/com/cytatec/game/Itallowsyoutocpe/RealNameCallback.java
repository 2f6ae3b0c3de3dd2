/*
 * Handles the server's reply to the real-name submission made by RealNameClickListener. Code "0"
 * confirms with a toast, records the id and name on the session user, marks that user
 * authenticated and swaps the listener's form layout for its done layout. Other codes toast the
 * server's message.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.Nevergiveup.Http;
import android.view.View;

import com.cytatec.game.bean.SimpleBean;

/**
 * Keeps the entered id and name so they are stored only after the server accepts them.
 */
final class RealNameCallback extends com.cytatec.game.Neverlosehope.HttpCallback{
	/**
	 * Supplies the two layouts that are swapped on success.
	 */
	final RealNameClickListener listener;
	/**
	 * The id number and name exactly as typed, without trimming, passed in when the request is
	 * sent.
	 */
	final String idNumber;
	final String realName;

	RealNameCallback(RealNameClickListener listener, String idNumber, String realName){
		super();
		this.listener = listener;
		this.idNumber = idNumber;
		this.realName = realName;
	}

	@Override
	public final void onSuccess(final Object o) {
		SimpleBean result = (SimpleBean) o;
		// A null result is ignored, with no toast and no layout change.
		if (result != null) {
			if (StringUtils.isEqual("0", result.getCode())) {
				com.Nevergiveup.Nevergiveup.ToastUtils.show("实名认证成功");
				// The details are stored before the swap that hides realNameLayout and shows realNameDoneLayout.
				UserSession.LoginUser.setRealNameInfo(idNumber, realName);
				UserSession.LoginUser.markAuthenticated();
				listener.realNameLayout.setVisibility(View.GONE);
				listener.realNameDoneLayout.setVisibility(View.VISIBLE);
			} else {
				// The concatenation turns a null message into the text null instead of passing
				// null to the toast.
				com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg() + "");
			}
		}
	}

	private void onResult(SimpleBean result) {
		if (result != null) {
			if (StringUtils.isEqual("0", result.getCode())) {
				com.Nevergiveup.Nevergiveup.ToastUtils.show("实名认证成功");
				UserSession.LoginUser.setRealNameInfo(idNumber, realName);
				UserSession.LoginUser.markAuthenticated();
				listener.realNameLayout.setVisibility(View.GONE);
				listener.realNameDoneLayout.setVisibility(View.VISIBLE);
			} else {
				com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg() + "");
			}
		}
	}

	@Override
	public final void onFailure(Http.Call call, Throwable tr) {
		// Failures go only to the base handling. The form stays visible with its input.
		super.onFailure(call, tr);
	}
}
