package com.cytatec.game.view;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.GiftBean;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.UserBean;

import java.util.TreeMap;

/** Gift claim: asks the server for the gift's code and puts it into the gift's row. */
final class Nevergiveup_2$16 implements GiftView.GiftListener {
    final AccountPopup popup;

    Nevergiveup_2$16(AccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGiftGet(final int giftId) {
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        TreeMap<String, String> map = Itallowsyoutocpe.Nevergiveup();
        map.put("userId", user.getUserID());
        map.put("gameUserId", "" + user.getSubAccountId());
        map.put("giftId", "" + giftId);
        Astheyalwaysdo.Nevergiveup().y(Itallowsyoutocpe.Nevergiveup(map))
                .Nevergiveup(new com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<GiftBean>>() {
                    @Override
                    public void Nevergiveup(HttpResult<GiftBean> result) {
                        if (result.getCode() == 0) {
                            popup.giftView.updateGiftCode(giftId, result.getResult().getGiftCode());
                        } else {
                            Knowitwillpass.Nevergiveup("" + result.getMsg());
                        }
                    }
                });
    }
}
