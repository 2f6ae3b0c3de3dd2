package com.cytatec.game.Itallowsyoutocpe;

/** Keeps the init data (decrypted JSON) the server sent at start-up. */
public class Astheyalwaysdo {
    private static String initData;

    public static void Alwayshavefait(String json) {
        initData = json;
    }

    public static String getInitData() {
        return initData;
    }
}
