/*
 * Cancel listener for the pay dialog built from a PayStyleCallback. It reaches the owning
 * DialogUtil through pay and reports the cancellation to its listener as a user-cancelled payment.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.DialogInterface;

/**
 * 支付对话框被取消时的回调：通知用户取消支付。
 */
final class DiscountCancelPayListener implements DialogInterface.OnCancelListener {

    DiscountCancelPayListener(PayStyleCallback pay) {
        this.pay = pay;
    }

    final PayStyleCallback pay;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel is reported only when uiListener is set. Otherwise closing the dialog does
        // nothing.
        if (pay.dialogUtil.uiListener != null) {
            pay.dialogUtil.uiListener.userCancelPay();
        }
    }
}
