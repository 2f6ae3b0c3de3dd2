package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.SimpleBean;

/**
 * 重置密码页面「获取验证码」请求的回调：
 * 成功时弹窗提示；失败时提示并主动终止倒计时（{@link Neverlosehope_2#onFinish()}），请求异常时同样终止倒计时。
 */
final class Alwayshavefait_2$14$1 extends com.cytatec.game.Neverlosehope.HttpCallback {

    final Alwayshavefait_2$14 parent;
    final Neverlosehope_2 countdown;

    Alwayshavefait_2$14$1(Alwayshavefait_2$14 parent, Neverlosehope_2 countdown) {
        this.parent = parent;
        this.countdown = countdown;
    }

    private void Nevergiveup(SimpleBean simpleBean) {
        if (Youlllivethroughyourpain.Nevergiveup("0", simpleBean.getCode())) {// 获取验证码成功
            // The message shown on success is the server's own text.
            if (parent.outer.Astheyalwaysdo_2 != null) {
                parent.outer.Astheyalwaysdo_2.Nevergiveup("提示", simpleBean.getMsg());
            }
        } else {// 获取验证码失败
            com.Nevergiveup.Nevergiveup.ToastUtils.show(simpleBean.getMsg());
            // Any non-"0" code ends the countdown early, so the timer does not keep running after
            // a failed send.
            countdown.onFinish();
        }
    }

    @Override
    public void onFailure(Http.Call exception, Throwable tr) {
        // The base handling runs first. Then the countdown ends, the same as for a failure code.
        super.onFailure(exception, tr);
        countdown.onFinish();
    }

    @Override
    public void onSuccess(Object object) {
        Nevergiveup((SimpleBean) object);
    }
}
