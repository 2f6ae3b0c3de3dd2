/*
 * Handles a gift claim from GiftView. It signs a request with the user, sub-account and gift ids.
 * On success it writes the returned gift code back into that gift's row through the popup's
 * giftView; otherwise it shows the server message.
 */
package com.cytatec.game.view;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.bean.GiftBean;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.UserBean;

import java.util.TreeMap;

/** Gift claim: asks the server for the gift's code and puts it into the gift's row. */
final class GiftClaimListener implements GiftView.GiftListener {
    final AccountPopup popup;

    GiftClaimListener(AccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGiftGet(final int giftId) {
        UserBean user = UserSession.LoginUser.getUser();
        TreeMap<String, String> map = RequestParams.newParams();
        map.put("userId", user.getUserID());
        // The game-side sub-account id is sent next to the platform user id.
        map.put("gameUserId", "" + user.getSubAccountId());
        map.put("giftId", "" + giftId);
        ApiClient.getService().claimGift(RequestParams.sign(map))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback<HttpResult<GiftBean>>() {
                    @Override
                    public void onSuccess(HttpResult<GiftBean> result) {
                        // Success here is the integer code 0, unlike the string "0" checked by the
                        // article reply.
                        if (result.getCode() == 0) {
                            // giftId is captured as final so the reply updates the row that was
                            // tapped, even if others were tapped since.
                            popup.giftView.updateGiftCode(giftId, result.getResult().getGiftCode());
                        } else {
                            ToastUtils.show("" + result.getMsg());
                        }
                    }
                });
    }
}
