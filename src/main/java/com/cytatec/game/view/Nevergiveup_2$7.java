package com.cytatec.game.view;

/** The withdrawal pane's listener (the pane reports nothing yet). */
final class Nevergiveup_2$7 implements GameDrawMoneyView.DrawMoneyListener {
    Nevergiveup_2$7(AccountPopup popup) {
    }
}
