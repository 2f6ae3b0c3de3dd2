/*
 * End-to-end pay tests: a Player fixture supplies the server, the host's callback log, the
 * activity and the channel. Each test signs up, calls JuyouChannel.pay and drives the pay dialog
 * that opens. pay clears the callback log first, so each check sees only that payment's callbacks,
 * and it waits for a dialog newer than the one shown before. Outcomes are cancel or success
 * callbacks carrying the order's cpOrderId and ext, toasts, and activities started for outside pay
 * apps.
 */
package com.cytatec.game.Itallowsyoutocpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Player.click;
import static support.Player.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralevex.sdk.JuyouChannel;
import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import support.Await;
import support.Player;

/** Pay through JuyouChannel.pay with a user signed in through the login dialog. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Player game;
    private List<String> got;
    private Activity activity;
    private ActivityController<Activity> controller;
    private JuyouChannel channel;

    @Before
    public void start() {
        game = new Player();
        // got is the host's own list, not a copy, so it fills as the SDK reports.
        got = game.host;
        activity = game.activity;
        controller = game.controller;
        channel = game.channel;
    }

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void payingSignedOutOpensTheLoginDialog() {
        pay("6");
        // Signed out, pay opens the login dialog in place of the pay dialog.
        assertNotNull(view("btn_login"));
    }

    @Test
    public void plainDialogTakesTheCouponOffAndClosingCancels() {
        signIn();
        pay("6");
        // A 6 yuan order gets a 5 yuan coupon taken off, leaving 1 yuan to pay.
        assertEquals("-5元", text("tv_game_pay_coupon"));
        assertEquals("￥1.0", text("tv_money"));
        click("fl_pay_user_coupon");
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Picking the first item in the coupon picker takes the coupon off, and the price goes
        // back to 6.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Await.until(() -> view("tv_money") != null && text("tv_money").equals("￥6.0"));
        click("fl_close");
        // Closing the dialog reports a cancel carrying the cpOrderId from the order.
        assertEquals("onPayCancel cpOrderId=cp-1", MultiSDK.getInstance().last());
    }

    @Test
    public void discountDialogShowsTheRateAndAShortCoinBalanceCancels() {
        signIn();
        pay("200");
        assertEquals("200.0元", text("tv_item_price_discount"));
        assertEquals("8.5折", text("tv_item_discount"));
        // (20000 - 500 coupon) x 0.85 cents
        assertEquals("165.75元", text("tv_item_real_pay_discount"));
        click("fl_pay_PTB_discount");
        // Paying from a coin balance that is too small shows 余额不足 and reports a cancel.
        click("tv_game_pay_imm");
        Await.until(() -> got.contains("onPayCancel cpOrderId=cp-1"));
        assertTrue(ShadowToast.showedToast("余额不足"));
    }

    @Test
    public void tokenBalancePays() {
        signIn();
        pay("6");
        // The token-balance option pays at once; success carries the game order id, cpOrderId and
        // ext from the order.
        click("game_rb_pay_db");
        click("btn_pay");
        Await.until(() -> got.contains("onPaySuccess orderId=game-1 cpOrderId=cp-1 ext=x"));
    }

    @Test
    public void outsideAppPaymentLeftUnpaidCancelsOnResume() {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = app.activityInfo.name = "pay.app";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")), app);
        signIn();
        pay("6");
        click("game_rb_pay_more");
        click("game_rb_pay_alipay");
        click("btn_pay");
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The pay app is opened with a weixin view intent.
        assertEquals("weixin", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        // Returning without paying: pause then resume triggers the order check, which reports a
        // cancel.
        controller.pause().resume();
        Await.until(() -> got.contains("onPayCancel cpOrderId=cp-1"));
    }

    @Test
    public void htmlOrderHandsTheAppAddressOnAndQueriesOnResume() {
        signIn();
        pay("6");
        // With the default option the order comes back as HTML, loaded into a WebView added as the
        // last child of the content frame.
        click("btn_pay");
        final FrameLayout content = activity.findViewById(android.R.id.content);
        Await.until(() -> content.getChildAt(content.getChildCount() - 1) instanceof WebView);
        WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        String url = html.replaceAll("(?s).*'(alipays://[^']*)'.*", "$1");
        // The web client claims that address and starts an activity with it instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        // The server marks the order named in the address as paid, so the check on resume reports
        // success.
        game.server.markPaid(Uri.parse(url).getQueryParameter("orderId"));
        controller.pause().resume();
        Await.until(() -> got.contains("onPaySuccess orderId=game-1 cpOrderId=cp-1 ext=x"));
    }

    @Test
    public void withoutThePayAppTheOrderIsQueriedAndCancelled() {
        signIn();
        pay("6");
        click("game_rb_pay_more");
        click("game_rb_pay_alipay");
        click("btn_pay");
        // No app is registered here, so the SDK checks the order, shows 支付失败 and cancels without
        // starting any activity.
        Await.until(() -> got.contains("onPayCancel cpOrderId=cp-1"));
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void signIn() {
        game.signUp("payer", "secret1");
    }

    private void pay(String yuan) {
        got.clear();
        // Captured so the wait below ends only on a newly shown dialog.
        final Dialog before = ShadowDialog.getLatestDialog();
        // The amount is given in yuan as text, along with the ids that come back in the callbacks.
        channel.pay(new OrderInfo().set("money", yuan).set("productName", "gems").set("productId", "g1").set("serverId", "1")
                .set("roleId", "r1").set("roleName", "Hero").set("orderId", "game-1").set("cpOrderId", "cp-1").set("extString", "x"), activity);
        Await.until(() -> ShadowDialog.getLatestDialog() != before);
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }
}
