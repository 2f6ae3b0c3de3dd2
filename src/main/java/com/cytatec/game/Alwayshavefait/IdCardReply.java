/*
 * The name and number are captured at construction, so the values stored are the ones passed when
 * the request was made.
 */
package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.view.ParentView;

/** ID-card reply: on success stores the name and number as verified and returns to the account pane. */
public final class IdCardReply extends com.cytatec.game.Neverlosehope.HttpCallback<SimpleBean> {
    final AccountCentrePresenter presenter;
    final String realName;
    final String idNumber;

    public IdCardReply(AccountCentrePresenter presenter, String realName, String idNumber, ParentView parentView) {
        this.presenter = presenter;
        this.realName = realName;
        this.idNumber = idNumber;
    }

    @Override
    public void onSuccess(SimpleBean bean) {
        // Shown for every reply code.
        ToastUtils.show(bean.getMsg() + "");
        if (StringUtils.isEqual("0", bean.getCode())) {
            // setRealNameInfo takes the ID number first and the name second. Marking the session
            // authenticated comes next, then the pane switch.
            UserSession.LoginUser.setRealNameInfo(idNumber, realName);
            UserSession.LoginUser.markAuthenticated();
            presenter.popup.selectAccountView();
        }
    }
}
