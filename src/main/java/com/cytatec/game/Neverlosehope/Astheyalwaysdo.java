package com.cytatec.game.Neverlosehope;

/** Access to the SDK server's service. */
public class Astheyalwaysdo {
    private static final Alwayshavefait_2 SERVICE = new Alwayshavefait_2();

    public static Alwayshavefait_2 Nevergiveup() {
        return SERVICE;
    }
}
