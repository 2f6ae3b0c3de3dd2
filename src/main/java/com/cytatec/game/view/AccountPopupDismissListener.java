/*
 * Restores the floating ball when the account popup closes, through the FloatingBallManager
 * singleton; the popup it is built with is stored but not read here.
 */
package com.cytatec.game.view;

import android.view.View;
import android.widget.PopupWindow;

/** The account popup's dismiss listener: shows the floating ball again if it exists. */
public final class AccountPopupDismissListener implements PopupWindow.OnDismissListener {
    final AccountPopup popup;

    public AccountPopupDismissListener(AccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // The ball may not have been created, so it is shown again only when magnetView exists.
        if (com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView != null) {
            com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView.setVisibility(View.VISIBLE);
        }
    }
}
