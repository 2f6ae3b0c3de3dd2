/*
 * Turns a cancelled pay dialog into a userCancelPay call on the dialog's UI listener, when one is
 * set.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.DialogInterface;

final class CancelPayListener implements android.content.DialogInterface.OnCancelListener {

    CancelPayListener(PayStyleCallback pay)
    {
        this.pay = pay;
    }

    public void onCancel(DialogInterface dialog)
    {
        if(pay.dialogUtil.uiListener != null)
            pay.dialogUtil.uiListener.userCancelPay();
    }

	final PayStyleCallback pay;
}
