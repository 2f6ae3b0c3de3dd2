/*
 * Static registry that wires the toast parts together. Callers pass each part to register, which
 * sorts it by type into a static field, and then call init to bind the hide listener to the chosen
 * host. The other toast classes read these fields directly, so the context and the host must be
 * registered before the first toast.
 */
package com.Nevergiveup.Nevergiveup;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Nevergiveup.AppContextCallback;
import com.Nevergiveup.Nevergiveup.Nevergiveup.GravityConfig;

/** The toast set-up: GameSDK.initSDK registers each part here, and ToastUtils shows through {@link #host}. */
public final class SdkManager {
    public static ShowAnimationListener listener;
    public static HideAnimationListener closeListener;
    public static GravityConfig gravityConfig;
    public static DefaultHelper host;
    static Context context;

    private SdkManager() {
    }

    /**
     * Order matters. The Context check comes first, so an Activity is stored as context, and a
     * View must come after a DefaultHelper because it is handed to host.setView.
     */
    public static void register(Object part) {
        if (part instanceof Context) {
            // Storing the application context means this static field keeps no activity alive.
            context = ((Context) part).getApplicationContext();
        } else if (part instanceof AppContextCallback) {
            ((AppContextCallback) part).register();
        } else if (part instanceof ShowAnimationListener) {
            listener = (ShowAnimationListener) part;
        } else if (part instanceof HideAnimationListener) {
            closeListener = (HideAnimationListener) part;
        } else if (part instanceof GravityConfig) {
            gravityConfig = (GravityConfig) part;
        } else if (part instanceof DefaultHelper) {
            host = (DefaultHelper) part;
        } else if (part instanceof View) {
            host.setView((View) part);
        }
    }

    /** False when the app's notifications are off: the system then drops its toasts. */
    public static boolean isSupported(Context context) {
        // areNotificationsEnabled exists from API 24 on, so older releases short-circuit to true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /** The host's view: white text on a dark rounded box. */
    public static TextView createHost(Context context) {
        TextView view = new TextView(context);
        // With density 3.0, pad is 36 px. That gives 72 px left and right, 36 px top and bottom,
        // and a 36 px corner radius.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        view.setTextColor(Color.WHITE);
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xCC000000);
        box.setCornerRadius(pad);
        view.setBackground(box);
        return view;
    }

    /** Binds the hide listener to the host registered last. */
    public static void init() {
        if (closeListener != null) {
            closeListener.setHost(host);
        }
    }
}
