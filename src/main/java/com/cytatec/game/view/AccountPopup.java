/*
 * Builds a full-height account-centre popup: a ParentView container whose right pane shows one
 * form or list at a time. The constructor creates the presenter, then the container, then one
 * instance of each pane, then the PopupWindow, and wires each pane's callbacks as it goes. A
 * callback either switches panes through parentView.showPane, resets a page counter and reloads a
 * list, or builds a parameter map and enqueues a request through ApiClient with a reply object
 * that is handed the presenter. Bind and verification-code requests go through presenter methods
 * instead. The logged-in user is read from UserSession each time a callback fires, not stored
 * here. Each create method rebuilds one field with the same wiring the constructor uses.
 */
package com.cytatec.game.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;

import java.util.TreeMap;

/**
 * Owns one PopupWindow whose content is parentView, plus one instance of each right-pane view.
 * Navigation happens by passing one of these fields to parentView.showPane(GameBaseView). The listeners
 * read the fields through AccountPopup.this when they fire, not when they are created. That is why
 * a listener built early can point at a view that is assigned further down the constructor.
 */
public final class AccountPopup {
    /**
     * The default pane. selectAccountView and tab 1 show it, and the onBack of every form except
     * the promotion list returns to it.
     */
    public AccountView accountView;

    /**
     * The context for every pane and the PopupWindow. It also supplies the display metrics for the
     * popup height and the decor view that show() anchors to.
     */
    public Activity activity;
    BindEmailView bindEmailView;
    PayRecordView payRecordView;
    protected GameDrawMoneyView drawMoneyView;
    WalletView walletView;
    GiftView giftView;
    /**
     * Created first in the constructor because the listeners read it. Every reply object is given
     * it, and it handles image-code refreshes, code sending and the bind calls.
     */
    com.cytatec.game.Alwayshavefait.AccountCentrePresenter presenter;
    BindPhoneView bindPhoneView;
    ArticlesView articlesView;
    ChangePswView changePswView;
    PromotionListView promotionListView;
    BindIdCardView bindIdCardView;
    GameDrawSetAccountView drawSetAccountView;
    TopupView topupView;

    /**
     * Called from the destroy-account entry before the popup is dismissed.
     */
    public interface OnAccountDestroyListener {
        void onAccountDestroy();
    }

    /**
     * Does the same thing as writing the public destroyListener field. The field may stay null,
     * and the click handler checks for that.
     */
    private void setOnAccountDestroyListener(OnAccountDestroyListener onAccountDestroyListener) {
        this.destroyListener = onAccountDestroyListener;
    }

    /**
     * Like the wallet, top-up and withdrawal panes, this one gets its own listener object and no
     * right-pane container.
     */
    GameExpenseDetailsView expenseDetailsView;
    /**
     * Handles both phone and email unbinding. The account listener calls setDelType with "0" or
     * "1" right before showing it.
     */
    DelBindView delBindView;

    /**
     * Stored, and passed on only to the presenter.
     */
    private GameUI gameUI;
    /**
     * 父容器 popupwindow contentView
     */
    public ParentView parentView;
    /**
     * Listeners call dismiss() on it. It is assigned at the end of the constructor, after they are
     * created, which works because they can only fire once the popup is shown.
     */
    public PopupWindow popupWindow;
    /**
     * Public and may be null.
     */
    public OnAccountDestroyListener destroyListener;

    /**
     * Shows the account pane and then calls setBtnChecked(0), so the highlighted button matches
     * the pane. show() calls this each time the popup opens.
     */
    public final void selectAccountView() {
        this.parentView.showPane(this.accountView);
        this.parentView.setBtnChecked(0);
    }

