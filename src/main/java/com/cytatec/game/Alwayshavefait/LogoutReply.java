/*
 * On a "0" reply, tears the session down in a fixed order. Other codes only show the server's
 * message, and a successful logout shows none.
 */
package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.bean.SimpleBean;

/** Logout reply from the account pane: the same steps as GameUI.logout's reply. */
public final class LogoutReply extends com.cytatec.game.Neverlosehope.HttpCallback<SimpleBean> {
    final AccountCentrePresenter presenter;

    public LogoutReply(AccountCentrePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SimpleBean bean) {
        if (StringUtils.isEqual("0", bean.getCode())) {
            // The floating view is hidden and the session signed out before the game's listener is
            // told of the logout.
            presenter.gameUI.hideFloatView();
            UserSession.LoginUser.signOut();
            presenter.listener.logout();
        } else {
            ToastUtils.show(bean.getMsg() + "");
        }
    }
}
