package com.cytatec.game.view;

/** The withdrawal-account pane's listener (the pane reports nothing yet). */
final class Nevergiveup_2$6 implements GameDrawSetAccountView.DrawAccountListener {
    Nevergiveup_2$6(AccountPopup popup) {
    }
}
