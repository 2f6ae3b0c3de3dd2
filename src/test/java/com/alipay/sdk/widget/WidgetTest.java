/*
 * Robolectric tests of the pay web window widgets, run by advancing the main looper's clock with
 * idle. The close and back buttons each report once to the window's callback and stay disabled for
 * exactly 256 ms. The host's close animation hides the window and destroys its web view but leaves
 * it attached, while the remove animation detaches it and reports its key. The loading controller
 * shows one dialog however often show is called and hides it after 15 seconds.
 */
package com.alipay.sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Built fresh for each test, since JUnit creates a new instance per test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<String>();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds a window whose callback records taps in events; "back?" marks a back report that
     * names some other window.
     */
    private WebViewWindow window(final String key) {
        final WebViewWindow w = new WebViewWindow(activity, key);
        w.callback = new WebViewWindow.Callback() {
            public void onCloseClicked() {
                events.add("close");
            }

            public void onBackClicked(WebViewWindow window) {
                events.add(window == w ? "back" : "back?");
            }
        };
        return w;
    }

    private void tapOnceAndReenable(View button, String event) {
        events.clear();
        button.performClick();
        assertEquals(List.of(event), events);
        assertFalse(button.isEnabled());
        // 255 ms later the button is still disabled and 1 ms more enables it, pinning the delay at
        // exactly 256 ms.
        idle(255);
        assertFalse(button.isEnabled());
        idle(1);
        assertTrue(button.isEnabled());
    }

    @Test
    public void closeAndBackTapsReachCallbackOnceAndReenableAfter256ms() {
        WebViewWindow w = window("k");
        tapOnceAndReenable(w.closeButton, "close");
        tapOnceAndReenable(w.backButton, "back");
    }

    @Test
    public void closeAnimationClosesWindowThenRemoveAnimationDetachesItAndReportsKey() {
        WindowHost host = new WindowHost(activity);
        host.closeListener = new WindowHost.CloseListener() {
            public void onWindowClosed(String key) {
                events.add(key);
            }
        };
        WebViewWindow first = window("pay-1");
        WebViewWindow second = window("pay-2");
        host.addView(first);
        host.addView(second);
        activity.setContentView(host);

        host.playCloseAnimation(first);
        // After 1000 ms the closed window is hidden and its web view destroyed, but it stays a
        // child of the host and no key is reported.
        idle(1000);
        assertEquals(View.GONE, first.getVisibility());
        assertTrue(shadowOf(first.webView).wasDestroyCalled());
        assertSame(host, first.getParent());
        assertTrue(events.isEmpty());

        host.playRemoveAnimation(second);
        idle(1000);
        assertNull(second.getParent());
        assertEquals(List.of("pay-2"), events);
    }

    @Test
    public void loadingDialogShowsOnceAndMessage1HidesIt() {
        LoadingController controller = new LoadingController(activity, false);
        controller.show();
        // The second show must not open a second dialog; the count below stays 1.
        controller.show();
        idle(0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(controller.dialog.isShowing());
        // Still showing at 14999 ms and gone at 15000 ms, counted from the idle(0) after show.
        idle(14999);
        assertTrue(controller.dialog.isShowing());
        idle(1);
        assertFalse(controller.dialog.isShowing());
    }
}
