package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class ClosePayDialogListener implements android.view.View.OnClickListener {

    ClosePayDialogListener(Alwayshavefait_2$24 outer, Dialog dialog)
    {
        this$1 = outer;
        this.dialog = dialog;
    }

    /**
     * Closing is handed to access$500. No cancel callback is made here.
     */
    public void onClick(View v)
    {
        this$1.this$0.chooseCoupon(dialog, this$1.price);
    }

    final Dialog dialog;
	final Alwayshavefait_2$24 this$1;
}
