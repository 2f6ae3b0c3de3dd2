/*
 * Robolectric tests for three helpers: resource lookup by type and name in the package set on
 * GameSDK, signing a user into and out of the session, and the verification-code countdown on a
 * button. Each test builds its own objects except the session, which is shared static state.
 */
package com.cytatec.game.Itallowsyoutocpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.cytatec.game.GameSDK;
import com.cytatec.game.bean.UserBean;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void resourceIsFoundByTypeAndName() {
        // ResourceUtils searches this package, so the test app's own resources are the ones found.
        GameSDK.getInstance().setR_File_Name(app.getPackageName());
        int id = ResourceUtils.getId("style", "CommDialog");
        // getResourceName gives package:type/name; only the part after the colon is compared.
        assertEquals("style/CommDialog", app.getResources().getResourceName(id).split(":")[1]);
        // An unknown name gives 0 rather than an exception.
        assertEquals(0, ResourceUtils.getId("style", "NoSuchStyle"));
    }

    @Test
    public void signOutLeavesAnEmptyUser() {
        UserSession.LoginUser.signIn(new Gson().fromJson("{\"userID\":\"7\",\"account\":\"ann\"}", UserBean.class));
        assertTrue(UserSession.LoginUser.signedIn);
        assertEquals("7", UserSession.LoginUser.getUser().getUserID());

        UserSession.LoginUser.signOut();
        assertFalse(UserSession.LoginUser.signedIn);
        // After sign-out getUser still returns an object, only now with a null id.
        assertNull(UserSession.LoginUser.getUser().getUserID());
    }

    @Test
    public void countdownDisablesTheButtonUntilEndedEarly() {
        TextView button = new TextView(app);
        button.setText("获取验证码");
        TimeCount countdown = new TimeCount(button);
        countdown.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(button.isEnabled());
        // One second in, the button is disabled and reads 59s.
        assertEquals("59s", button.getText().toString());

        // Calling onFinish ends the count early, restoring the original text and enabling the
        // button; the five-second idle shows that no later tick undoes this.
        countdown.onFinish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
