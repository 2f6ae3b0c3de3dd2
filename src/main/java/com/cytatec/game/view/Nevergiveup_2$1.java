package com.cytatec.game.view;

import android.view.View;
import android.widget.PopupWindow;

/** The account popup's dismiss listener: shows the floating ball again if it exists. */
public final class Nevergiveup_2$1 implements PopupWindow.OnDismissListener {
    final AccountPopup popup;

    public Nevergiveup_2$1(AccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (com.cytatec.game.floatingview.Nevergiveup_2.Nevergiveup().Nevergiveup != null) {
            com.cytatec.game.floatingview.Nevergiveup_2.Nevergiveup().Nevergiveup.setVisibility(View.VISIBLE);
        }
    }
}
