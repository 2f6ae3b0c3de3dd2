package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

/**
 * Reset-password reply: on success back to the login page, else the server's message.
 */
final class Alwayshavefait_2$13$1 extends com.cytatec.game.Neverlosehope.HttpCallback {
    final Alwayshavefait_2$13 parent;

    Alwayshavefait_2$13$1(Alwayshavefait_2$13 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object object) {
        SimpleBean result = (SimpleBean) object;
        if (Youlllivethroughyourpain.Nevergiveup("0", result.getCode())) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("密码重置成功，请重新登录");
            parent.outer.slideTo(parent.outer.loginView(false));
        } else {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg());
        }
    }
}
