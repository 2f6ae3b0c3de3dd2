/*
 * Implements the withdrawal-account pane's listener, whose interface declares no methods, so there
 * is nothing to handle.
 */
package com.cytatec.game.view;

/** The withdrawal-account pane's listener (the pane reports nothing yet). */
final class DrawAccountPaneListener implements GameDrawSetAccountView.DrawAccountListener {
    DrawAccountPaneListener(AccountPopup popup) {
    }
}
