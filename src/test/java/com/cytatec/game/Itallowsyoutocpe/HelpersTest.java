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
        GameSDK.getInstance().setR_File_Name(app.getPackageName());
        int id = Justhavepatience.Nevergiveup("style", "CommDialog");
        assertEquals("style/CommDialog", app.getResources().getResourceName(id).split(":")[1]);
        assertEquals(0, Justhavepatience.Nevergiveup("style", "NoSuchStyle"));
    }

    @Test
    public void signOutLeavesAnEmptyUser() {
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup(new Gson().fromJson("{\"userID\":\"7\",\"account\":\"ann\"}", UserBean.class));
        assertTrue(Nevergiveup1.Tryingtimeswillpass.Itallowsyoutocpe);
        assertEquals("7", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());

        Nevergiveup1.Tryingtimeswillpass.Alwayshavefait();
        assertFalse(Nevergiveup1.Tryingtimeswillpass.Itallowsyoutocpe);
        assertNull(Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID());
    }

    @Test
    public void countdownDisablesTheButtonUntilEndedEarly() {
        TextView button = new TextView(app);
        button.setText("获取验证码");
        Neverlosehope_2 countdown = new Neverlosehope_2(button);
        countdown.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(button.isEnabled());
        assertEquals("59s", button.getText().toString());

        countdown.onFinish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
