package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

/**
 * Login (or register) button: refuses an empty field before any request, then sends the request;
 * the reply goes to {@link LoginCallback}.
 */
final class Alwayshavefait_2$3 implements View.OnClickListener {
    final Alwayshavefait_2 this$0;
    final EditText accountEt;
    final EditText passwordEt;
    final boolean register;

    Alwayshavefait_2$3(Alwayshavefait_2 outer, EditText accountEt, EditText passwordEt, boolean register) {
        this$0 = outer;
        this.accountEt = accountEt;
        this.passwordEt = passwordEt;
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入密码");
        } else {
            Map<String, String> request = Alwayshavefait_2.req("account", account, "password", password);
            com.cytatec.game.Neverlosehope.ApiService api = Alwayshavefait_2.api();
            (register ? api.register(request) : api.login(request)).enqueue(new LoginCallback(this, account, password));
        }
    }
}
