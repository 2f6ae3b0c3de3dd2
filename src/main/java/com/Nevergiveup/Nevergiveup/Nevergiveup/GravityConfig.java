/*
 * Converts 64 dp to pixels once, at construction. With density 2.0 the offset is 128 px, and the
 * cast truncates, so a density of 1.33 gives 85.
 */
package com.Nevergiveup.Nevergiveup.Nevergiveup;

import android.content.Context;
import android.view.Gravity;

/** Where toasts sit: bottom centre, 64 dp up. */
public class GravityConfig {
    private final int yOffset;

    public GravityConfig(Context context) {
        yOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    public int getYOffset() {
        return yOffset;
    }
}
