/*
 * Adjusts the dbItem frame of the pay-style dialog once its row has a measured width. It shrinks
 * the frame when the row is narrower than four times 36 dp.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Must run after layout. Before layout getWidth is 0, which is always below the threshold and
 * would always shrink dbItem.
 */
final class LayoutSizeRunnable implements Runnable {
    final PayStyleCallback pay;
    final RelativeLayout payStyleRow;
    final FrameLayout dbItem;

    LayoutSizeRunnable(PayStyleCallback pay, RelativeLayout payStyleRow, FrameLayout dbItem){
        this.pay = pay;
        this.payStyleRow = payStyleRow;
        this.dbItem = dbItem;
    }

    @Override
    public final void run() {
        // A row narrower than four converted 36 units gets a 35-unit square frame with a 40-unit
        // top margin.
        if (payStyleRow.getWidth() < LayoutUtils.dip2px(pay.dialogUtil.hostActivity, 36.0f) * 4) {
            int size = LayoutUtils.dip2px(pay.dialogUtil.hostActivity, 35.0f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.topMargin = LayoutUtils.dip2px(pay.dialogUtil.hostActivity, 40.0f);
            // This replaces the frame's params entirely, so margins or rules from the layout are
            // dropped. Wider rows keep the layout's own params.
            dbItem.setLayoutParams(layoutParams);
        }
    }
}
