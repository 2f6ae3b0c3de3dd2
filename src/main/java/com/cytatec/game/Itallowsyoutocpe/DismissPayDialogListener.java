/*
 * Dismisses the pay dialog when its view is clicked, then calls userCancelPay on the UI listener;
 * a null listener means the dialog closes without any notification.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class DismissPayDialogListener implements android.view.View.OnClickListener {

    DismissPayDialogListener(PayStyleCallback pay, Dialog dialog)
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
