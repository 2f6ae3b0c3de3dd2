/*
 * Chains the in-window toast's animations. After the 200 ms fade-in it starts a fade-out that
 * waits 2000 ms and runs 200 ms, and hands that animation's end to closeListener.
 */
package com.Nevergiveup.Nevergiveup;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** When the host view has faded in, keeps it two seconds and then fades it out. */
public class ShowAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation out = new AlphaAnimation(1f, 0f);
        out.setStartOffset(2000);
        out.setDuration(200);
        out.setAnimationListener(SdkManager.closeListener);
        // The fade-out runs on SdkManager.host's view, so the host must be the one whose view just
        // faded in.
        SdkManager.host.getView().startAnimation(out);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
