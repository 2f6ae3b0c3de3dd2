/*
 * Robolectric tests of the SDK's toast helper. A shown text becomes a bottom-centred toast at the
 * vertical offset held in SdkManager's gravity config, and a null text shows nothing. With app
 * notifications turned off, the text is shown instead as a view attached to the resumed activity's
 * content frame, and no system toast appears.
 */
package com.Nevergiveup.Nevergiveup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.cytatec.game.GameSDK;
import com.cytatec.game.Itallowsyoutocpe.LayoutUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void toastSitsWhereInitSdkPlacedTheHostAndNullShowsNothing() {
        com.Nevergiveup.Nevergiveup.ToastUtils.show("saved");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toast.getGravity());
        // The offset is read from SdkManager rather than fixed, so the test follows whatever the
        // config holds.
        assertEquals(SdkManager.gravityConfig.getYOffset(), toast.getYOffset());

        com.Nevergiveup.Nevergiveup.ToastUtils.show(null);
        // The count is still 1 after show(null), so the null call added no toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withNotificationsOffTheTextShowsInTheResumedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are switched off before initSDK and before the activity starts; that is
        // the state in which the helper takes the in-app view path.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        GameSDK.getInstance().initSDK(app, "1", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        com.Nevergiveup.Nevergiveup.ToastUtils.show("offline");
        TextView shown = (TextView) SdkManager.host.getView();
        assertEquals("offline", shown.getText().toString());
        assertEquals(LayoutUtils.getContentFrame(activity), shown.getParent());
        // No system toast was shown on that path.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
