/*
 * Implements the expense pane's listener, whose interface declares no methods.
 */
package com.cytatec.game.view;

/** The expense-details pane's listener (the pane reports nothing yet). */
final class ExpensePaneListener implements GameExpenseDetailsView.ExpenseListener {
    ExpensePaneListener(AccountPopup popup) {
    }
}
