package com.cytatec.game.view;

/** The wallet's coupon entry: shows the coupon list. */
final class Nevergiveup_2$3 implements WalletView.WalletListener {
    final AccountPopup popup;

    Nevergiveup_2$3(AccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCoupons() {
        popup.parentView.Nevergiveup(popup.promotionListView);
    }
}
