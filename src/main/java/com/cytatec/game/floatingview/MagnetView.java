/*
 * A draggable ball that turns touches into click, move or close events for a MagnetViewListener. A
 * press starts a long-press timer. Moving past the touch slop cancels the timer and drags the
 * view. On release, a drag snaps the ball to a side and reports onMoved, and a press with neither
 * drag nor close reports onClick. If the timer fires first, closed is set and onClose runs, and
 * the rest of that gesture neither drags nor clicks.
 */
package com.cytatec.game.floatingview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** The floating ball: a solid circle that can be dragged and snaps to the nearer side when let go. */
public class MagnetView extends View {
    private final int touchSlop;
    private MagnetViewListener listener;
    private float downX, downY, lastX, lastY;
    /**
     * Both flags are reset on each press and decide which single event the gesture ends in.
     */
    private boolean moved, closed;
    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            closed = true;
            if (listener != null) {
                listener.onClose();
            }
        }
    };

    public MagnetView(Context context) {
        super(context);
        // Scaled slop in pixels, so the drag threshold matches other views on this device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFF7A00);
        setBackground(circle);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because coordinates relative to the view would
                // shift as the view itself moves.
                downX = lastX = x;
                downY = lastY = y;
                moved = closed = false;
                postDelayed(close, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the press point, not the last point, so slow drifting
                // adds up. With a slop of 24, an offset of 15 by 20 gives 25 and starts a drag.
                if (!moved && !closed && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                    removeCallbacks(close);
                }
                if (moved) {
                    // Moves by the change since the last event, so the finger keeps its place on
                    // the ball.
                    setX(getX() + x - lastX);
                    setY(getY() + y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(close);
                if (moved) {
                    View parent = (View) getParent();
                    // Snaps by the ball's centre. In a 1080px-wide parent, a 144px ball at x 400
                    // has its centre at 472, below 540, and goes to 0. At x 500 its centre is 572,
                    // so it goes to 936.
                    animate().x(getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth()).start();
                    if (listener != null) {
                        listener.onMoved();
                    }
                } else if (!closed && listener != null) {
                    listener.onClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the timer but leaves the ball where it was dragged, with no snap
                // and no callback.
                removeCallbacks(close);
                break;
            default:
                break;
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }
}
