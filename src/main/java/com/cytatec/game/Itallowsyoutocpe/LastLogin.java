/*
 * Reads and writes the last account and password in a private SharedPreferences file reached
 * through GameSDK's context. All methods are static and need GameSDK to hold a context before any
 * call.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytatec.game.GameSDK;

/** The last successful login, kept on the device so that the login dialog can fill it in. */
public final class LastLogin {
    private LastLogin() {
    }

    private static SharedPreferences prefs() {
        return GameSDK.getInstance().getContext().getSharedPreferences("game_last_login", Context.MODE_PRIVATE);
    }

    public static void save(String account, String password) {
        // apply writes in the background, and both keys are stored in one edit.
        prefs().edit().putString("account", account).putString("password", password).apply();
    }

    /** The last account, "" when none. */
    public static String getAccount() {
        return prefs().getString("account", "");
    }

    /** The last password, "" when none. */
    public static String getPassword() {
        return prefs().getString("password", "");
    }
}
