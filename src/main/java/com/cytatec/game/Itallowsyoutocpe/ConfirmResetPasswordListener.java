/*
 * Click handler for the reset-password confirm button. It reads the three inputs, stops with a
 * toast at the first empty one or a mismatch, and otherwise sends userId, password, codeType,
 * phone and verifyCode to resetPassword. codeType, phone and the SafeBean are fixed at
 * construction, so one listener always resets the same user through the same channel.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cytatec.game.bean.SafeBean;

import java.util.TreeMap;

/**
 * 重置密码页面「确认修改」按钮点击监听：
 * 校验新密码、确认密码、验证码非空及两次密码一致后，调用修改密码接口。
 */
final class ConfirmResetPasswordListener implements View.OnClickListener {

    ConfirmResetPasswordListener(DialogUtil outer, EditText newPwdEt, EditText confirmPwdEt, EditText verifyCodeEt, SafeBean safeBean, String codeType, String phone) {
        this.outer = outer;
        this.newPwdEt = newPwdEt;
        this.confirmPwdEt = confirmPwdEt;
        this.verifyCodeEt = verifyCodeEt;
        this.bean = safeBean;
        this.codeType = codeType;
        this.phone = phone;
    }

    final DialogUtil outer;
    final EditText newPwdEt;
    final EditText confirmPwdEt;
    final EditText verifyCodeEt;
    final SafeBean bean;
    final String codeType;
    final String phone;

    @Override
    public void onClick(View v) {
        // All three inputs are trimmed, so leading or trailing spaces never reach the request.
        String newPassword = newPwdEt.getText().toString().trim();
        String confirmPassword = confirmPwdEt.getText().toString().trim();
        // An input of only spaces trims to empty and counts as missing.
        String verifyCode = verifyCodeEt.getText().toString().trim();
        // Checks run in order and stop at the first empty field, so only one prompt shows per
        // click.
        if (TextUtils.isEmpty(newPassword)) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入6-20位数字/字母新密码");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入确认密码");
        } else if (TextUtils.isEmpty(verifyCode)) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入验证码");
        } else {
            // The comparison runs only after all fields are non-empty, and equals is
            // case-sensitive.
            if (!newPassword.equals(confirmPassword)) {// 前后两次密码不一致
                com.Nevergiveup.Nevergiveup.ToastUtils.show("两次密码输入不一致");
            } else {
                com.cytatec.game.Neverlosehope.ApiService api = com.cytatec.game.Neverlosehope.ApiClient.getService();
                // The user id comes from the SafeBean given to the constructor, not from the
                // logged-in session.
                String userId = bean.getUserID();
                // RequestParams.newParams supplies the TreeMap, so the five keys are held in
                // sorted order when the parameters are signed.
                TreeMap<String, String> params = com.cytatec.game.Neverlosehope.RequestParams.newParams();
                params.put("userId", userId);
                // newPassword would work the same, since both are equal here.
                params.put("password", confirmPassword);
                // codeType and phone were set when the reset view was built. "0" goes with the
                // phone number. "1" sends the email in the phone field.
                params.put("codeType", codeType);
                params.put("phone", phone);
                params.put("verifyCode", verifyCode);
                // The reply goes to ResetPasswordCallback, which is given this listener.
                api.resetPassword(com.cytatec.game.Neverlosehope.RequestParams.sign(params))
                        .enqueue(new ResetPasswordCallback(this));
            }
        }
    }
}
