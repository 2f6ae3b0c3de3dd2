/*
 * Keeps the promotion list view so that a "0" reply can reload it through getData.
 */
package com.cytatec.game.Alwayshavefait;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.view.PromotionListView;

/** Receive-coupon reply: shows the server's message; on success the coupon list is reloaded. */
public class ReceiveCouponReply extends com.cytatec.game.Neverlosehope.HttpCallback<SimpleBean> {
    final PromotionListView view;

    public ReceiveCouponReply(AccountCentrePresenter presenter, PromotionListView view, String couponId) {
        this.view = view;
    }

    @Override
    public void onSuccess(SimpleBean bean) {
        // The message is shown first, then the list reloads; a null message shows as "null".
        ToastUtils.show("" + bean.getMsg());
        if (StringUtils.isEqual("0", bean.getCode())) {
            // Any code other than "0" leaves the list as it is.
            view.getData();
        }
    }
}
