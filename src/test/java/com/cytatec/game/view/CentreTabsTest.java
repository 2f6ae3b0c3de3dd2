/*
 * Exercises the centre's other tabs after the same sign-up and ball tap as the account tests.
 * These cover the gift list with its paging header and footer, a double claim, the notice red dot,
 * wallet coupons, and the service and app-download links. Lists are read through their adapters,
 * and rows leaves out header and footer views, so a page load that adds nothing shows up as an
 * unchanged count. Outside apps are checked through the intents the activity started, and every
 * server-backed step waits with Await.until.
 */
package com.cytatec.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Player.click;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import support.Await;
import support.Player;

/** The centre's other tabs, signed in through the login dialog and opened by a tap on the ball. */
@RunWith(RobolectricTestRunner.class)
public class CentreTabsTest {
    private Player game;
    private Activity activity;
    private PopupWindow popup;

    @Before
    public void signInAndOpen() {
        game = new Player();
        activity = game.activity;
        game.signUp("player", "secret1");
        popup = game.openCentre();
    }

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void giftPagesThenClaimShowsTheCodeAndASecondTapCopiesIt() {
        click(view("game_rb_gift"));
        final ListView list = (ListView) view("game_gift_rv");
        Await.until(() -> rows(list) == 3);
        // getCount includes the header and footer, so getCount minus one is the footer, whose
        // first child is the load-more text.
        final TextView more = (TextView) ((ViewGroup) row(list, list.getCount() - 1)).getChildAt(0);
        click(more);
        // The footer going back to its idle label marks the end of the load, and the row count
        // staying at 3 shows it added no rows.
        Await.until(() -> "加载更多".contentEquals(more.getText()));
        assertEquals(3, rows(list));
        final TextView header = (TextView) row(list, 0);
        // Item 0 is the header; tapping it refreshes, and it returns to its pull-down label when
        // done.
        click(header);
        Await.until(() -> "下拉刷新".contentEquals(header.getText()));
        assertEquals(3, rows(list));

        // The claim button reads 领取 until a claim succeeds; then its text becomes the gift code,
        // and a second tap copies that code to the clipboard instead of claiming again.
        assertEquals("领取", claim(list).getText().toString());
        click(claim(list));
        Await.until(() -> !"领取".contentEquals(claim(list).getText()));
        String code = claim(list).getText().toString();
        click(claim(list));
        assertEquals("礼包码已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aClaimTappedTwiceBeforeTheReplyIsRefusedOnce() {
        click(view("game_rb_gift"));
        final ListView list = (ListView) view("game_gift_rv");
        Await.until(() -> rows(list) == 3);
        View first = claim(list);
        // Two performClick calls with no idle between them send both requests before either reply,
        // so one claim must succeed and the other must bring the already-claimed toast.
        first.performClick();
        first.performClick();
        Await.until(() -> ShadowToast.showedToast("已领取过该礼包") && !"领取".contentEquals(claim(list).getText()));
    }

    @Test
    public void redDotShowsWhileAnArticleIsUnread() {
        final AppRadioButton noti = (AppRadioButton) view("game_rb_noti");
        // The dot must appear from the initial unread state, before the tab is opened.
        Await.until(noti::isShowSmallDot);
        click(noti);
        ListView list = (ListView) view("game_article_list");
        Await.until(() -> rows(list) == 2);
        // Positions 1 and 2 are the two articles, since position 0 is the header; opening one
        // shows its text in an alert dialog.
        list.performItemClick(null, 1, 0);
        assertEquals("新服今日10点开启。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        list.performItemClick(null, 2, 0);
        // The dot goes away only after both articles have been opened.
        Await.until(() -> !noti.isShowSmallDot());
    }

    @Test
    public void walletLeadsToTheCouponsAndOneIsReceivedOnce() {
        click(view("game_rb_promotion"));
        click(view("game_wallet_coupon"));
        final ListView list = (ListView) view("game_promotion_list");
        Await.until(() -> list.getCount() == 2);
        String first = ((TextView) row(list, 0)).getText().toString();
        // The same row is tapped twice: the first tap receives the coupon and the second is
        // refused, and the received coupon leaves the list, so two rows become one with a
        // different first row.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        Await.until(() -> ShadowToast.showedToast("领取成功") && ShadowToast.showedToast("优惠券不可领取")
                && list.getCount() == 1);
        assertFalse(first.contentEquals(((TextView) row(list, 0)).getText()));
        click(view("game_promotion_back"));
        // Back returns to the wallet page, where the coupon entry is shown again.
        assertTrue(view("game_wallet_coupon").isShown());
    }

    @Test
    public void serviceOpensAQqChatOrSaysQqIsMissing() {
        click(view("game_rb_service"));
        // The first tap must start an activity for exactly this chat address.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With checkActivities(true), Robolectric's startActivity throws when nothing resolves the
        // intent, so the second tap takes the not-installed path and its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(view("game_rb_service"));
        Await.until(() -> ShadowToast.showedToast("您还没有安装QQ，请先安装软件"));
    }

    @Test
    public void appDownloadOpensTheAddressAndShowsTheMessage() {
        click(view("game_rb_appdownload"));
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The download address is the server's base url followed by app/game.apk, and the toast
        // must read ok.
        assertEquals(game.server.url() + "app/game.apk", intent.getDataString());
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }

    private static int rows(ListView list) {
        // Items minus headers and footers: a gift list with one header, one footer and three gifts
        // has a count of 5 and 3 rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter with no convertView, so it reflects the
        // adapter's current data even if the ListView has not laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static TextView claim(ListView list) {
        // Position 1 is the first gift, just after the header.
        return (TextView) row(list, 1).findViewById(ResourceUtils.getId("id", "game_gift_get"));
    }

    private View view(String id) {
        return popup.getContentView().findViewById(ResourceUtils.getId("id", id));
    }
}
