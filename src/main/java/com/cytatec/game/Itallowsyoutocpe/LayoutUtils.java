/*
 * Static view helpers: one returns the host activity's root content frame, and the other turns dp
 * sizes into whole pixels using the screen density.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/** Layout helpers. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** The activity's content FrameLayout. */
    public static FrameLayout getContentFrame(Activity activity) {
        return (FrameLayout) activity.findViewById(android.R.id.content);
    }

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel, so 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
