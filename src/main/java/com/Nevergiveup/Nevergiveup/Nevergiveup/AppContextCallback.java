/*
 * Keeps a static reference to the activity now in the foreground, updated from the application's
 * lifecycle callbacks once register has been called.
 */
package com.Nevergiveup.Nevergiveup.Nevergiveup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.cytatec.game.Itallowsyoutocpe.ActivityLifecycleAdapter;

/** Tracks the application's resumed activity, where LegacyHelper shows its toasts. */
public class AppContextCallback extends ActivityLifecycleAdapter {
    public static Activity resumed;
    private final Application application;

    public AppContextCallback(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public void register() {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the recorded activity clears the field, so a late pause from another activity
        // cannot wipe out a newer resume.
        if (resumed == activity) {
            resumed = null;
        }
    }
}
