/*
 * Drives the account centre pane end to end. Each test gets a fresh Player, signs up, taps the
 * ball to open the popup, then clicks and types into that popup's views found by resource name.
 * Server replies arrive on another thread, so every networked step goes through Await.until, which
 * idles the main looper until a toast, a page change or a UserSession field shows the result. The
 * bind helpers read the verification code the server recorded through lastCode instead of a typed
 * guess.
 */
package com.cytatec.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.Player.click;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.bean.UserBean;
import com.dralevex.sdk.MultiSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Await;
import support.Player;

/** The account centre, signed in through the login dialog and opened by a tap on the ball. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    /**
     * Recreated before every test; stop must run after each one to close the server and turn real
     * view animations back off.
     */
    private Player game;
    private PopupWindow popup;

    @Before
    public void signInAndOpen() {
        game = new Player();
        game.signUp("player", "secret1");
        // openCentre returns only once the pane's record button exists, so views can be looked up
        // straight away.
        popup = game.openCentre();
    }

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void ballOpensTheAccountPaneWithAccountAndUserNames() {
        assertTrue(popup.isShowing());
        assertEquals("账号：player", text("game_tv_account"));
        // The user line carries the sub-account that signUp picked, the first row of its list.
        assertEquals("用户：小号1", text("game_tv_user"));
    }

    @Test
    public void changePasswordRefusesEmptyFieldsThenChangesWithTheImageCode() {
        click(view("game_change_psw"));
        // The image code is filled in asynchronously; the submit that follows, with every field
        // empty, must be refused locally with the fill-in toast.
        Await.until(() -> !text("game_tv_code").isEmpty());
        click(view("game_btn_submit"));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type("game_et_first", "wrong");
        type("game_et_second", "secret2");
        // Copying the shown image code means only the wrong old password can make this attempt
        // fail.
        type("game_et_code", text("game_tv_code"));
        click(view("game_btn_submit"));
        // The wait also requires the code text to be non-empty again, because the next attempt
        // copies it.
        Await.until(() -> ShadowToast.showedToast("原密码错误") && !text("game_tv_code").isEmpty());
        type("game_et_first", "secret1");
        type("game_et_code", text("game_tv_code"));
        click(view("game_btn_submit"));
        // Success is the toast together with the record button being back in the pane, which shows
        // the pane returned to the account page.
        Await.until(() -> ShadowToast.showedToast("密码已修改") && view("game_account_record") != null);
    }

    @Test
    public void phoneBindsAndUnbindsWithTheSentCode() {
        bind("game_bind_phone", "13800000001");
        assertEquals("13800000001", user().getPhoneNum());
        unbind("game_bind_phone", "13800000001");
        // An unbound phone reads back as the empty string, not null.
        assertEquals("", user().getPhoneNum());
    }

    @Test
    public void emailBindsAndUnbindsAndAWrongCodeIsRefused() {
        click(view("game_bind_email"));
        click(view("game_tv_get_code"));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type("game_et_account", "p@example.com");
        // No code was requested for this address, so any code must draw the wrong-code toast from
        // the server.
        type("game_et_code", "000000x");
        click(view("game_btn_submit"));
        Await.until(() -> ShadowToast.showedToast("验证码错误"));
        // Leaving the email form here lets bind open it afresh from the account page.
        click(view("game_back"));
        bind("game_bind_email", "p@example.com");
        assertEquals("p@example.com", user().geteMail());
        unbind("game_bind_email", "p@example.com");
        assertEquals("", user().geteMail());
    }

    @Test
    public void idCardIsVerifiedWithTheImageCode() {
        click(view("game_bind_id_card"));
        Await.until(() -> !text("game_tv_code").isEmpty());
        type("game_et_first", "张三");
        type("game_et_second", "11010119900101123X");
        type("game_et_code", text("game_tv_code"));
        click(view("game_btn_submit"));
        // The session's authentication flag and real name are checked on the UserBean that
        // UserSession holds, so the pane must update that object and not only the server.
        Await.until(() -> ShadowToast.showedToast("实名认证成功") && user().getAuthentication());
        assertEquals("张三", user().getRealName());
    }

    @Test
    public void payRecordsListTheUsersOrders() {
        final boolean[] ordered = new boolean[1];
        // The order goes straight through the API client, not the pay flow; its amount 600 shows
        // in the record row as ￥6.00, which is 600 divided by 100.
        com.cytatec.game.Neverlosehope.ApiClient.getService().createOrder(RequestParams.payOrderParams(user().getUserID(), "1", "600",
                "g1", "gems", "gems", "1", "600", "" + user().getSubAccountId(), "Hero", "1", "r1", "cp-1", "1", "", "", ""))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ordered[0] = true;
                    }
                });
        // ordered is a one-element array so that the anonymous callback can set it; the wait idles
        // until the reply has run.
        Await.until(() -> ordered[0]);
        click(view("game_account_record"));
        final ListView list = (ListView) view("game_record_list");
        Await.until(() -> list.getCount() == 1);
        String row = list.getAdapter().getItem(0).toString();
        // The row text doubles as the failure message, so a mismatch shows what the adapter
        // produced.
        assertTrue(row, row.contains("gems  ￥6.00  未支付"));
    }

    @Test
    public void logoutFromThePaneReachesMultiSdk() {
        click(view("game_logout"));
        // The popup closes at once on the click, but the logout report reaches MultiSDK later, so
        // it is awaited.
        assertFalse(popup.isShowing());
        Await.until(() -> "onLogoutSuccess".equals(MultiSDK.getInstance().last()));
        // user() must still return an object after logout; only its user id is cleared to null.
        assertNull(user().getUserID());
    }

    @Test
    public void destroyNeedsABoundPhoneAndThenOpensTheDestroyDialog() {
        // With no phone bound, the destroy entry only toasts and closes the popup, so the centre
        // is reopened before a phone is bound.
        click(view("game_destory_account"));
        assertEquals("请先绑定手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        popup = game.openCentre();
        bind("game_bind_phone", "13800000002");
        click(view("game_destory_account"));
        // Player.view searches the latest dialog, not this popup: the destroy form opens as a
        // dialog with the bound phone already filled in.
        assertNotNull(Player.view("btn_destory_account"));
        assertEquals("13800000002", ((TextView) Player.view("et_account")).getText().toString());
    }

    /**
     * Shared by phone and email. It requests a code, waits for the server to record one for that
     * account, submits it, and waits for the pane to return to the account page.
     */
    private void bind(String entry, String account) {
        click(view(entry));
        type("game_et_account", account);
        click(view("game_tv_get_code"));
        Await.until(() -> game.server.lastCode(account) != null);
        // Right after a code is sent, the get-code button is expected to be disabled.
        assertFalse(view("game_tv_get_code").isEnabled());
        type("game_et_code", game.server.lastCode(account));
        click(view("game_btn_submit"));
        Await.until(() -> ShadowToast.showedToast("绑定成功") && view("game_account_record") != null);
    }

    private void unbind(String entry, String account) {
        click(view(entry));
        // In unbind mode the account field already holds the bound value, so nothing is typed into
        // it.
        assertEquals(account, text("game_et_account"));
        click(view("game_tv_get_code"));
        Await.until(() -> game.server.lastCode(account) != null);
        type("game_et_code", game.server.lastCode(account));
        click(view("game_btn_submit"));
        Await.until(() -> ShadowToast.showedToast("解绑成功") && view("game_account_record") != null);
    }

    private static UserBean user() {
        return UserSession.LoginUser.getUser();
    }

    /**
     * A name with no matching view in the pane gives null, which several waits use to tell the
     * pane's pages apart.
     */
    private View view(String id) {
        return popup.getContentView().findViewById(ResourceUtils.getId("id", id));
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(String id, String text) {
        ((TextView) view(id)).setText(text);
    }
}
