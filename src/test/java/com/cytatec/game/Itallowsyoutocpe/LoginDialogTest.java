/*
 * Drives the SDK's login dialog end to end through a Player fixture, which starts a local server,
 * a host activity and the channel; each test gets a fresh Player and stops it afterwards. Steps
 * find views by resource id in the topmost non-alert dialog, click them and drain the main looper,
 * then wait with Await for server replies. Outcomes are read from the host's recorded callbacks,
 * the latest toast, and the latest alert's message. Helpers register, pass the real-name form,
 * pick a sub-account and bind a phone through the SDK's own requests.
 */
package com.cytatec.game.Itallowsyoutocpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatec.game.bean.SimpleBean;
import com.dralevex.sdk.MultiSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import support.Await;
import support.Player;

/** Login, registration, real name, sub-account, reset password and destroy account, driven as a user. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    /**
     * MultiSDK's singleton records every callback the SDK sends to the game; the tests read it
     * after each step.
     */
    private final MultiSDK host = MultiSDK.getInstance();
    private Player game;

    @Before
    public void start() {
        game = new Player();
    }

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void registeredAccountLogsInWithItsUser() {
        String uid = signUpWithRealName("player1");
        assertEquals("onLoginSuccess uid=" + uid + " account=player1", host.last());
        // A second login prefills the account just registered, so only the login button is
        // pressed.
        game.channel.login(game.activity);
        assertEquals("player1", text("et_account"));
        click("btn_login");
        // The login goes through the sub-account list before success is reported again with the
        // same user id.
        chooseFirstSubAccount();
        assertEquals("onLoginSuccess uid=" + uid + " account=player1", host.last());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndFails() {
        // Only the password is typed below, so the account field must already hold player2.
        game.signUp("player2", "pw123456");
        game.channel.login(game.activity);
        type("et_password", "wrong");
        click("btn_login");
        Await.until(() -> host.last().startsWith("onLoginFailed"));
        // The server's refusal text reaches both the failure callback and an alert over the
        // dialog.
        assertEquals("onLoginFailed 账号或密码错误", host.last());
        assertEquals("账号或密码错误", prompt());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        game.channel.login(game.activity);
        game.server.stop();
        click("btn_login");
        // An empty account is refused first, before the password is looked at.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type("et_account", "someone");
        click("btn_login");
        settle();
        // A request would have failed on the stopped server with the network toast.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after both refusals, and the host saw nothing but the init
        // callback.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[onInitSuccess]", host.received.toString());
    }

    @Test
    public void realNameFormShowsTheServersRefusal() {
        register("player4");
        type("et_real_name", "张三");
        // A three-digit id number is refused with a toast; the form stays visible and the done
        // panel stays hidden.
        type("et_id_number", "123");
        click("btn_real_name");
        Await.until(() -> "请输入正确的姓名和身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view("ll_real_name").getVisibility());
        assertEquals(View.GONE, view("ll_real_name_done").getVisibility());
    }

    @Test
    public void passwordIsResetWithTheCodeSentToTheBoundPhone() {
        // Signed up verified: the login after the reset goes straight to the sub-accounts.
        String uid = signUpWithRealName("player5");
        bindPhone(uid, "13800000005");
        game.channel.login(game.activity);
        click("tv_forget_password");
        assertEquals("player5", text("et_account"));
        // Pressed twice: once on the account step, and again on the step that shows the bound
        // phone.
        click("btn_next");
        Await.until(() -> text("tv_safe_info").contains("13800000005"));
        click("btn_next");
        click("tv_get_verification_code");
        Await.until(() -> "验证码已发送".equals(prompt()));
        // The reset form reuses the et_account and et_password ids, and both get the new password.
        type("et_account", "newpass1");
        type("et_password", "newpass1");
        // The code is read from the server's record of what it sent to that phone.
        type("et_verification_code", game.server.lastCode("13800000005"));
        click("btn_login");
        Await.until(() -> "密码重置成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Back on the login form, the new password signs in to the same user id.
        type("et_password", "newpass1");
        click("btn_login");
        chooseFirstSubAccount();
        assertEquals("onLoginSuccess uid=" + uid + " account=player5", host.last());
    }

    @Test
    public void destroyingTheAccountSignsOut() {
        game.signUp("player6", "pw123456");
        // signUp leaves the user signed in, so the id is read from the session.
        String uid = UserSession.LoginUser.getUser().getUserID();
        bindPhone(uid, "13800000006");
        // Read articles leave the account centre's red dot (an endless shake animation) off.
        call(DialogUtil.api().readArticle(DialogUtil.req("userId", uid, "id", "1")));
        call(DialogUtil.api().readArticle(DialogUtil.req("userId", uid, "id", "2")));
        // The account centre opened by tapBall is looked up as the most recently added window root
        // rather than through the dialog list.
        game.tapBall();
        settle();
        String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
        WindowManagerGlobal.getInstance().getRootView(roots[roots.length - 1])
                .findViewById(id("game_destory_account")).performClick();
        click("tv_get_verification_code");
        Await.until(() -> "验证码已发送".equals(prompt()));
        type("et_verification_code", game.server.lastCode("13800000006"));
        ((android.widget.CheckBox) view("checkbox_registration_protocol")).setChecked(true);
        // Both the code and the ticked agreement box are set before the destroy request.
        click("btn_destory_account");
        // Destroying reports onLogoutSuccess and clears the session as signOut does: a null id and
        // signedIn false.
        Await.until(() -> "onLogoutSuccess".equals(host.last()));
        assertNull(UserSession.LoginUser.getUser().getUserID());
        assertFalse(UserSession.LoginUser.signedIn);
    }

    /** Registers in the login dialog's register mode, up to the real-name form. */
    private void register(String account) {
        game.channel.login(game.activity);
        click("tv_register");
        type("et_account", account);
        type("et_password", "pw123456");
        click("btn_login");
        // Registration is over once the real-name form's button exists.
        Await.until(() -> view("btn_real_name") != null);
    }

    /** Registers, passes the real-name form and picks the first sub-account; returns the user id. */
    private String signUpWithRealName(String account) {
        register(account);
        type("et_real_name", "张三");
        type("et_id_number", "11010119900307123X");
        click("btn_real_name");
        Await.until(() -> view("ll_real_name_done").getVisibility() == View.VISIBLE);
        click("btn_real_name_next");
        chooseFirstSubAccount();
        return UserSession.LoginUser.getUser().getUserID();
    }

    private void chooseFirstSubAccount() {
        // Waits for at least two rows, then clicks the view the adapter builds for row 0, which
        // runs that row's own click handling.
        Await.until(() -> view("lv_sub_account") != null && ((ListView) view("lv_sub_account")).getCount() > 1);
        ListView list = (ListView) view("lv_sub_account");
        list.getAdapter().getView(0, null, list).performClick();
        // Done only when success is reported and the dialog has closed.
        Await.until(() -> host.last().startsWith("onLoginSuccess") && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Binds a phone as the account centre does (set-up, through the SDK's requests). */
    private void bindPhone(String uid, String phone) {
        // Sends a code with op "0" and binds with that same code, so the server holds the phone as
        // bound; setPhoneNum mirrors it in the local user.
        call(DialogUtil.api().sendCode(com.cytatec.game.Neverlosehope.RequestParams.sendCodeParams(phone, "0")));
        call(DialogUtil.api().bindPhone(DialogUtil.req("userId", uid, "phone", phone, "code", game.server.lastCode(phone), "op", "0")));
        UserSession.LoginUser.getUser().setPhoneNum(phone);
    }

    /**
     * Enqueues the request, waits until any reply arrives, then requires code "0". Only onSuccess
     * is overridden, so a failed request never fills reply and the wait does not end through it.
     */
    private static void call(com.cytatec.game.Nevergiveup.Http.Call request) {
        final Object[] reply = new Object[1];
        request.enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                reply[0] = result;
            }
        });
        Await.until(() -> reply[0] != null);
        assertEquals("0", ((SimpleBean) reply[0]).getCode());
    }

    private static String prompt() {
        // Null when no alert has been shown; otherwise the message of the most recent one, without
        // checking whether it is still showing.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? null : shadowOf(alert).getMessage().toString();
    }

    private static int id(String name) {
        return ResourceUtils.getId("id", name);
    }

    /** A view of the SDK's dialog (not of a prompt on top of it). */
    private static View view(String name) {
        // Walks back from the most recent dialog, skipping alerts; at least one non-alert dialog
        // must have been shown.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (!(shown.get(i) instanceof AlertDialog)) {
                // Null when that dialog has no such view, which the waits above poll for.
                return shown.get(i).findViewById(id(name));
            }
        }
    }

    private static String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private static void type(String name, String text) {
        ((EditText) view(name)).setText(text);
    }

    private static void click(String name) {
        view(name).performClick();
        // Drains the main looper so click handlers and posted UI work finish before the next step;
        // server replies still need Await.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void settle() {
        // A fixed half-second pause for work that has no event to wait for.
        long end = System.currentTimeMillis() + 500;
        Await.until(() -> System.currentTimeMillis() > end);
    }
}
