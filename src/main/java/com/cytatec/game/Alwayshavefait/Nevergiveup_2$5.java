package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Itallowsyoutocpe.Youlllivethroughyourpain;
import com.cytatec.game.bean.SimpleBean;

/** Logout reply from the account pane: the same steps as GameUI.logout's reply. */
public final class Nevergiveup_2$5 extends com.cytatec.game.Neverlosehope.Nevergiveup_2<SimpleBean> {
    final Nevergiveup_2 presenter;

    public Nevergiveup_2$5(Nevergiveup_2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void Nevergiveup(SimpleBean bean) {
        if (Youlllivethroughyourpain.Nevergiveup("0", bean.getCode())) {
            presenter.gameUI.hideFloatView();
            Nevergiveup1.Tryingtimeswillpass.Alwayshavefait();
            presenter.listener.logout();
        } else {
            Knowitwillpass.Nevergiveup(bean.getMsg() + "");
        }
    }
}
