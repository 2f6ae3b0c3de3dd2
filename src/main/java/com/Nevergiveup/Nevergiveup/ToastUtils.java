/*
 * Single entry point for SDK toasts: non-empty text goes to whichever host SdkManager holds.
 */
package com.Nevergiveup.Nevergiveup;

import android.text.TextUtils;

/** Every toast of the SDK. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows the text; null or empty shows nothing (server messages are passed unchecked). */
    public static void show(String text) {
        // A null that callers pass through msg + "" arrives as "null" and is shown.
        if (!TextUtils.isEmpty(text)) {
            SdkManager.host.show(text);
        }
    }
}
