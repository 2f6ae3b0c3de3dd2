package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.UserBean;

/**
 * Handles the login reply. Account and credential are saved only after a zero code.
 */
final class LoginCallback extends com.cytatec.game.Neverlosehope.HttpCallback{
    final Alwayshavefait_2$3 outer;
    final String account;
    final String credential;

    LoginCallback(Alwayshavefait_2$3 o, String account, String credential){
        super();
        outer = o;
        this.account = account;
        this.credential = credential;
    }

    @Override
    public final void onSuccess(final Object o) {
        HttpResult result = (HttpResult) o;
        if ((result.getCode()) == 0) {
            UserBean user = (UserBean) result.getResult();
            // Saves the credentials, closes the login dialog, and stores the user and credentials
            // before branching on getAuthentication.
            Soputonasmile.Nevergiveup(account, credential);
            outer.this$0.Itallowsyoutocpe_3.dismiss();
            Nevergiveup1.Tryingtimeswillpass.Nevergiveup(user);
            Nevergiveup1.Tryingtimeswillpass.Nevergiveup(account, credential);
            // Authenticated users go to Nevergiveup(true), all others to Nevergiveup(false).
            if (user.getAuthentication()) {
                outer.this$0.Nevergiveup(true);
            } else {
                // not auth
                outer.this$0.Nevergiveup(false);
            }
        } else {
            // 错误提示信息
            if (outer.this$0.Astheyalwaysdo_2 != null) {
                outer.this$0.Astheyalwaysdo_2.Nevergiveup("提示", result.getMsg());
            }
            outer.this$0.Alwayshavefait.loginFail(result.getMsg());
        }
    }

    private void onResult(HttpResult<UserBean> result) {
        if ((result.getCode()) == 0) {
            UserBean user = result.getResult();
            Soputonasmile.Nevergiveup(account, credential);
            outer.this$0.Itallowsyoutocpe_3.dismiss();
            Nevergiveup1.Tryingtimeswillpass.Nevergiveup(user);
            Nevergiveup1.Tryingtimeswillpass.Nevergiveup(account, credential);
            if (user.getAuthentication()) {
                outer.this$0.Nevergiveup(true);
            } else {
                // not auth
                outer.this$0.Nevergiveup(false);
            }
        } else {
            // 错误提示信息
            if (outer.this$0.Astheyalwaysdo_2 != null) {
                outer.this$0.Astheyalwaysdo_2.Nevergiveup("提示", result.getMsg());
            }
            outer.this$0.Alwayshavefait.loginFail(result.getMsg());
        }
    }

    @Override
    public final void onFailure(Http.Call error, Throwable tr) {
        // Request errors go only to the base handler, and loginFail is not called from here.
        super.onFailure(error, tr);
    }
}
