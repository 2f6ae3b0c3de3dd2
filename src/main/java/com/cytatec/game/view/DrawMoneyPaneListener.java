/*
 * Implements the withdrawal pane's listener, whose interface declares no methods.
 */
package com.cytatec.game.view;

/** The withdrawal pane's listener (the pane reports nothing yet). */
final class DrawMoneyPaneListener implements GameDrawMoneyView.DrawMoneyListener {
    DrawMoneyPaneListener(AccountPopup popup) {
    }
}
