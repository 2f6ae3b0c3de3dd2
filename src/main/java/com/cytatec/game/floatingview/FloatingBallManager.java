/*
 * Keeps one MagnetView, created from the SDK context, and moves it between activities' content
 * frames. createMagnetView must run before attach, which otherwise does nothing. attach takes the
 * ball out of its previous parent first, because a View can have only one parent and addView would
 * throw. container records the frame it was last attached to.
 */
package com.cytatec.game.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cytatec.game.GameSDK;
import com.cytatec.game.Itallowsyoutocpe.LayoutUtils;

/** The one floating ball and the activity content it is in; GameUI moves it to each started activity. */
public class FloatingBallManager {
    private static final FloatingBallManager INSTANCE = new FloatingBallManager();

    /** The ball; null until {@link #createMagnetView()}. */
    public MagnetView magnetView;
    /** The content FrameLayout the ball is in. */
    public FrameLayout container;

    public static FloatingBallManager getInstance() {
        return INSTANCE;
    }

    /** The activity's content FrameLayout. */
    public static FrameLayout getActivityRoot(Activity activity) {
        return LayoutUtils.getContentFrame(activity);
    }

    /** Creates the ball once. */
    public void createMagnetView() {
        if (magnetView == null) {
            magnetView = new MagnetView(GameSDK.getInstance().getContext());
        }
    }

    /** Puts the ball into the activity's content, taking it out of the container it was in. */
    public void attach(Activity activity) {
        FrameLayout root = getActivityRoot(activity);
        if (magnetView == null || root == null) {
            return;
        }
        // Attaching again to the same frame keeps the ball where it is. Only a new frame adds it
        // again, at the left edge, centred vertically, 48dp square.
        if (magnetView.getParent() != root) {
            if (magnetView.getParent() != null) {
                ((ViewGroup) magnetView.getParent()).removeView(magnetView);
            }
            int size = LayoutUtils.dip2px(activity, 48);
            root.addView(magnetView, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        // Set even when root was already the parent, so after a successful attach container always
        // names the frame that holds the ball.
        container = root;
    }

    public FrameLayout getContainer() {
        return container;
    }
}
