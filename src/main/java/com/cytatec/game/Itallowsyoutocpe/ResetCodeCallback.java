/*
 * Ends or keeps the verification-code countdown according to the send-code reply. The countdown is
 * already running when this callback is created. A "0" code leaves it running, so the label stays
 * disabled for the rest of the minute, while a failure code or a request error calls onFinish,
 * which cancels the timer and restores the label.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.SimpleBean;

/**
 * 重置密码页面「获取验证码」请求的回调：
 * 成功时弹窗提示；失败时提示并主动终止倒计时（{@link TimeCount#onFinish()}），请求异常时同样终止倒计时。
 */
final class ResetCodeCallback extends com.cytatec.game.Neverlosehope.HttpCallback {

    final ResetCodeClickListener parent;
    /**
     * The timer ResetCodeClickListener started just before the request was enqueued.
     */
    final TimeCount countdown;

    ResetCodeCallback(ResetCodeClickListener parent, TimeCount countdown) {
        this.parent = parent;
        this.countdown = countdown;
    }

    private void onResult(SimpleBean simpleBean) {
        if (StringUtils.isEqual("0", simpleBean.getCode())) {// 获取验证码成功
            // The message shown on success is the server's own text.
            if (parent.outer.promptDialog != null) {
                parent.outer.promptDialog.showMessage("提示", simpleBean.getMsg());
            }
        } else {// 获取验证码失败
            com.Nevergiveup.Nevergiveup.ToastUtils.show(simpleBean.getMsg());
            // Any non-"0" code ends the countdown early, so the timer does not keep running after
            // a failed send.
            countdown.onFinish();
        }
    }

    @Override
    public void onFailure(Http.Call call, Throwable tr) {
        // The base handling runs first. Then the countdown ends, the same as for a failure code.
        super.onFailure(call, tr);
        countdown.onFinish();
    }

    @Override
    public void onSuccess(Object object) {
        onResult((SimpleBean) object);
    }
}
