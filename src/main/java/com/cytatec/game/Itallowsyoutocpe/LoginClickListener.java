/*
 * Reads and trims the account and password fields, refuses an empty value with a toast, and
 * otherwise sends one request whose reply LoginCallback handles. register picks the register
 * endpoint over login, and both replies go through the same sign-in path.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

/**
 * Login (or register) button: refuses an empty field before any request, then sends the request;
 * the reply goes to {@link LoginCallback}.
 */
final class LoginClickListener implements View.OnClickListener {
    final DialogUtil dialogUtil;
    final EditText accountEt;
    final EditText passwordEt;
    final boolean register;

    LoginClickListener(DialogUtil dialogUtil, EditText accountEt, EditText passwordEt, boolean register) {
        this.dialogUtil = dialogUtil;
        this.accountEt = accountEt;
        this.passwordEt = passwordEt;
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        // Trimming means a field holding only spaces counts as empty and is refused below.
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入密码");
        } else {
            // The password is sent under the key "password" and is also handed to LoginCallback as
            // the credential to store.
            Map<String, String> request = DialogUtil.req("account", account, "password", password);
            com.cytatec.game.Neverlosehope.ApiService api = DialogUtil.api();
            (register ? api.register(request) : api.login(request)).enqueue(new LoginCallback(this, account, password));
        }
    }
}
