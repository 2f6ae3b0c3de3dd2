/*
 * The withdrawal pane: it only inflates game_pop_draw_money_view and binds no views or handlers.
 */
package com.cytatec.game.view;

import android.content.Context;

/** Withdrawal pane: AccountPopup builds it, but no entry opens it yet. */
class GameDrawMoneyView extends GameBaseView {
    /**
     * Uses the one-argument base constructor, which inflates the layout.
     */
    GameDrawMoneyView(Context context, DrawMoneyListener listener) {
        super(context);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_draw_money_view";
    }

    @Override
    final void bindViews() {
    }

    interface DrawMoneyListener {
    }
}
