package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;

public final class Youlllivethroughyourpain {
    private Youlllivethroughyourpain() {
    }

    /** Equal strings; null equals only null. */
    public static boolean Nevergiveup(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
