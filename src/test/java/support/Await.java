/*
 * Polls a condition for up to 10 seconds. Before each check it idles the paused main looper, and
 * it sleeps 20 ms between checks so replies from other threads can post their work. An exception
 * thrown by the condition or by the sleep is rethrown wrapped in an AssertionError.
 */
package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Idles the paused main looper until a condition holds (server replies arrive from another thread). */
public final class Await {
    private Await() {
    }

    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
