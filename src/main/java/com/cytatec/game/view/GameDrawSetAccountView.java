/*
 * The withdrawal-account pane: it only inflates game_pop_draw_account_view and binds no views or
 * handlers.
 */
package com.cytatec.game.view;

import android.content.Context;

/** Withdrawal-account pane: AccountPopup builds it, but no entry opens it yet. */
class GameDrawSetAccountView extends GameBaseView {
    /**
     * Uses the one-argument base constructor, which inflates the layout.
     */
    GameDrawSetAccountView(Context context, DrawAccountListener listener) {
        super(context);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_draw_account_view";
    }

    @Override
    final void bindViews() {
    }

    interface DrawAccountListener {
    }
}
