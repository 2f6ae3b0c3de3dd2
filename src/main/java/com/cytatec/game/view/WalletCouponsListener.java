/*
 * Bridges the wallet pane's coupon tap to the popup: it asks the popup's parent view to show the
 * popup's promotion list pane in place of the current one.
 */
package com.cytatec.game.view;

/** The wallet's coupon entry: shows the coupon list. */
final class WalletCouponsListener implements WalletView.WalletListener {
    final AccountPopup popup;

    WalletCouponsListener(AccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCoupons() {
        popup.parentView.showPane(popup.promotionListView);
    }
}
