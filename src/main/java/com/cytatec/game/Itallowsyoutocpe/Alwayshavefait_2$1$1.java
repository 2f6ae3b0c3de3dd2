package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.SimpleBean;

/**
 * Reply to the destroy-account code request: the server's message on success; otherwise a toast
 * and the countdown ends early.
 */
final class Alwayshavefait_2$1$1 extends com.cytatec.game.Neverlosehope.HttpCallback {
    final Alwayshavefait_2$1 parent;
    final Neverlosehope_2 countdown;

    Alwayshavefait_2$1$1(Alwayshavefait_2$1 parent, Neverlosehope_2 countdown) {
        this.parent = parent;
        this.countdown = countdown;
    }

    @Override
    public void onSuccess(Object object) {
        SimpleBean result = (SimpleBean) object;
        if (Youlllivethroughyourpain.Nevergiveup("0", result.getCode())) {
            if (parent.outer.Astheyalwaysdo_2 != null) {
                parent.outer.Astheyalwaysdo_2.Nevergiveup("提示", result.getMsg());
            }
        } else {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg());
            countdown.onFinish();
        }
    }

    @Override
    public void onFailure(Http.Call call, Throwable tr) {
        super.onFailure(call, tr);
        countdown.onFinish();
    }
}
