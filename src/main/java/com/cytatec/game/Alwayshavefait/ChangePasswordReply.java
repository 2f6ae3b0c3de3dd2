/*
 * Reaches the popup through the presenter passed in, so one presenter can serve this and the other
 * reply classes.
 */
package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.bean.SimpleBean;

/** Change-password reply: shows the message and, on success, returns to the account pane. */
public final class ChangePasswordReply extends com.cytatec.game.Neverlosehope.HttpCallback<SimpleBean> {
    final AccountCentrePresenter presenter;

    public ChangePasswordReply(AccountCentrePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SimpleBean bean) {
        // The message appears whatever the code, and a null message shows as "null". The pane
        // changes only on "0".
        ToastUtils.show(bean.getMsg() + "");
        if (StringUtils.isEqual("0", bean.getCode())) {
            presenter.popup.selectAccountView();
        }
    }
}
