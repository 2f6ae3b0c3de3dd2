/*
 * Top-up pane inflated from the named layout; it binds no views and keeps neither the listener it
 * is given nor the popup behind it, so it has no interaction yet.
 */
package com.cytatec.game.view;

import android.content.Context;

/** Top-up pane: AccountPopup builds it, but no entry opens it yet. */
class TopupView extends GameBaseView {
    TopupView(Context context, TopupListener listener) {
        super(context);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_topup_view";
    }

    @Override
    final void bindViews() {
    }

    interface TopupListener {
    }
}
