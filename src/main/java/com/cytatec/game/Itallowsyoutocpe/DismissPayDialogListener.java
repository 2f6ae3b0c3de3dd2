package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class DismissPayDialogListener implements android.view.View.OnClickListener {

    DismissPayDialogListener(Alwayshavefait_2$24 outer, Dialog dialog)
    {
        this$1 = outer;
        this.dialog = dialog;
    }

    /**
     * The dialog closes first. The cancel callback runs only when the listener is set.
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
