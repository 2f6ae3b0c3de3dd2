/*
 * Click handler on the pay dialog's coupon entry. It reopens the coupon choice for the current
 * payment and passes the open dialog, so that a chosen coupon can replace it.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class CouponClickListener implements android.view.View.OnClickListener {

    CouponClickListener(PayStyleCallback pay, Dialog dialog)
    {
        this.pay = pay;
        this.dialog = dialog;
    }

    /**
     * Closing is handed to DialogUtil.chooseCoupon. No cancel callback is made here.
     */
    public void onClick(View v)
    {
        pay.dialogUtil.chooseCoupon(dialog, pay.price);
    }

    final Dialog dialog;
	final PayStyleCallback pay;
}
