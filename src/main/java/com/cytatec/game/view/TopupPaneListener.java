/*
 * Listener handed to the top-up pane; it takes the popup but keeps nothing and has no callbacks.
 */
package com.cytatec.game.view;

/** The top-up pane's listener (the pane reports nothing yet). */
final class TopupPaneListener implements TopupView.TopupListener {
    TopupPaneListener(AccountPopup popup) {
    }
}
