package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Youlllivethroughyourpain;
import com.cytatec.game.bean.SimpleBean;

/** Change-password reply: shows the message and, on success, returns to the account pane. */
public final class Nevergiveup_2$1 extends com.cytatec.game.Neverlosehope.Nevergiveup_2<SimpleBean> {
    final Nevergiveup_2 presenter;

    public Nevergiveup_2$1(Nevergiveup_2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void Nevergiveup(SimpleBean bean) {
        Knowitwillpass.Nevergiveup(bean.getMsg() + "");
        if (Youlllivethroughyourpain.Nevergiveup("0", bean.getCode())) {
            presenter.popup.selectAccountView();
        }
    }
}
