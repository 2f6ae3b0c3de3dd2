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
    private final Nevergiveup_2 balls = Nevergiveup_2.Nevergiveup();

    private Activity started() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void ballMovesToTheLastAttachedActivity() {
        Activity first = started();
        Activity second = started();
        balls.Alwayshavefait();
        balls.Nevergiveup(first);
        assertSame(Nevergiveup_2.Alwayshavefait(first), balls.Nevergiveup.getParent());

        balls.Nevergiveup(second);
        FrameLayout root = Nevergiveup_2.Alwayshavefait(second);
        assertSame(root, balls.Nevergiveup.getParent());
        assertSame(root, balls.Yourdreamswillcometrue());
        assertEquals(-1, Nevergiveup_2.Alwayshavefait(first).indexOfChild(balls.Nevergiveup));
    }

    @Test
    public void tapOpensLongPressClosesAndDragIsNeither() {
        balls.Alwayshavefait();
        balls.Nevergiveup(started());
        MagnetView ball = balls.Nevergiveup;
        final List<String> calls = new ArrayList<>();
        ball.setMagnetViewListener(new Alwayshavefait_2() {
            public void Nevergiveup() {
                calls.add("moved");
            }

            public void Neverlosehope() {
                calls.add("tap");
            }

            public void Alwayshavefait() {
                calls.add("close");
            }
        });
        touch(ball, MotionEvent.ACTION_DOWN, 0);
        touch(ball, MotionEvent.ACTION_UP, 0);
        touch(ball, MotionEvent.ACTION_DOWN, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        touch(ball, MotionEvent.ACTION_UP, 0);
        touch(ball, MotionEvent.ACTION_DOWN, 0);
        touch(ball, MotionEvent.ACTION_MOVE, 200);
        touch(ball, MotionEvent.ACTION_UP, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("tap", "close", "moved"), calls);
    }

    private static void touch(MagnetView ball, int action, float x) {
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }
}
