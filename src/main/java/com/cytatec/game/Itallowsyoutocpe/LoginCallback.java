/*
 * Processes the server's reply to the login or register request that LoginClickListener sends. A
 * zero code runs the sign-in sequence: the typed account and credential are saved as the last
 * login, the login dialog closes, the returned user and credentials go into UserSession, and
 * DialogUtil.afterLogin is told whether the user is authenticated. Any other code shows the server
 * message in the prompt dialog when one exists and reports it through uiListener.loginFail.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.UserBean;

/**
 * Handles the login reply. Account and credential are saved only after a zero code.
 */
final class LoginCallback extends com.cytatec.game.Neverlosehope.HttpCallback{
    /**
     * Gives access to the DialogUtil whose dialogs and uiListener this reply updates.
     */
    final LoginClickListener listener;
    /**
     * The trimmed account and password as typed, held here so they are stored only once the server
     * accepts them.
     */
    final String account;
    final String credential;

    LoginCallback(LoginClickListener listener, String account, String credential){
        super();
        this.listener = listener;
        this.account = account;
        this.credential = credential;
    }

    @Override
    public final void onSuccess(final Object o) {
        // The reply object is cast without a check, so a reply of any other type ends in a
        // ClassCastException.
        HttpResult result = (HttpResult) o;
        if ((result.getCode()) == 0) {
            UserBean user = (UserBean) result.getResult();
            // Saves the credentials, closes the login dialog, and stores the user and credentials
            // before branching on getAuthentication.
            LastLogin.save(account, credential);
            listener.dialogUtil.commDialog.dismiss();
            UserSession.LoginUser.signIn(user);
            UserSession.LoginUser.setCredentials(account, credential);
            // Authenticated users go to afterLogin(true), all others to afterLogin(false).
            if (user.getAuthentication()) {
                listener.dialogUtil.afterLogin(true);
            } else {
                // not auth
                listener.dialogUtil.afterLogin(false);
            }
        } else {
            // 错误提示信息
            if (listener.dialogUtil.promptDialog != null) {
                listener.dialogUtil.promptDialog.showMessage("提示", result.getMsg());
            }
            // loginFail runs whether or not a prompt dialog was there to show the message.
            listener.dialogUtil.uiListener.loginFail(result.getMsg());
        }
    }

    private void onResult(HttpResult<UserBean> result) {
        if ((result.getCode()) == 0) {
            UserBean user = result.getResult();
            LastLogin.save(account, credential);
            listener.dialogUtil.commDialog.dismiss();
            UserSession.LoginUser.signIn(user);
            UserSession.LoginUser.setCredentials(account, credential);
            if (user.getAuthentication()) {
                listener.dialogUtil.afterLogin(true);
            } else {
                // not auth
                listener.dialogUtil.afterLogin(false);
            }
        } else {
            // 错误提示信息
            if (listener.dialogUtil.promptDialog != null) {
                listener.dialogUtil.promptDialog.showMessage("提示", result.getMsg());
            }
            listener.dialogUtil.uiListener.loginFail(result.getMsg());
        }
    }

    @Override
    public final void onFailure(Http.Call call, Throwable tr) {
        // Request errors go only to the base handler, and loginFail is not called from here.
        super.onFailure(call, tr);
    }
}
