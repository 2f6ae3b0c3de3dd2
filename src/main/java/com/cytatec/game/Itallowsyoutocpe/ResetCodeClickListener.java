/*
 * Sends a verification code for the reset-password page. With no bound address it asks the user to
 * bind one first. Otherwise it starts a TimeCount on the code label and enqueues sendCode, leaving
 * the timer to ResetCodeCallback.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * "Get code" on the reset-password page: sends a code to the bound phone ("0") or email ("1").
 */
final class ResetCodeClickListener implements View.OnClickListener {
    final DialogUtil outer;
    final TextView codeView;
    /**
     * The phone number or email chosen by ShowResetPasswordListener. Null and empty both lead to
     * the bind prompt.
     */
    final String account;
    final String codeType;

    ResetCodeClickListener(DialogUtil outer, TextView codeView, String account, String codeType) {
        this.outer = outer;
        this.codeView = codeView;
        this.account = account;
        this.codeType = codeType;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(account)) {
            outer.promptDialog.showMessage("提示", "请先绑定手机或邮箱");
        } else {
            TimeCount timeCount = new TimeCount(codeView);
            // Started before the request, so the label counts down from the moment of the tap.
            timeCount.start();
            DialogUtil.api().sendCode(com.cytatec.game.Neverlosehope.RequestParams.sendCodeParams(account, codeType))
                    .enqueue(new ResetCodeCallback(this, timeCount));
        }
    }
}
