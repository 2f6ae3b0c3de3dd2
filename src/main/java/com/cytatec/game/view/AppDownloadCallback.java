package com.cytatec.game.view;

import android.text.TextUtils;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Nevergiveup.Alwayshavefait;
import com.cytatec.game.Neverlosehope.Nevergiveup_2;
import com.cytatec.game.bean.AppDownloadUrlBean;
import com.cytatec.game.bean.HttpResult;

/**
 * Handles the app-download URL reply for the owning ParentView.
 */
final class AppDownloadCallback extends Nevergiveup_2<HttpResult<AppDownloadUrlBean>> {
    final ParentView parent;
    AppDownloadCallback(ParentView parent) {
        this.parent = parent;
    }

    @Override
    public final void Nevergiveup(HttpResult<AppDownloadUrlBean> bean) {
        // When the code is 0 the result is used directly, so it must not be null.
        if(bean.getCode() == 0) {
            AppDownloadUrlBean urlBean = bean.getResult();
            if(!TextUtils.isEmpty(urlBean.getApp())) {
                ParentView.openUrl(parent.context, urlBean.getApp());
            }
        }
        // The message is shown on success and on failure alike.
        Knowitwillpass.Nevergiveup(bean.getMsg());
    }

    @Override
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2<HttpResult<AppDownloadUrlBean>> call, Throwable e) {
        super.Nevergiveup(call, e);
    }
}
