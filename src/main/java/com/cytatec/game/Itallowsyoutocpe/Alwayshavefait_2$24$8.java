package com.cytatec.game.Itallowsyoutocpe;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Must run after layout. Before layout getWidth is 0, which is always below the threshold and
 * would always shrink frame.
 */
final class LayoutSizeRunnable implements Runnable {
    final Alwayshavefait_2$24 outer;
    final RelativeLayout layout;
    final FrameLayout frame;

    LayoutSizeRunnable(Alwayshavefait_2$24 o, RelativeLayout layout, FrameLayout frame){
        outer = o;
        this.layout = layout;
        this.frame = frame;
    }

    @Override
    public final void run() {
        // A row narrower than four converted 36 units gets a 35-unit square frame with a 40-unit
        // top margin.
        if (layout.getWidth() < LayoutUtils.dip2px(outer.this$0.hostActivity, 36.0f) * 4) {
            int size = LayoutUtils.dip2px(outer.this$0.hostActivity, 35.0f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.topMargin = LayoutUtils.dip2px(outer.this$0.hostActivity, 40.0f);
            frame.setLayoutParams(layoutParams);
        }
    }
}
