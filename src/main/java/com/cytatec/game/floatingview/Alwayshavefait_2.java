package com.cytatec.game.floatingview;

/** What the floating ball reports. */
public interface Alwayshavefait_2 {
    /** The ball was dragged to a new place. */
    void Nevergiveup();

    /** The ball was tapped. */
    void Neverlosehope();

    /** The ball's close action (a long press). */
    void Alwayshavefait();
}
