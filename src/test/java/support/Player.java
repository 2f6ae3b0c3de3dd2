/*
 * Builds the shared fixture for the UI tests: a running SdkServer, a Robolectric activity with a
 * JuyouChannel whose init has completed, and helpers that act on views by resource name. signUp
 * walks the SDK's login, register, real-name and sub-account dialogs in order, waiting after each
 * server round trip. openCentre turns on real view animations and stop turns them off again; stop
 * also closes the server, so every test that builds a Player must call it.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.InitDataHolder;
import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.dralevex.sdk.JuyouChannel;
import com.dralevex.sdk.MultiSDK;
import com.example.server.SdkServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.util.List;

/**
 * A game as the host runs it: the server stand-in, an activity with JuyouChannel after init (the
 * init exchange done), and a player who signs up through the SDK's own dialogs.
 */
public final class Player {
    public final SdkServer server = SdkServer.start();
    /**
     * This is the same list object MultiSDK records into, not a copy, so clearing host clears what
     * MultiSDK has recorded.
     */
    public final List<String> host = MultiSDK.getInstance().received;
    public final ActivityController<Activity> controller;
    public final Activity activity;
    public final JuyouChannel channel;

    public Player() {
        // Session and init data live in static holders that outlast a test, so they are reset
        // first; otherwise the init wait would pass at once on the previous test's data.
        UserSession.LoginUser.signOut();
        InitDataHolder.setInitData(null);
        host.clear();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        channel = new JuyouChannel(activity);
        channel.init(activity);
        // init counts as finished once the server's reply has been stored in InitDataHolder.
        Await.until(() -> InitDataHolder.getInitData() != null);
    }

    /** Signs up in the login dialog's register mode, fills the real-name form, picks the first sub-account. */
    public void signUp(String account, String password) {
        channel.login(activity);
        click("tv_register");
        type("et_account", account);
        type("et_password", password);
        click("btn_login");
        Await.until(() -> view("btn_real_name") != null);
        type("et_real_name", "张三");
        type("et_id_number", "11010119900307123X");
        click("btn_real_name");
        Await.until(() -> view("btn_real_name_next").isShown());
        click("btn_real_name_next");
        Await.until(() -> view("lv_sub_account") != null && ((ListView) view("lv_sub_account")).getCount() > 1);
        ListView list = (ListView) view("lv_sub_account");
        // Row 0 is clicked through a freshly built row view, so the row's own click listener
        // handles the pick rather than the list's item click.
        list.getAdapter().getView(0, null, list).performClick();
        Await.until(() -> host.toString().contains("onLoginSuccess"));
    }

    /** The view of that id name in the latest dialog, or null. */
    public static View view(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Resource ids are resolved by name; no dialog, an unknown name or a view absent from the
        // dialog all give null.
        return dialog == null ? null : dialog.findViewById(ResourceUtils.getId("id", id));
    }

    public static void click(String id) {
        // Unlike click(View), this does not idle the looper afterwards; callers await whatever
        // they need.
        view(id).performClick();
    }

    /** Clicks the view, then runs what the click posted on the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(String id, String text) {
        ((TextView) view(id)).setText(text);
    }

    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Down and up at the same point with event times 50 ms apart, and the looper not advanced
        // in between, so the ball sees a tap and not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    public void tapBall() {
        tap(com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView);
    }

    /**
     * Taps the ball and waits for the account centre's pane; returns its popup. View animations run
     * for real from here on (until stop): Robolectric's own runner would step the red dot's endless
     * shake in every idle(), forever.
     */
    public PopupWindow openCentre() {
        ShadowView.setUseRealViewAnimations(true);
        tapBall();
        // The pane is taken as the application's latest popup, which must be the one the tap just
        // opened.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        Await.until(() -> popup.getContentView().findViewById(ResourceUtils.getId("id", "game_account_record")) != null);
        return popup;
    }

    public void stop() {
        ShadowView.setUseRealViewAnimations(false);
        server.stop();
    }
}
