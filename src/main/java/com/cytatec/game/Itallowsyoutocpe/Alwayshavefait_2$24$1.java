package com.cytatec.game.Itallowsyoutocpe;

import android.content.DialogInterface;

/**
 * 支付对话框被取消时的回调：通知用户取消支付。
 */
final class Alwayshavefait_2$24$1 implements DialogInterface.OnCancelListener {

    Alwayshavefait_2$24$1(Alwayshavefait_2$24 parent) {
        this.parent = parent;
    }

    final Alwayshavefait_2$24 parent;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel is reported only when Alwayshavefait is set. Otherwise closing the dialog does
        // nothing.
        if (parent.outer.uiListener != null) {
            parent.outer.uiListener.userCancelPay();
        }
    }
}
