/*
 * Wallet pane inflated from the named layout; bindViews wires the coupon entry's tap to the
 * listener given at construction, and that listener decides what opens, so the pane itself holds
 * no navigation.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;

/** Wallet tab: its entry leads to the coupons that can be received. */
class WalletView extends GameBaseView {
    private WalletListener listener;

    WalletView(Context context, WalletListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    final String getLayoutName() {
        return "game_pop_wallet_view";
    }

    @Override
    final void bindViews() {
        find("game_wallet_coupon").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is the one passed to the constructor and is not replaced
                // afterwards.
                listener.onCoupons();
            }
        });
    }

    /**
     * Single callback the pane reports; WalletCouponsListener implements it to open the coupon
     * list.
     */
    interface WalletListener {
        void onCoupons();
    }
}
