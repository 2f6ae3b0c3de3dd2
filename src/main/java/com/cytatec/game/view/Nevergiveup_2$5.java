package com.cytatec.game.view;

/** The expense-details pane's listener (the pane reports nothing yet). */
final class Nevergiveup_2$5 implements GameExpenseDetailsView.ExpenseListener {
    Nevergiveup_2$5(AccountPopup popup) {
    }
}
