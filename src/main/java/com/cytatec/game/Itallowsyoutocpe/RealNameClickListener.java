/*
 * Validates the real-name form and submits it. Both fields are read without trimming. If either is
 * empty, a toast asks for correct input. Otherwise the user id, name and id number go into a
 * parameter map from RequestParams, the map is passed through RequestParams.sign, and
 * submitRealName is enqueued with a RealNameCallback. That callback receives this listener so it
 * can swap realNameLayout and realNameDoneLayout.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytatec.game.bean.UserBean;

import java.util.TreeMap;

/**
 * Submit button of the real-name form.
 */
final class RealNameClickListener implements View.OnClickListener {
	final DialogUtil host;
	final EditText nameInput;
	final EditText idInput;
	/**
	 * The user whose id is sent. It is fixed when the listener is created, not read from
	 * UserSession at click time.
	 */
	final UserBean user;
	final LinearLayout realNameLayout;
	final LinearLayout realNameDoneLayout;

	RealNameClickListener(DialogUtil host, EditText nameInput, EditText idInput, UserBean user, LinearLayout realNameLayout, LinearLayout realNameDoneLayout) {
		this.host = host;
		this.nameInput = nameInput;
		this.idInput = idInput;
		this.user = user;
		this.realNameLayout = realNameLayout;
		this.realNameDoneLayout = realNameDoneLayout;
	}

	@Override
	public final void onClick(View v) {
		// Unlike the login fields these are not trimmed, so a value of only spaces passes the
		// emptiness check.
		String realName = nameInput.getText().toString();
		String idNumber = idInput.getText().toString();
		// An empty name or id is rejected here without a request. Nothing beyond non-emptiness is
		// checked.
		if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idNumber)) {
			com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入正确的信息");
		} else {
			String userID = user.getUserID();
			// Builds on the map from RequestParams.newParams(). As a TreeMap it keeps its
			// keys in sorted order.
			TreeMap<String, String> params = com.cytatec.game.Neverlosehope.RequestParams.newParams();
			params.put("userId", userID);
			params.put("realName", realName);
			params.put("idNumber", idNumber);
			com.cytatec.game.Neverlosehope.ApiClient.getService().submitRealName(com.cytatec.game.Neverlosehope.RequestParams.sign(params)).enqueue(new RealNameCallback(RealNameClickListener.this, idNumber, realName));
		}
	}
}
