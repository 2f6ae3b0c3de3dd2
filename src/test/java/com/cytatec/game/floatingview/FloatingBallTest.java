/*
 * Checks two behaviours of the floating ball that FloatingBallManager holds as magnetView, using
 * Robolectric activities. The first test checks that attaching the ball to a second activity moves
 * it out of the first activity's root into the second's. The second test checks that a scripted
 * touch sequence reaches the ball's listener as a tap, a long press and a drag, in that order.
 * Both tests call createMagnetView and attach before they read magnetView.
 */
package com.cytatec.game.floatingview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatingBallTest {
    /**
     * Fetched once for each test object; the tests read magnetView and getContainer from it rather
     * than from a view they hold themselves.
     */
    private final FloatingBallManager balls = FloatingBallManager.getInstance();

    private Activity started() {
        // setup drives the activity through create, start and resume, so its content root exists
        // before the ball is attached to it.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void ballMovesToTheLastAttachedActivity() {
        Activity first = started();
        Activity second = started();
        balls.createMagnetView();
        balls.attach(first);
        assertSame(FloatingBallManager.getActivityRoot(first), balls.magnetView.getParent());

        balls.attach(second);
        FrameLayout root = FloatingBallManager.getActivityRoot(second);
        assertSame(root, balls.magnetView.getParent());
        assertSame(root, balls.getContainer());
        // indexOfChild gives -1 for a view that is not a child, so this proves the ball left the
        // first root rather than being in both.
        assertEquals(-1, FloatingBallManager.getActivityRoot(first).indexOfChild(balls.magnetView));
    }

    @Test
    public void tapOpensLongPressClosesAndDragIsNeither() {
        balls.createMagnetView();
        balls.attach(started());
        MagnetView ball = balls.magnetView;
        final List<String> calls = new ArrayList<>();
        ball.setMagnetViewListener(new MagnetViewListener() {
            public void onMoved() {
                calls.add("moved");
            }

            public void onClick() {
                calls.add("tap");
            }

            public void onClose() {
                calls.add("close");
            }
        });
        // The first down and up at x 0 is a tap. The second down is held for the long-press
        // timeout before its up. The third down, move to x 200 and up is a drag. The list must
        // come out exactly tap, close, moved, so neither the long press nor the drag may also fire
        // onClick.
        touch(ball, MotionEvent.ACTION_DOWN, 0);
        touch(ball, MotionEvent.ACTION_UP, 0);
        touch(ball, MotionEvent.ACTION_DOWN, 0);
        // Advancing the paused main looper by the long-press timeout lets the view's delayed
        // long-press check run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        touch(ball, MotionEvent.ACTION_UP, 0);
        touch(ball, MotionEvent.ACTION_DOWN, 0);
        touch(ball, MotionEvent.ACTION_MOVE, 200);
        touch(ball, MotionEvent.ACTION_UP, 200);
        // A further second of looper time lets any callback the drag posted with a delay run
        // before the list is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("tap", "close", "moved"), calls);
    }

    private static void touch(MagnetView ball, int action, float x) {
        // Every event has down time and event time 0 and y 10; only the action and x change, so
        // the drag covers 200 pixels in x.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }
}
