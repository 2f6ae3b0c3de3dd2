/*
 * Closes the pay dialog on a click and then reports the cancel through userCancelPay; with no UI
 * listener set, the dialog just closes with no report.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class DismissPayDialogAndCancelListener implements android.view.View.OnClickListener {

    DismissPayDialogAndCancelListener(PayStyleCallback pay, Dialog dialog)
    {
        this.pay = pay;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
        if(pay.dialogUtil.uiListener != null)
            pay.dialogUtil.uiListener.userCancelPay();
    }

    final Dialog dialog;
	final PayStyleCallback pay;
}
