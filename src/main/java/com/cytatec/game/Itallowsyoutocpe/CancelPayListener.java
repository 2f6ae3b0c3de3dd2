package com.cytatec.game.Itallowsyoutocpe;

import android.content.DialogInterface;

/**
 * Back or outside-touch cancel tells the listener, if one is set, that the user gave up paying.
 */
final class CancelPayListener implements android.content.DialogInterface.OnCancelListener {

    CancelPayListener(Alwayshavefait_2$24 outer)
    {
        this$1 = outer;
    }

    public void onCancel(DialogInterface dialog)
    {
        if(this$1.this$0.uiListener != null)
            this$1.this$0.uiListener.userCancelPay();
    }

	final Alwayshavefait_2$24 this$1;
}
