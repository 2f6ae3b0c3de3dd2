/*
 * Shows text toasts: show(CharSequence) builds a fresh system toast on SdkManager.context and
 * copies this host's gravity and offsets onto it. It then passes the toast to show(Toast), which
 * subclasses override.
 */
package com.Nevergiveup.Nevergiveup;

import android.content.Context;
import android.widget.Toast;

/** The toast host: keeps the view and the placement; each text goes out as a system text toast. */
public class DefaultHelper extends Toast {

    public DefaultHelper(Context context) {
        super(context);
    }

    void show(CharSequence text) {
        Toast toast = Toast.makeText(SdkManager.context, text, Toast.LENGTH_SHORT);
        // Placement comes from this host, so whatever gravity was set on the host decides where
        // every toast sits.
        toast.setGravity(getGravity(), getXOffset(), getYOffset());
        show(toast);
    }

    void show(Toast toast) {
        toast.show();
    }
}
