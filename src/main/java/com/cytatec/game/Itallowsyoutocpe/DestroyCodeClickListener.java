/*
 * Requests a deletion verification code for a phone number fixed at construction. It starts a
 * TimeCount on codeView and passes that timer to DestroyCodeCallback, which ends the countdown if
 * the request fails.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 「获取验证码」按钮点击监听。
 * 校验手机号 -> 启动倒计时并调用获取验证码接口。
 */
public final class DestroyCodeClickListener implements View.OnClickListener {

    public DestroyCodeClickListener(DialogUtil outer, String phone, TextView codeView) {
        this.outer = outer;
        this.phone = phone;
        this.codeView = codeView;
    }

    final DialogUtil outer;
    final String phone;
    /**
     * The view the TimeCount is built on. A new timer is made on every accepted click.
     */
    final TextView codeView;

    @Override
    public void onClick(View v) {
        // Only an empty number is refused. The phone value is fixed when this listener is built,
        // so later text in the field is not read here.
        if (TextUtils.isEmpty(phone)) {
            if (outer.promptDialog != null) {
                // The prompt is skipped, with nothing shown, when promptDialog is null.
                outer.promptDialog.showMessage("提示", "请输入正确的手机号");
            }
        } else {
            // The countdown starts before the request is sent. The same timer is handed to the
            // callback together with this listener.
            TimeCount timeCount = new TimeCount(codeView);
            timeCount.start();
            // sendCodeParams receives the phone and the type value "0". The reply goes to
            // DestroyCodeCallback along with this listener, whose outer supplies the prompt
            // dialog.
            com.cytatec.game.Neverlosehope.ApiClient.getService().sendCode(
                    com.cytatec.game.Neverlosehope.RequestParams.sendCodeParams(phone, "0"))
                    .enqueue(new DestroyCodeCallback(this, timeCount));
        }
    }
}
