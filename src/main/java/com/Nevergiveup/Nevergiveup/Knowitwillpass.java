package com.Nevergiveup.Nevergiveup;

import android.text.TextUtils;

/** Every toast of the SDK. */
public final class Knowitwillpass {
    private Knowitwillpass() {
    }

    /** Shows the text; null or empty shows nothing (server messages are passed unchecked). */
    public static void Nevergiveup(String text) {
        if (!TextUtils.isEmpty(text)) {
            SdkManager.host.show(text);
        }
    }
}
