/*
 * The expense-details pane: it only inflates game_pop_expense_view and binds no views or handlers.
 */
package com.cytatec.game.view;

import android.content.Context;

/** Expense-details pane: AccountPopup builds it, but no entry opens it yet. */
class GameExpenseDetailsView extends GameBaseView {
    /**
     * Uses the one-argument base constructor, which inflates the layout.
     */
    GameExpenseDetailsView(Context context, ExpenseListener listener) {
        super(context);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_expense_view";
    }

    @Override
    final void bindViews() {
    }

    interface ExpenseListener {
    }
}
