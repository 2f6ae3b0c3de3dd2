/*
 * Plays the host game's side against JuyouChannel. Each test gets a Player that has built an
 * activity and finished init, may sign up, and then calls channel methods. The tests check what
 * MultiSDK recorded, UserSession state, the floating ball's visibility and the latest toast.
 * Replies arrive off the main thread, so results are awaited with Await.until.
 */
package com.dralevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cytatec.game.Itallowsyoutocpe.InitDataHolder;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IFcmCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import support.Await;
import support.Player;

/** The host's calls on the channel, with a player signed up through the SDK's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class JuyouChannelTest {
    private Player game;
    private JuyouChannel channel;

    @Before
    public void start() {
        game = new Player();
        channel = game.channel;
    }

    @After
    public void stop() {
        game.stop();
    }

    private View ball() {
        return com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView;
    }

    @Test
    public void initReportsSuccessAndKeepsTheServersInitData() {
        // host is MultiSDK's received list, which the Player constructor clears, so its first
        // entry must be the init report.
        assertEquals("onInitSuccess", game.host.get(0));
        // The held init data must be the server's reply, which contains the app id 10086.
        assertTrue(InitDataHolder.getInitData().contains("10086"));
    }

    @Test
    public void roleInfoIsSavedOnTheServer() {
        game.signUp("roleplayer", "secret1");
        channel.setRoleInfo(new RoleInfo().set("serverId", "1").set("serverName", "S1").set("roleId", "r1")
                .set("roleName", "Hero").set("roleLevel", "3"), 1, game.activity);
        // The role save reports to MultiSDK only after the server answers, so the latest callback
        // name is awaited.
        Await.until(() -> "onSetRoleInfoSuccess".equals(MultiSDK.getInstance().last()));
    }

    @Test
    public void logoutAndSwitchAccountSignOut() {
        game.signUp("leaver", "secret1");
        channel.showFloatWindow(game.activity);
        channel.logout(game.activity);
        Await.until(() -> "onLogoutSuccess".equals(MultiSDK.getInstance().last()));
        // After logout the session is signed out and the ball, having been shown, is hidden rather
        // than removed.
        assertFalse(UserSession.LoginUser.signedIn);
        assertEquals(View.GONE, ball().getVisibility());

        // Clearing host is needed because signUp waits for onLoginSuccess in that list, and the
        // first sign-up already put it there.
        game.host.clear();
        game.signUp("switcher", "secret1");
        channel.switchAccount(game.activity);
        Await.until(() -> "onLogoutSuccess".equals(MultiSDK.getInstance().last()));
    }

    @Test
    public void floatWindowShowsOnlyWhenSignedInClosesAndFollowsTheActivity() throws InterruptedException {
        channel.showFloatWindow(game.activity);
        // A condition that is always true just idles the main looper once, so a posted show has
        // run before the check; with nobody signed in, the ball stays gone.
        Await.until(() -> true);
        assertEquals(View.GONE, ball().getVisibility());
        game.signUp("floater", "secret1");
        channel.hideFloatWindow(game.activity);
        channel.showFloatWindow(game.activity);
        Await.until(() -> ball().getVisibility() == View.VISIBLE);
        channel.hideFloatWindow(game.activity);
        assertEquals(View.GONE, ball().getVisibility());

        channel.showFloatWindow(game.activity);
        Await.until(() -> ball().getVisibility() == View.VISIBLE);
        // hideFloatWindow is called from a plain thread, as a game thread would call it; the
        // handler captures anything thrown, and the ball must still be gone once the main looper
        // is idled.
        Thread gameThread = new Thread(() -> channel.hideFloatWindow(game.activity));
        final Throwable[] thrown = new Throwable[1];
        gameThread.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        gameThread.start();
        gameThread.join();
        Await.until(() -> ball().getVisibility() == View.GONE);
        assertNull(thrown[0]);

        channel.showFloatWindow(game.activity);
        Await.until(() -> ball().getVisibility() == View.VISIBLE);
        long now = SystemClock.uptimeMillis();
        // A down with no up, held for a second of looper time, is a long press; it must hide the
        // ball and toast the closed message.
        ball().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, ball().getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("悬浮球已关闭"));

        // Pausing and stopping the activity detaches the ball, and starting it again re-attaches
        // it, so the ball follows the activity's lifecycle.
        game.controller.pause().stop();
        assertFalse(ball().isAttachedToWindow());
        game.controller.start();
        assertTrue(ball().isAttachedToWindow());
    }

    @Test
    public void exitAsksFirstAndConfirmReportsExit() {
        channel.exit(game.activity);
        // exit first shows only a confirm dialog; onExitSuccess may be reported only after the
        // positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(game.host.contains("onExitSuccess"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> game.host.contains("onExitSuccess"));
    }

    @Test
    public void fcmReportsTheSignedInUser() {
        game.signUp("minor", "secret1");
        final FcmInfo[] got = new FcmInfo[1];
        channel.fcm(new IFcmCallback() {
            @Override
            public void onSuccess(FcmInfo info) {
                got[0] = info;
            }
        }, game.activity);
        // No wait comes before this check, so fcm must call back synchronously with the signed-in
        // user's id.
        assertEquals(UserSession.LoginUser.getUser().getUserID(), got[0].getUid());
    }

    @Test
    public void extendFunctionIsNotSupported() {
        // Function code 7 with null arguments must fall back to the not-supported toast.
        channel.extendFunction(game.activity, 7, null, null);
        assertEquals("不支持该功能", ShadowToast.getTextOfLatestToast());
    }
}
