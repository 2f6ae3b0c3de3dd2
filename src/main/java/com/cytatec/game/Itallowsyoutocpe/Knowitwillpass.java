package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/** Layout helpers. */
public final class Knowitwillpass {
    private Knowitwillpass() {
    }

    /** The activity's content FrameLayout. */
    public static FrameLayout Nevergiveup(Activity activity) {
        return (FrameLayout) activity.findViewById(android.R.id.content);
    }

    /** dp to px, rounded. */
    public static int Nevergiveup(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
