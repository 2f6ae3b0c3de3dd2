/*
 * Handles the reply to the support QQ number request. On result code 0 it opens a chat with the
 * first number in the returned list through ParentView.openQq, using the owning pane's context.
 * Other codes show the server's message, and failures go to the base callback unchanged.
 */
package com.cytatec.game.view;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.Neverlosehope.HttpCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.QQServicesBean;

final class QqServiceCallback extends HttpCallback<HttpResult<QQServicesBean>> {
    final ParentView parent;
    QqServiceCallback(ParentView parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(HttpResult<QQServicesBean> bean) {
        if(bean.getCode() == 0) {
            QQServicesBean qq = bean.getResult();
            // A null or empty list opens nothing and shows no message.
            if (qq.getQq() != null && qq.getQq().size() > 0) {
                ParentView.openQq(parent.context, qq.getQq().get(0));
            }
        } else {
            ToastUtils.show(bean.getMsg());
        }
    }

    @Override
    public final void onFailure(Http.Call<HttpResult<QQServicesBean>> call, Throwable e) {
        super.onFailure(call, e);
    }
}
