/*
 * Process-wide static holder: it returns whatever was last set, and null before anything is set.
 */
package com.cytatec.game.Itallowsyoutocpe;

/** Keeps the init data (decrypted JSON) the server sent at start-up. */
public class InitDataHolder {
    private static String initData;

    public static void setInitData(String json) {
        initData = json;
    }

    public static String getInitData() {
        return initData;
    }
}
