/*
 * Sends an account-deletion request from the deletion dialog. It first checks the agreement box
 * and then the code field. It then builds a signed parameter map holding the logged-in user's id
 * and the typed code, and sends it through ApiService.destroyAccount. DestroyAccountCallback
 * handles the reply later and reaches back through outer to close the dialog.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.TreeMap;

/**
 * 注销账号的点击监听：
 * 校验协议勾选 + 验证码非空，调用注销账号接口，结果交由 {@link DestroyAccountCallback} 处理。
 */
public final class DestroyAccountClickListener implements View.OnClickListener {

    public DestroyAccountClickListener(DialogUtil outer, CheckBox agreeCheck, EditText verifyCodeEt) {
        this.outer = outer;
        this.agreeCheck = agreeCheck;
        this.verifyCodeEt = verifyCodeEt;
    }

    /**
     * DestroyAccountCallback reads this through parent.outer for the float view, the ui listener
     * and commDialog.
     */
    final DialogUtil outer;
    final CheckBox agreeCheck;
    /**
     * Read at click time, so each click sends the code that is typed at that moment.
     */
    final EditText verifyCodeEt;

    @Override
    public void onClick(View v) {
        // The agreement must be ticked before the code is read. Each failed check shows its own
        // message and stops.
        if (!agreeCheck.isChecked()) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("请勾选注销协议");// 勾选注销协议
        } else {
            // The text is trimmed, so input made only of spaces counts as empty.
            String verifyCode = verifyCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入验证码");// 输入验证码
            } else {
                com.cytatec.game.Neverlosehope.ApiService api = com.cytatec.game.Neverlosehope.ApiClient.getService();
                // userId comes from the current login, not from this dialog.
                String userId = UserSession.LoginUser.getUser().getUserID();
                // A TreeMap keeps the parameters sorted by key. It is passed through
                // RequestParams.sign before the call.
                TreeMap<String, String> params = com.cytatec.game.Neverlosehope.RequestParams.newParams();
                params.put("userId", userId);
                params.put("verifyCode", verifyCode);
                // enqueue returns at once, and the result arrives later in
                // DestroyAccountCallback.onSuccess.
                api.destroyAccount(com.cytatec.game.Neverlosehope.RequestParams.sign(params))
                        .enqueue(new DestroyAccountCallback(this));
            }
        }
    }
}
