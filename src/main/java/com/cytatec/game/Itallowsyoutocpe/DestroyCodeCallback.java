/*
 * Receives the reply to the verification-code request from DestroyCodeClickListener. On a rejected
 * code or a failed call it calls onFinish on the TimeCount that the listener started on the code
 * button.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.SimpleBean;

/**
 * Reply to the destroy-account code request: the server's message on success; otherwise a toast
 * and the countdown ends early.
 */
final class DestroyCodeCallback extends com.cytatec.game.Neverlosehope.HttpCallback {
    final DestroyCodeClickListener parent;
    /**
     * This is the same timer DestroyCodeClickListener started just before sending. Both failure
     * paths below call its onFinish directly.
     */
    final TimeCount countdown;

    DestroyCodeCallback(DestroyCodeClickListener parent, TimeCount countdown) {
        this.parent = parent;
        this.countdown = countdown;
    }

    @Override
    public void onSuccess(Object object) {
        SimpleBean result = (SimpleBean) object;
        if (StringUtils.isEqual("0", result.getCode())) {
            if (parent.outer.promptDialog != null) {
                parent.outer.promptDialog.showMessage("提示", result.getMsg());
            }
        } else {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg());
            countdown.onFinish();
        }
    }

    /**
     * The base handling runs first, then the countdown is ended, just as for a rejected code.
     */
    @Override
    public void onFailure(Http.Call call, Throwable tr) {
        super.onFailure(call, tr);
        countdown.onFinish();
    }
}
