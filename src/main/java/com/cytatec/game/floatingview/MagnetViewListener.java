package com.cytatec.game.floatingview;

/** What the floating ball reports. */
public interface MagnetViewListener {
    /** The ball was dragged to a new place. */
    void onMoved();

    /** The ball was tapped. */
    void onClick();

    /** The ball's close action (a long press). */
    void onClose();
}
