package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class DismissPayDialogAndCancelListener implements android.view.View.OnClickListener {

    DismissPayDialogAndCancelListener(Alwayshavefait_2$24 outer, Dialog dialog)
    {
        this$1 = outer;
        this.dialog = dialog;
    }

    /**
     * Dismisses first, then tells the listener, if one is set, that the payment was cancelled.
     */
    public void onClick(View v)
    {
        dialog.dismiss();
        if(this$1.this$0.uiListener != null)
            this$1.this$0.uiListener.userCancelPay();
    }

    final Dialog dialog;
	final Alwayshavefait_2$24 this$1;
}
