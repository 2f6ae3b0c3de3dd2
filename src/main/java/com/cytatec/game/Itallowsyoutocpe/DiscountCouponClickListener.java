/*
 * Click handler for a discount entry on the pay dialog. It opens the coupon chooser for the same
 * price, and a choice there closes this dialog and rebuilds the payment.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

/**
 * Closing is left to DialogUtil.chooseCoupon(dialog, price).
 */
final class DiscountCouponClickListener implements View.OnClickListener {
    final PayStyleCallback pay;
    final Dialog dialog;

    DiscountCouponClickListener(PayStyleCallback pay, Dialog dialog){
        this.pay = pay;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        pay.dialogUtil.chooseCoupon(dialog, pay.price);
    }
}
