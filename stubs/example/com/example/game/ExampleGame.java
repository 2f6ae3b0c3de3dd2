package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralevex.sdk.JuyouChannel;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.example.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Stand-in for the game: one activity that creates JuyouChannel and calls init, then makes the
 * channel calls a game makes, as typed on standard input, and lets a person answer the SDK's
 * dialogs (screen, type, click, back, ball, hold). MultiSDK prints each callback it receives, and
 * each app that the SDK starts prints as "started: <its address>". The device has a stand-in of the
 * outside pay app: an activity that takes weixin:// addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    static final String HELP = "commands: login | pay <yuan> | role | logout | switch | show | hide | destroy | exit | fcm"
            + " | extend | screen (the top window's views) | type <id> <text> | click <id or text> (a list row: picks it) | back | ball (tap it)"
            + " | hold (long-press the ball) | resume (back from an outside pay app) | help | quit";

    public static class GameActivity extends Activity {
        JuyouChannel channel;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
            channel = new JuyouChannel(this);
            channel.init(this);
        }
    }

    private int toastsSeen;
    private int orders;

    @Test
    public void play() throws Exception {
        ShadowView.setUseRealViewAnimations(true);
        SdkServer server = SdkServer.start();
        ResolveInfo payApp = new ResolveInfo();
        payApp.activityInfo = new ActivityInfo();
        payApp.activityInfo.packageName = payApp.activityInfo.name = "outside.pay.app";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")), payApp);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        settle();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] words = line.trim().split(" ", 3);
            try {
                run(words, game, controller);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            settle();
            for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; ) {
                System.out.println("started: " + started.getDataString());
            }
        }
        server.stop();
    }

    private void run(String[] words, final GameActivity game, ActivityController<GameActivity> controller) {
        JuyouChannel channel = game.channel;
        String command = words[0];
        if (command.equals("login")) {
            channel.login(game);
        } else if (command.equals("pay")) {
            orders++;
            channel.pay(new OrderInfo().set("money", words.length > 1 ? words[1] : "6").set("productName", "60 gems")
                    .set("productId", "gems60").set("productDesc", "60 gems").set("serverId", "1").set("serverName", "S1")
                    .set("roleId", "r1").set("roleName", "Hero").set("roleLevel", "10").set("orderId", "game-order-" + orders)
                    .set("cpOrderId", "cp-" + orders).set("extString", "ext-" + orders), game);
        } else if (command.equals("role")) {
            channel.setRoleInfo(new RoleInfo().set("serverId", "1").set("serverName", "S1").set("roleId", "r1")
                    .set("roleName", "Hero").set("roleLevel", "10"), 1, game);
        } else if (command.equals("logout")) {
            channel.logout(game);
        } else if (command.equals("switch")) {
            channel.switchAccount(game);
        } else if (command.equals("show")) {
            channel.showFloatWindow(game);
        } else if (command.equals("hide")) {
            channel.hideFloatWindow(game);
        } else if (command.equals("destroy")) {
            channel.destoryFloatWindow(game);
        } else if (command.equals("exit")) {
            channel.exit(game);
        } else if (command.equals("fcm")) {
            channel.fcm(new IFcmCallback() {
                @Override
                public void onSuccess(FcmInfo info) {
                    System.out.println("fcm: " + info);
                }
            }, game);
        } else if (command.equals("extend")) {
            channel.extendFunction(game, 1, null, null);
        } else if (command.equals("screen")) {
            print(top(), "");
        } else if (command.equals("type")) {
            ((EditText) find(top(), words[1])).setText(words.length > 2 ? words[2] : "");
        } else if (command.equals("click")) {
            View view = find(top(), words.length > 2 ? words[1] + " " + words[2] : words[1]);
            if (view == null) {
                System.out.println("no such view on the screen: " + words[1]);
            } else if (!(view.getParent() instanceof AdapterView) || !pick((AdapterView<?>) view.getParent(), view)) {
                view.performClick();
            }
        } else if (command.equals("back")) {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (command.equals("ball") || command.equals("hold")) {
            View ball = com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView;
            if (ball == null || !ball.isShown()) {
                System.out.println("the ball is not on the screen");
            } else {
                tap(ball, command.equals("hold") ? ViewConfiguration.getLongPressTimeout() + 100 : 50);
            }
        } else if (command.equals("resume")) {
            controller.pause().resume();
        } else {
            System.out.println(HELP);
        }
    }

    /** Runs what the main thread has queued until the server's replies have arrived. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        if (ShadowToast.shownToastCount() != toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The topmost window other than a toast. */
    private static View top() {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; ; i--) {
            View root = WindowManagerGlobal.getInstance().getRootView(names[i]);
            if (((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_TOAST) {
                return root;
            }
        }
    }

    private static String name(View view) {
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof EditText) {
            text += " hint \"" + ((EditText) view).getHint() + "\"";
        }
        if (!name(view).isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name(view) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    /** The visible view with that id name, or else with that text. */
    private static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(name(view)) || view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A list row: the list's item click for its position; false when the list takes none. */
    private static boolean pick(AdapterView<?> list, View row) {
        int position = list.getPositionForView(row);
        return list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Touches the view and lets it go after that many milliseconds have passed on the main looper. */
    private static void tap(View view, long millis) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