    /**
     * The order matters. presenter must exist before any listener can run, and parentView must
     * exist before any pane is built, because most panes take parentView.getRightView() as their
     * container. The popup is built last, since setContentView needs parentView.
     */
    public AccountPopup(GameUI gameUI, Activity activity, GameUIListener listener) {
        this.gameUI = gameUI;
        this.activity = activity;
        this.presenter = new com.cytatec.game.Alwayshavefait.AccountCentrePresenter(this, this.gameUI, listener);

        this.parentView = new ParentView(activity);
        this.parentView.setViewListener(new ParentView.ParentListener() {
            @Override
            public void onIconClick() {
                // Only dismisses. The dismiss listener registered in show() then makes the
                // floating ball visible again.
                AccountPopup.this.popupWindow.dismiss();
            }

            // Tabs 1 to 4 map to the account, gift, article and wallet panes. Any other number is
            // ignored.
            public void onTabSelected(int tab) {
                switch (tab) {
                    case 1:
                        AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
                        return;
                    case 2:
                        AccountPopup.this.parentView.showPane(AccountPopup.this.giftView);
                        // The page is reset to 1 before getData runs, so opening the gift tab
                        // again reloads from page 1 instead of carrying on from the last page
                        // loaded.
                        AccountPopup.this.giftView.page = 1;
                        AccountPopup.this.giftView.getData();
                        return;
                    case 3:
                        AccountPopup.this.parentView.showPane(AccountPopup.this.articlesView);
                        AccountPopup.this.articlesView.page = 1;
                        AccountPopup.this.articlesView.getData();
                        return;
                    case 4:
                        // Unlike the gift and article tabs, the wallet is shown without a reload
                        // call.
                        AccountPopup.this.parentView.showPane(AccountPopup.this.walletView);
                        return;
                    default:
                        return;
                }
            }
        });
        // The container comes from parentView, which is why parentView has to be built first.
        this.accountView = new AccountView(activity, this.parentView.getRightView());
        this.accountView.setListener(new AccountView.AccountListener() {
            public void onEntryClick(int viewId) {
                // viewId is compared with the value returned for each id name. If none match, the click
                // does nothing.
                if (viewId == ResourceUtils.getId("id", "game_account_record")) {
                    // Showing the record list resets currentPage to 1 and then calls getData, the
                    // same order the list tabs use.
                    AccountPopup.this.parentView.showPane(AccountPopup.this.payRecordView);
                    AccountPopup.this.payRecordView.currentPage = 1;
                    AccountPopup.this.payRecordView.getData();
                } else if (viewId == ResourceUtils.getId("id", "game_change_psw")) {
                    // The presenter refreshes the image code before the change-password pane is
                    // shown.
                    AccountPopup.this.presenter.refreshImageCode(AccountPopup.this.changePswView);
                    AccountPopup.this.parentView.showPane(AccountPopup.this.changePswView);
                } else if (viewId == ResourceUtils.getId("id", "game_bind_phone")) {
                    // The account has no phone when getPhoneNum() returns null or "", and the bind
                    // form opens. With a non-empty number the unbind pane opens in type "0".
                    if (TextUtils.isEmpty(UserSession.LoginUser.getUser().getPhoneNum())) {
                        AccountPopup.this.parentView.showPane(AccountPopup.this.bindPhoneView);
                    }else {
                        AccountPopup.this.delBindView.setDelType("0");
                        AccountPopup.this.parentView.showPane(AccountPopup.this.delBindView);

                    }
                } else if (viewId == ResourceUtils.getId("id", "game_bind_email")) {
                    // Same choice for email: an empty or null address opens the bind form,
                    // otherwise the unbind pane opens in type "1".
                    if (TextUtils.isEmpty(UserSession.LoginUser.getUser().geteMail())) {
                        AccountPopup.this.parentView.showPane(AccountPopup.this.bindEmailView);
                    }else {
                        AccountPopup.this.delBindView.setDelType("1");
                        AccountPopup.this.parentView.showPane(AccountPopup.this.delBindView);
                    }
                } else if (viewId == ResourceUtils.getId("id", "game_bind_id_card")) {
                    // The presenter sees the view first, then the pane is shown, and only then is
                    // onShow() called on the view.
                    AccountPopup.this.presenter.refreshImageCode(AccountPopup.this.bindIdCardView);
                    AccountPopup.this.parentView.showPane(AccountPopup.this.bindIdCardView);
                    AccountPopup.this.bindIdCardView.onShow();
                } else if (viewId == ResourceUtils.getId("id", "game_logout")) {
                    AccountPopup.this.popupWindow.dismiss();
                    // The popup is dismissed before the logout request is queued, so the UI closes
                    // without waiting for the reply. The presenter is copied into a local so it
                    // can be given to LogoutReply.
                    com.cytatec.game.Alwayshavefait.AccountCentrePresenter presenter = AccountPopup.this.presenter;
                    String userID = UserSession.LoginUser.getUser().getUserID();
                    // RequestParams.userParams builds the parameters from the user id alone, and
                    // LogoutReply handles the response through the presenter.
                    ApiClient.getService().logout(RequestParams.userParams(userID))
                            .enqueue(new com.cytatec.game.Alwayshavefait.LogoutReply(presenter));
                } else if (viewId == ResourceUtils.getId("id", "game_destory_account")) {
                    // The listener runs first and the popup is dismissed after it, whether or not
                    // a listener is set.
                    if (AccountPopup.this.destroyListener!= null) {
                        AccountPopup.this.destroyListener.onAccountDestroy();
                    }
                    AccountPopup.this.popupWindow.dismiss();
                    return;
                }
            }
        });
        this.giftView = new GiftView(activity, this.parentView.getRightView());
        // The listener object gets the whole popup rather than one pane, so it can reach any field
        // when it fires.
        this.giftView.setListener(new GiftClaimListener(this));
        this.articlesView = new ArticlesView(activity, this.parentView.getRightView(), new ArticleReadListener(this));
        this.promotionListView = new PromotionListView(activity, this.parentView.getRightView(), new PromotionListView.PromotionListener() {
            @Override
            public void onBack() {
                // Back from the promotion list goes to the wallet, not the account pane.
                AccountPopup.this.parentView.showPane(AccountPopup.this.walletView);
            }

            public void onReceiveCoupon(int id) {
                com.cytatec.game.Alwayshavefait.AccountCentrePresenter presenter = AccountPopup.this.presenter;
                String userID = UserSession.LoginUser.getUser().getUserID();
                // String concatenation turns the int from getSubAccountId into text.
                String gameUserId = "" + UserSession.LoginUser.getUser().getSubAccountId();
                String couponId = String.valueOf(id);
                PromotionListView promotionListView = AccountPopup.this.promotionListView;
                com.cytatec.game.Neverlosehope.ApiService api = ApiClient.getService();
                // newParams returns a TreeMap, which keeps keys in ascending string order.
                // Whatever order the puts run in, sign sees couponId, gameUserId, userId.
                TreeMap<String, String> map = RequestParams.newParams();
                map.put("userId", userID);
                map.put("gameUserId", gameUserId);
                map.put("couponId", couponId);
                api.receiveCoupon(RequestParams.sign(map))
                        .enqueue(new com.cytatec.game.Alwayshavefait.ReceiveCouponReply(presenter, promotionListView, couponId));
            }
        });
        // These five panes are built from the activity and a listener holding this popup. None of
        // them is passed parentView.getRightView().
        this.walletView = new WalletView(activity, new WalletCouponsListener(this));
        this.topupView = new TopupView(activity, new TopupPaneListener(this));
        this.drawSetAccountView = new GameDrawSetAccountView(activity, new DrawAccountPaneListener(this));
        this.expenseDetailsView = new GameExpenseDetailsView(activity, new ExpensePaneListener(this));
        this.drawMoneyView = new GameDrawMoneyView(activity, new DrawMoneyPaneListener(this));
        this.changePswView = new ChangePswView(activity, this.parentView.getRightView());
        this.changePswView.setListener(new ChangePswView.ChangePswListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            // Sends the current password, the new password and the image-code answer with its key
            // in one signed request. Its reply is given only the presenter.
            public void onSubmit(String password, String newPassword, String verifyCode, String verifyCodeKey) {
                com.cytatec.game.Alwayshavefait.AccountCentrePresenter presenter = AccountPopup.this.presenter;
                String userID = UserSession.LoginUser.getUser().getUserID();
                com.cytatec.game.Neverlosehope.ApiService api = ApiClient.getService();
                // TreeMap key order here is newPassWord, passWord, userId, verifycode,
                // verifycodekey. The last two are in that order because "verifycode" is a prefix
                // of "verifycodekey".
                TreeMap<String, String> map = RequestParams.newParams();
                map.put("userId", userID);
                map.put("passWord", password);
                map.put("newPassWord", newPassword);
                map.put("verifycode", verifyCode);
                map.put("verifycodekey", verifyCodeKey);
                api.changePassword(RequestParams.sign(map))
                        .enqueue(new com.cytatec.game.Alwayshavefait.ChangePasswordReply(presenter));
            }

            public void onRefreshImageCode() {
                // Asks the presenter for a new image code on the same view instance that is
                // currently stored in the field.
                AccountPopup.this.presenter.refreshImageCode(AccountPopup.this.changePswView);
            }
        });
        // ID-card form: back returns to the account pane, submit sends a signed request, and
        // refresh asks the presenter for a new image code.
        this.bindIdCardView = new BindIdCardView(activity, this.parentView.getRightView());
        this.bindIdCardView.setListener(new BindIdCardView.BindIdCardListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            public void onSubmit(String realName, String idNumber, String verifyCode, String verifyCodeKey) {
                com.cytatec.game.Alwayshavefait.AccountCentrePresenter presenter = AccountPopup.this.presenter;
                String userID = UserSession.LoginUser.getUser().getUserID();
                ParentView parentView = AccountPopup.this.parentView;
                com.cytatec.game.Neverlosehope.ApiService api = ApiClient.getService();
                // Keys reach sign in the order idNumber, realName, userId, verifycode,
                // verifycodekey.
                TreeMap<String, String> map = RequestParams.newParams();
                map.put("userId", userID);
                map.put("realName", realName);
                map.put("idNumber", idNumber);
                map.put("verifycode", verifyCode);
                map.put("verifycodekey", verifyCodeKey);
                api.submitIdCard(RequestParams.sign(map))
                        .enqueue(new com.cytatec.game.Alwayshavefait.IdCardReply(presenter, realName, idNumber, parentView));
            }

            public void onRefreshImageCode() {
                AccountPopup.this.presenter.refreshImageCode(AccountPopup.this.bindIdCardView);
            }
        });
        this.bindEmailView = new BindEmailView(activity, this.parentView.getRightView());
        this.bindEmailView.setListener(new BindEmailView.BindEmailListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            public void onGetCode(com.cytatec.game.Itallowsyoutocpe.TimeCount callback, String account) {
                // Email code requests always pass type "1" to sendCode, and the TimeCount from the
                // view is passed straight through.
                AccountPopup.this.presenter.sendCode(callback, account, "1");
            }

            public void onSubmit(String account, String code) {
                // Binding an email from this form passes "0" as the last argument.
                AccountPopup.this.presenter.bindEmail(UserSession.LoginUser.getUser().getUserID(), account, code, "0");
            }
        });
        this.delBindView = new DelBindView(activity, this.parentView.getRightView());
        this.delBindView.setListener(new DelBindView.DelBindListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            // The code type is not fixed here, because the view passes it in. This lets the one
            // pane request codes for phone or email.
            public void onGetCode(com.cytatec.game.Itallowsyoutocpe.TimeCount callback, String account, String type) {
                AccountPopup.this.presenter.sendCode(callback, account, type);
            }


            public void onSubmit(String account, String code, String type) {

                // type is the one set when the pane was opened. "0" (phone) goes to
                // presenter.bindPhone and "1" (email) goes to presenter.bindEmail, the same
                // methods the bind forms call. Both pass "1" as the last argument instead of "0".
                // Any other type sends nothing.
                if (StringUtils.isEqual("0", type)) {
                    AccountPopup.this.presenter.bindPhone(UserSession.LoginUser.getUser().getUserID(), account, code, "1");
                } else if (StringUtils.isEqual("1", type)) {
                    AccountPopup.this.presenter.bindEmail(UserSession.LoginUser.getUser().getUserID(), account, code, "1");
                }
            }

        });
        this.bindPhoneView = new BindPhoneView(activity, this.parentView.getRightView());
        this.bindPhoneView.setListener(new BindPhoneView.BindPhoneListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            public void onGetCode(com.cytatec.game.Itallowsyoutocpe.TimeCount callback, String account) {
                // Phone code requests always pass type "0".
                AccountPopup.this.presenter.sendCode(callback, account, "0");
            }

            public void onSubmit(String account, String code) {
                // Binding a phone from this form passes "0" as the last argument, like the email
                // form.
                AccountPopup.this.presenter.bindPhone(UserSession.LoginUser.getUser().getUserID(), account, code, "0");
            }
        });
        this.payRecordView = new PayRecordView(activity, this.parentView.getRightView());
        // The record list only has a back action, which returns to the account pane.
        this.payRecordView.setListener(new PayRecordView.PayRecordListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics from the default display, and only heightPixels is used.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PopupWindow popupWindow = new PopupWindow(activity);
        // The width follows the content.
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is as tall as the display in pixels, while its width follows parentView.
        popupWindow.setHeight(displayMetrics.heightPixels);
        // Gives the window a background drawable. With focusable and outside-touchable both set, a
        // tap outside the popup is delivered to it and closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With clipping off, the window may extend past the screen edges. This matters because it
        // is full height and shown 1 px down.
        popupWindow.setClippingEnabled(false);
        // The animation style id is looked up by resource name at run time.
        popupWindow.setAnimationStyle(ResourceUtils.getId("style", "my_pop_anim_style"));
        this.popupWindow = popupWindow;
        // Set last, after parentView and every pane exist.
        this.popupWindow.setContentView(this.parentView);

    }

    /**
     * Shows the popup, registers what happens on dismiss, and resets it to the account pane with
     * fresh labels.
     */
    private void show() {
        // The popup anchors to the left edge of the decor view, 0 px across and 1 px down.
        this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.LEFT, 0, 1);
        // Registered after showAtLocation on each call, and each call replaces the previous
        // dismiss listener.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // The floating ball's view may be null, so visibility is restored only when it
                // exists.
                if (com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView != null) {
                    com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView.setVisibility(View.VISIBLE);
                }
            }
        });
        selectAccountView();
        // Articles are reloaded through parentView on each show.
        this.parentView.loadArticles();
        AccountView accountView = this.accountView;
        // Both labels must be present before either is set. If one is null, neither is updated.
        if (accountView.accountText != null && accountView.userText != null) {
            // The labels are prefixed with fixed Chinese captions for account and user, and the
            // values are read from UserSession each time the popup is shown.
            accountView.accountText.setText("账号：" + UserSession.LoginUser.getUser().getAccount());
            accountView.userText.setText("用户：" + UserSession.LoginUser.getUser().getSubAccountName());
        }
    }

    /**
     * Replaces the field with a new instance. Listeners read fields when they fire, so the next
     * record click from the account pane shows this new instance.
     */
    private void createPayRecordView() {
        this.payRecordView = new PayRecordView(this.activity, this.parentView.getRightView());
        this.payRecordView.setListener(new PayRecordView.PayRecordListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }
        });
    }

    /**
     * Rebuilds the phone bind form. Code requests pass type "0", and submit calls
     * presenter.bindPhone with "0" as the last argument.
     */
    private void createBindPhoneView() {
        this.bindPhoneView = new BindPhoneView(this.activity, this.parentView.getRightView());
        this.bindPhoneView.setListener(new BindPhoneView.BindPhoneListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            @Override
            public void onGetCode(com.cytatec.game.Itallowsyoutocpe.TimeCount callback, String account) {
                AccountPopup.this.presenter.sendCode(callback, account, "0");
            }

            public void onSubmit(String account, String code) {
                AccountPopup.this.presenter.bindPhone(UserSession.LoginUser.getUser().getUserID(), account, code, "0");
            }
        });
    }

    /**
     * The new instance gets its type the next time the account listener opens it with setDelType.
     * Submitting still sends "1" as the last bind argument for both types.
     */
    private void createDelBindView() {
        this.delBindView = new DelBindView(this.activity, this.parentView.getRightView());
        this.delBindView.setListener(new DelBindView.DelBindListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            @Override
            public void onGetCode(com.cytatec.game.Itallowsyoutocpe.TimeCount callback, String account, String type) {
                AccountPopup.this.presenter.sendCode(callback, account, type);
            }

            // Type "0" returns right after the phone call, so only one bind request is sent. A
            // type other than "0" or "1" sends nothing.
            public void onSubmit(String account, String code, String type) {
                if (StringUtils.isEqual("0", type)) {
                    AccountPopup.this.presenter.bindPhone(UserSession.LoginUser.getUser().getUserID(), account, code, "1");
                    return;
                }
                if (StringUtils.isEqual("1", type)) {
                    AccountPopup.this.presenter.bindEmail(UserSession.LoginUser.getUser().getUserID(), account, code, "1");
                }
            }

        });
    }

    /**
     * Rebuilds the email bind form. Code requests pass type "1", and submit calls
     * presenter.bindEmail with "0" as the last argument.
     */
    private void createBindEmailView() {
        this.bindEmailView = new BindEmailView(this.activity, this.parentView.getRightView());
        this.bindEmailView.setListener(new BindEmailView.BindEmailListener() {
            @Override

            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            @Override
            public void onGetCode(com.cytatec.game.Itallowsyoutocpe.TimeCount callback, String account) {
                AccountPopup.this.presenter.sendCode(callback, account, "1");

            }

            @Override
            public void onSubmit(String account, String code) {
                AccountPopup.this.presenter.bindEmail(UserSession.LoginUser.getUser().getUserID(), account, code, "0");
            }

        });
    }

    /**
     * Rebuilds the ID-card form with the same signed submit, IdCardReply and image-code refresh as
     * the constructor.
     */
    private void createBindIdCardView() {
        this.bindIdCardView = new BindIdCardView(this.activity, this.parentView.getRightView());
        this.bindIdCardView.setListener(new BindIdCardView.BindIdCardListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            public void onSubmit(String realName, String idNumber, String verifyCode, String verifyCodeKey) {
                com.cytatec.game.Alwayshavefait.AccountCentrePresenter presenter = AccountPopup.this.presenter;
                String userID = UserSession.LoginUser.getUser().getUserID();
                ParentView parentView = AccountPopup.this.parentView;
                com.cytatec.game.Neverlosehope.ApiService api = ApiClient.getService();
                TreeMap<String, String> map = RequestParams.newParams();
                map.put("userId", userID);
                map.put("realName", realName);
                map.put("idNumber", idNumber);
                map.put("verifycode", verifyCode);
                map.put("verifycodekey", verifyCodeKey);
                api.submitIdCard(RequestParams.sign(map))
                        .enqueue(new com.cytatec.game.Alwayshavefait.IdCardReply(presenter, realName, idNumber, parentView));
            }

            public void onRefreshImageCode() {
                AccountPopup.this.presenter.refreshImageCode(AccountPopup.this.bindIdCardView);
            }
        });
    }

    /**
     * Rebuilds the change-password form. The presenter is given the view again each time
     * onRefreshImageCode fires.
     */
    private void createChangePswView() {
        this.changePswView = new ChangePswView(this.activity, this.parentView.getRightView());
        this.changePswView.setListener(new ChangePswView.ChangePswListener() {
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
            }

            public void onSubmit(String password, String newPassword, String verifyCode, String verifyCodeKey) {
                com.cytatec.game.Alwayshavefait.AccountCentrePresenter presenter = AccountPopup.this.presenter;
                String userID = UserSession.LoginUser.getUser().getUserID();
                com.cytatec.game.Neverlosehope.ApiService api = ApiClient.getService();
                TreeMap<String, String> map = RequestParams.newParams();
                map.put("userId", userID);
                map.put("passWord", password);
                map.put("newPassWord", newPassword);
                map.put("verifycode", verifyCode);
                map.put("verifycodekey", verifyCodeKey);
                api.changePassword(RequestParams.sign(map))
                        .enqueue(new com.cytatec.game.Alwayshavefait.ChangePasswordReply(presenter));
            }

            public void onRefreshImageCode() {
                AccountPopup.this.presenter.refreshImageCode(AccountPopup.this.changePswView);
            }
        });
    }

    /**
     * The new gift pane keeps the page-reset-and-reload behaviour of tab 2, because that behaviour
     * lives in the parent listener.
     */
    private void createGiftView() {
        this.giftView = new GiftView(this.activity, this.parentView.getRightView());
        this.giftView.setListener(new GiftClaimListener(this));
    }

    /**
     * The article pane gets a fresh ArticleReadListener holding this popup.
     */
    private void createArticlesView() {
        this.articlesView = new ArticlesView(this.activity, this.parentView.getRightView(), new ArticleReadListener(this));
    }

    /**
     * Rebuilds the promotion list. Back still leads to walletView, and coupon requests pass the
     * list stored in the field when the click happens.
     */
    private void createPromotionListView() {
        this.promotionListView = new PromotionListView(this.activity, this.parentView.getRightView() , new PromotionListView.PromotionListener() {
            @Override
            public void onBack() {
                AccountPopup.this.parentView.showPane(AccountPopup.this.walletView);

            }

            public void onReceiveCoupon(int id) {
                com.cytatec.game.Alwayshavefait.AccountCentrePresenter presenter = AccountPopup.this.presenter;
                String userID = UserSession.LoginUser.getUser().getUserID();
                String gameUserId = "" + UserSession.LoginUser.getUser().getSubAccountId();
                String couponId = String.valueOf(id);
                PromotionListView promotionListView = AccountPopup.this.promotionListView;
                com.cytatec.game.Neverlosehope.ApiService api = ApiClient.getService();
                TreeMap<String, String> map = RequestParams.newParams();
                map.put("userId", userID);
                map.put("gameUserId", gameUserId);
                map.put("couponId", couponId);
                api.receiveCoupon(RequestParams.sign(map))
                        .enqueue(new com.cytatec.game.Alwayshavefait.ReceiveCouponReply(presenter, promotionListView, couponId));
            }
        });
    }

    /**
     * Rebuilds the wallet pane with a new listener object holding this popup.
     */
    private void createWalletView() {
        this.walletView = new WalletView(this.activity, new WalletCouponsListener(this));
    }

    /**
     * Rebuilds the top-up pane with a new listener object holding this popup.
     */
    private void createTopupView() {
        this.topupView = new TopupView(this.activity, new TopupPaneListener(this));
    }

    /**
     * Rebuilds the expense-details pane with a new listener object holding this popup.
     */
    private void createExpenseDetailsView() {
        this.expenseDetailsView = new GameExpenseDetailsView(this.activity, new ExpensePaneListener(this));
    }

    /**
     * Rebuilds the withdrawal-account pane with a new listener object holding this popup.
     */
    private void createDrawSetAccountView() {
        this.drawSetAccountView = new GameDrawSetAccountView(this.activity, new DrawAccountPaneListener(this));
    }

    /**
     * Rebuilds the withdrawal pane with a new listener object holding this popup.
     */
    private void createDrawMoneyView() {
        this.drawMoneyView = new GameDrawMoneyView(this.activity, new DrawMoneyPaneListener(this));
    }

    /**
     * Rebuilds the account pane and its entry router, which decide between bind and unbind forms
     * from the stored phone and email.
     */
    private void createAccountView() {
        this.accountView = new AccountView(this.activity, this.parentView.getRightView());
        this.accountView.setListener(new AccountView.AccountListener() {
            public void onEntryClick(int viewId) {
                if (viewId == ResourceUtils.getId("id", "game_account_record")) {
                    AccountPopup.this.parentView.showPane(AccountPopup.this.payRecordView);
                    AccountPopup.this.payRecordView.currentPage = 1;
                    AccountPopup.this.payRecordView.getData();
                } else if (viewId == ResourceUtils.getId("id", "game_change_psw")) {
                    AccountPopup.this.presenter.refreshImageCode(AccountPopup.this.changePswView);
                    AccountPopup.this.parentView.showPane(AccountPopup.this.changePswView);
                } else if (viewId == ResourceUtils.getId("id", "game_bind_phone")) {
                    if (TextUtils.isEmpty(UserSession.LoginUser.getUser().getPhoneNum())) {
                        AccountPopup.this.parentView.showPane(AccountPopup.this.bindPhoneView);
                    }else {
                        AccountPopup.this.delBindView.setDelType("0");
                        AccountPopup.this.parentView.showPane(AccountPopup.this.delBindView);

                    }
                } else if (viewId == ResourceUtils.getId("id", "game_bind_email")) {
                    if (TextUtils.isEmpty(UserSession.LoginUser.getUser().geteMail())) {
                        AccountPopup.this.parentView.showPane(AccountPopup.this.bindEmailView);
                    }else {
                        AccountPopup.this.delBindView.setDelType("1");
                        AccountPopup.this.parentView.showPane(AccountPopup.this.delBindView);
                    }
                } else if (viewId == ResourceUtils.getId("id", "game_bind_id_card")) {
                    AccountPopup.this.presenter.refreshImageCode(AccountPopup.this.bindIdCardView);
                    AccountPopup.this.parentView.showPane(AccountPopup.this.bindIdCardView);
                    AccountPopup.this.bindIdCardView.onShow();
                } else if (viewId == ResourceUtils.getId("id", "game_logout")) {
                    AccountPopup.this.popupWindow.dismiss();
                    com.cytatec.game.Alwayshavefait.AccountCentrePresenter presenter = AccountPopup.this.presenter;
                    String userID = UserSession.LoginUser.getUser().getUserID();
                    ApiClient.getService().logout(RequestParams.userParams(userID))
                            .enqueue(new com.cytatec.game.Alwayshavefait.LogoutReply(presenter));
                }else if (viewId == ResourceUtils.getId("id", "game_destory_account")) {
                    //销毁账号
                    if (AccountPopup.this.destroyListener!= null) {
                        AccountPopup.this.destroyListener.onAccountDestroy();
                    }
                    AccountPopup.this.popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Replaces the container. Panes built earlier keep the right view of the old container, and
     * the popup keeps the old content until createPopupWindow runs again.
     */
    private void createParentView() {
        this.parentView = new ParentView(this.activity);
        this.parentView.setViewListener(new ParentView.ParentListener() {
            @Override
            public void onIconClick() {
                AccountPopup.this.popupWindow.dismiss();
            }

            public void onTabSelected(int tab) {
                switch (tab) {
                    case 1:
                        AccountPopup.this.parentView.showPane(AccountPopup.this.accountView);
                        return;
                    case 2:
                        AccountPopup.this.parentView.showPane(AccountPopup.this.giftView);
                        AccountPopup.this.giftView.page = 1;
                        AccountPopup.this.giftView.getData();
                        return;
                    case 3:
                        AccountPopup.this.parentView.showPane(AccountPopup.this.articlesView);
                        AccountPopup.this.articlesView.page=1;
                        AccountPopup.this.articlesView.getData();
                        return;
                    case 4:
                        AccountPopup.this.parentView.showPane(AccountPopup.this.walletView);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Reads this.parentView, so it has to run after createParentView for the popup to hold the new
     * container. It also replaces popupWindow, which is the field the listeners dismiss.
     */
    private void createPopupWindow() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PopupWindow popupWindow = new PopupWindow(this.activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(displayMetrics.heightPixels);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(ResourceUtils.getId("style", "my_pop_anim_style"));
        this.popupWindow = popupWindow;
        this.popupWindow.setContentView(this.parentView);
    }
}
