/*
 * Reply handler for the password-reset request sent through ConfirmResetPasswordListener. Code "0"
 * toasts success and slides the dialog to a fresh view from loginView(false). Any other code
 * toasts the server message, and request errors are left to the base handling.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

/**
 * Reset-password reply: on success back to the login page, else the server's message.
 */
final class ResetPasswordCallback extends com.cytatec.game.Neverlosehope.HttpCallback {
    final ConfirmResetPasswordListener parent;

    ResetPasswordCallback(ConfirmResetPasswordListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object object) {
        SimpleBean result = (SimpleBean) object;
        if (StringUtils.isEqual("0", result.getCode())) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("密码重置成功，请重新登录");
            parent.outer.slideTo(parent.outer.loginView(false));
        } else {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg());
        }
    }
}
