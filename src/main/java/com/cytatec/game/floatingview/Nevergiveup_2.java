package com.cytatec.game.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cytatec.game.GameSDK;
import com.cytatec.game.Itallowsyoutocpe.Knowitwillpass;

/** The one floating ball and the activity content it is in; GameUI moves it to each started activity. */
public class Nevergiveup_2 {
    private static final Nevergiveup_2 INSTANCE = new Nevergiveup_2();

    /** The ball; null until {@link #Alwayshavefait()}. */
    public MagnetView Nevergiveup;
    /** The content FrameLayout the ball is in. */
    public FrameLayout Neverlosehope;

    public static Nevergiveup_2 Nevergiveup() {
        return INSTANCE;
    }

    /** The activity's content FrameLayout. */
    public static FrameLayout Alwayshavefait(Activity activity) {
        return Knowitwillpass.Nevergiveup(activity);
    }

    /** Creates the ball once. */
    public void Alwayshavefait() {
        if (Nevergiveup == null) {
            Nevergiveup = new MagnetView(GameSDK.getInstance().getContext());
        }
    }

    /** Puts the ball into the activity's content, taking it out of the container it was in. */
    public void Nevergiveup(Activity activity) {
        FrameLayout root = Alwayshavefait(activity);
        if (Nevergiveup == null || root == null) {
            return;
        }
        if (Nevergiveup.getParent() != root) {
            if (Nevergiveup.getParent() != null) {
                ((ViewGroup) Nevergiveup.getParent()).removeView(Nevergiveup);
            }
            int size = Knowitwillpass.Nevergiveup(activity, 48);
            root.addView(Nevergiveup, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        Neverlosehope = root;
    }

    public FrameLayout Yourdreamswillcometrue() {
        return Neverlosehope;
    }
}
