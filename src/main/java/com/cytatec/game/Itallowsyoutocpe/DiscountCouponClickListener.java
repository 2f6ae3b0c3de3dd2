package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

/**
 * Closing is left to the host's Nevergiveup(dialog, val$Neverlosehope).
 */
final class DiscountCouponClickListener implements View.OnClickListener {
    final PayStyleCallback pay;
    final Dialog dialog;

    DiscountCouponClickListener(PayStyleCallback o, Dialog dialog){
        pay = o;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        pay.dialogUtil.chooseCoupon(dialog, pay.price);
    }
}
