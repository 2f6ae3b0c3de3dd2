/*
 * Null-tolerant string equality, used to compare the string codes in server replies.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    /** Equal strings; null equals only null. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
