/*
 * Handles the reply to the app download link request. On result code 0 it opens the returned link
 * through ParentView.openUrl, using the owning pane's context. Failures go to the base callback
 * unchanged.
 */
package com.cytatec.game.view;

import android.text.TextUtils;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.Neverlosehope.HttpCallback;
import com.cytatec.game.bean.AppDownloadUrlBean;
import com.cytatec.game.bean.HttpResult;

final class AppDownloadCallback extends HttpCallback<HttpResult<AppDownloadUrlBean>> {
    final ParentView parent;
    AppDownloadCallback(ParentView parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(HttpResult<AppDownloadUrlBean> bean) {
        if(bean.getCode() == 0) {
            AppDownloadUrlBean urlBean = bean.getResult();
            // An empty or null link is skipped, so no activity is started.
            if(!TextUtils.isEmpty(urlBean.getApp())) {
                ParentView.openUrl(parent.context, urlBean.getApp());
            }
        }
        // Runs for error codes and success alike, so even an opened link is followed by the
        // server's message.
        ToastUtils.show(bean.getMsg());
    }

    @Override
    public final void onFailure(Http.Call<HttpResult<AppDownloadUrlBean>> call, Throwable e) {
        super.onFailure(call, e);
    }
}
