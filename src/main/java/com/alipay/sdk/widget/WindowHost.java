/*
 * Hosts web windows and fades one out over 300 ms, passing the animation's end to
 * CloseAnimationListener or RemoveWindowAnimationListener. closeListener takes a window key
 * through onWindowClosed.
 */
package com.alipay.sdk.widget;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/** Holds web windows and plays their close (fade, then close) and remove (fade, then detach) animations. */
final class WindowHost extends FrameLayout {
    interface CloseListener {
        void onWindowClosed(String key);
    }

    CloseListener closeListener;
    private Animation animation;

    WindowHost(Context context) {
        super(context);
    }

    void playCloseAnimation(WebViewWindow window) {
        play(window, new CloseAnimationListener(this, window));
    }

    void playRemoveAnimation(WebViewWindow window) {
        // The remove listener is also given the window's key.
        play(window, new RemoveWindowAnimationListener(this, window, window.key));
    }

    /** One animation at a time: a request while another plays is dropped. */
    private void play(WebViewWindow window, AnimationAdapter listener) {
        // The guard stays shut until destroyAnimation clears the field. Until that happens, every
        // later close or remove request is dropped.
        if (animation != null) {
            return;
        }
        animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(listener);
        window.startAnimation(animation);
    }

    void destroyAnimation() {
        animation = null;
    }

    /**
     * Empty base, so the two listeners override only the callbacks they need; being inner classes,
     * they each keep a reference to this host.
     */
    class AnimationAdapter implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
}
