/*
 * Ends the fade-out of the in-window toast by taking the host's view out of its parent, so the
 * next show can attach it again.
 */
package com.Nevergiveup.Nevergiveup;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/** When the host view has faded out, takes it off the screen. */
public class HideAnimationListener implements Animation.AnimationListener {
    private DefaultHelper host;

    public void setHost(DefaultHelper host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // host is set by SdkManager.init; if this runs before that, it throws a
        // NullPointerException.
        View view = host.getView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
