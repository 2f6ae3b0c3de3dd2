package com.cytatec.game.view;

/** The top-up pane's listener (the pane reports nothing yet). */
final class Nevergiveup_2$4 implements TopupView.TopupListener {
    Nevergiveup_2$4(AccountPopup popup) {
    }
}
