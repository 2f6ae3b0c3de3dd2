/*
 * Draws toasts inside the app's own window. show puts the host's TextView into the resumed
 * activity's content and starts a fade-in, and the listener chain removes it later.
 */
package com.Nevergiveup.Nevergiveup;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Nevergiveup.AppContextCallback;

/**
 * For apps whose notifications are off (the system drops their toasts): the host view fades in over
 * the resumed activity's content; ShowAnimationListener and HideAnimationListener take it away.
 */
public class LegacyHelper extends DefaultHelper {

    public LegacyHelper(Context context) {
        super(context);
    }

    @Override
    void show(CharSequence text) {
        Activity activity = AppContextCallback.resumed;
        TextView view = (TextView) getView();
        // With no resumed activity, for instance between one pause and the next resume, the text
        // is dropped silently.
        if (activity == null) {
            return;
        }
        // A view can have only one parent, so it is detached from wherever an earlier toast left
        // it before addContentView adds it again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setText(text);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, getGravity());
        // The same Y offset goes to both margins, so it lifts a bottom-gravity view and lowers a
        // top-gravity one.
        params.topMargin = params.bottomMargin = getYOffset();
        activity.addContentView(view, params);
        Animation in = new AlphaAnimation(0f, 1f);
        in.setDuration(200);
        in.setAnimationListener(SdkManager.listener);
        view.startAnimation(in);
    }
}
