package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

/**
 * Closing is left to the host's Nevergiveup(dialog, val$Neverlosehope).
 */
final class CancelClickListener implements View.OnClickListener {
    final Alwayshavefait_2$24 outer;
    final Dialog dialog;

    CancelClickListener(Alwayshavefait_2$24 o, Dialog dialog){
        outer = o;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        outer.this$0.chooseCoupon(dialog, outer.price);
    }
}
