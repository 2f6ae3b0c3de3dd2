/*
 * Builds and switches the pages of one shared, non-cancelable commDialog for a host activity:
 * login or registration, the optional real-name step, the sub-account list, the two
 * forgot-password pages, and payment. Pages are inflated from layouts looked up by name through
 * ResourceUtils, wired with listeners, and put in place with show or slideTo. Server calls go
 * through api() with a signed map from req. Replies arrive asynchronously in HttpCallback
 * subclasses, which move to the next page, toast the server message, or report to uiListener.
 * Payment keeps state across calls: pay holds the current PayStyleCallback, pendingOrderId holds
 * the order handed to an outside app, and resume watches for the activity's return.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.bean.ExternalBean;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.SafeBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.view.AccountPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The SDK's dialogs for one activity: login, real name, sub-account choice, password reset, pay.
 */
public class DialogUtil {
    /**
     * Static, so every DialogUtil shares it. In this class it is set to true only after
     * OrderWebViewClient launches an outside pay app.
     */
    public static boolean outsidePayStarted;
    /**
     * Set by safeVerifyView to 1 when the account has a phone, 2 when it has only an email, and 0
     * when it has neither. It is static, so the last lookup wins.
     */
    public static int bindType;

    public final Activity hostActivity;
    final GameUI ownerUI;
    final GameUIListener uiListener;
    public final Dialog commDialog;
    /**
     * Shows titled message boxes. DestroyCodeClickListener and DestroyCodeCallback check it for
     * null before using it.
     */
    PromptDialog promptDialog;
    /**
     * Sent as the pay type when fallbackPay creates an order.
     */
    String payType;
    /**
     * The order id to query or settle. rememberPendingOrder sets it and settleOrder reads it.
     */
    String pendingOrderId;

    public DialogUtil(GameUI gameUI, Activity activity, AccountPopup popup, GameUIListener listener) {
        ownerUI = gameUI;
        hostActivity = activity;
        uiListener = listener;
        commDialog = new Dialog(activity, ResourceUtils.getId("style", "CommDialog"));
        promptDialog = new PromptDialog(activity);
    }

    /** Shows the login dialog. */
    public void showLogin() {
        // false selects login mode, with the last account and password filled in.
        show(loginView(false));
    }

    /** After login: the real-name form first when the user is not verified, then the sub-account choice. */
    void afterLogin(boolean authenticated) {
        if (authenticated) {
            subAccounts();
            return;
        }
        View v = inflate("game_dialog_real_name");
        // The next button skips verification and goes to the sub-account list anyway.
        find(v, "btn_real_name_next").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                subAccounts();
            }
        });
        // RealNameClickListener gets both input fields, the logged-in user, and the form and done
        // containers.
        find(v, "btn_real_name").setOnClickListener(new RealNameClickListener(this, (EditText) find(v, "et_real_name"),
                (EditText) find(v, "et_id_number"), UserSession.LoginUser.getUser(),
                (LinearLayout) find(v, "ll_real_name"), (LinearLayout) find(v, "ll_real_name_done")));
        show(v);
    }

    View loginView(final boolean register) {
        View v = inflate("game_dialog_login");
        EditText account = (EditText) find(v, "et_account");
        EditText password = (EditText) find(v, "et_password");
        if (!register) {
            account.setText(LastLogin.getAccount());
            password.setText(LastLogin.getPassword());
        }
        TextView mode = (TextView) find(v, "tv_register");
        mode.setText(register ? "返回登录" : "注册账号");
        // The toggle rebuilds the page in the opposite mode and sets it directly, without the
        // slide animation or the size setup in show.
        mode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                commDialog.setContentView(loginView(!register));
            }
        });
        find(v, "tv_forget_password").setOnClickListener(new ShowForgetPasswordListener(this));
        Button login = (Button) find(v, "btn_login");
        login.setText(register ? "注册并登录" : "登录");
        // The same button both registers and logs in; register tells LoginClickListener which one
        // to do.
        login.setOnClickListener(new LoginClickListener(this, account, password, register));
        return v;
    }

    /** Forgot password, step 1: the account whose bound phone or email receives the code. */
    static View forgetPasswordView(final DialogUtil dialogUtil) {
        // Back returns to the login page, in login mode, with a slide.
        View v = dialogUtil.safePage("忘记密码", new View.OnClickListener() {
            public void onClick(View view) {
                dialogUtil.slideTo(dialogUtil.loginView(false));
            }
        });
        final EditText account = (EditText) find(v, "et_account");
        account.setText(LastLogin.getAccount());
        find(v, "btn_next").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String name = account.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入账号");
                    return;
                }
                // getSafeInfo looks up where the account's code can be sent. Code 0 moves to step
                // 2 with the returned SafeBean. Any other code toasts the message and stays on
                // this page.
                api().getSafeInfo(req("account", name)).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    public void onSuccess(Object o) {
                        HttpResult r = (HttpResult) o;
                        if (r.getCode() == 0) {
                            dialogUtil.slideTo(safeVerifyView(dialogUtil, (SafeBean) r.getResult()));
                        } else {
                            com.Nevergiveup.Nevergiveup.ToastUtils.show(r.getMsg());
                        }
                    }
                });
            }
        });
        return v;
    }

    /** Forgot password, step 2: shows where the code goes; its button opens the reset page (ShowResetPasswordListener). */
    static View safeVerifyView(final DialogUtil dialogUtil, SafeBean bean) {
        // Back uses the same listener as the login page's forgot-password link.
        View v = dialogUtil.safePage("安全验证", new ShowForgetPasswordListener(dialogUtil));
        // This step reuses step 1's layout, so the account field is hidden here.
        find(v, "et_account").setVisibility(View.GONE);
        // Phone comes before email: a bean with both gives 1, a bean with only an email gives 2,
        // and a bean with neither gives 0.
        bindType = !TextUtils.isEmpty(bean.getPhone()) ? 1 : !TextUtils.isEmpty(bean.getEmail()) ? 2 : 0;
        ((TextView) find(v, "tv_safe_info")).setText(bindType == 1 ? "已绑定手机：" + bean.getPhone()
                : bindType == 2 ? "已绑定邮箱：" + bean.getEmail() : "该账号未绑定手机或邮箱");
        Button next = (Button) find(v, "btn_next");
        next.setText("重置密码");
        next.setOnClickListener(new ShowResetPasswordListener(dialogUtil, bean));
        return v;
    }

    View safePage(String title, View.OnClickListener back) {
        View v = inflate("game_dialog_safe");
        ((TextView) find(v, "tv_top_title")).setText(title);
        find(v, "fl_back").setOnClickListener(back);
        return v;
    }

    /**
     * Shows the sub-account list page. Its rows start empty and SubAccountCallback fills them when
     * getSubAccounts replies, so the page appears before the data does.
     */
    void subAccounts() {
        View v = inflate("game_dialog_sub_account");
        final String userId = UserSession.LoginUser.getUser().getUserID();
        final ArrayList<SubAccountInfoBean.DataBean> rows = new ArrayList<SubAccountInfoBean.DataBean>();
        SubAccountAdapter adapter = new SubAccountAdapter(hostActivity, rows, new View.OnClickListener() {
            public void onClick(View row) {
                int subId = ((SubAccountInfoBean.DataBean) row.getTag()).getId();
                if (subId == -1) {
                    api().addSubAccount(req("userId", userId)).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                        public void onSuccess(Object o) {
                            SimpleBean r = (SimpleBean) o;
                            if (StringUtils.isEqual("0", r.getCode())) {
                                // A successful add rebuilds the whole page, which fetches the list
                                // again.
                                subAccounts();
                            } else {
                                com.Nevergiveup.Nevergiveup.ToastUtils.show(r.getMsg());
                            }
                        }
                    });
                } else {
                    // The sub id is sent as a string. Code 0 finishes login with the returned
                    // UserBean; any other code shows the message in a prompt.
                    api().chooseSubAccount(req("userId", userId, "gameUserId", subId + "")).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                        public void onSuccess(Object o) {
                            HttpResult r = (HttpResult) o;
                            if (r.getCode() == 0) {
                                loggedIn((UserBean) r.getResult(), r.getMsg());
                            } else {
                                promptDialog.showMessage("提示", r.getMsg());
                            }
                        }
                    });
                }
            }
        });
        ((ListView) find(v, "lv_sub_account")).setAdapter(adapter);
        api().getSubAccounts(req("userId", userId)).enqueue(new SubAccountCallback(this, rows, adapter));
        show(v);
    }

    /**
     * Ends login in this order: the user is stored in UserSession, the dialog closes, and the
     * float view is shown. Then loginSuccess gets the token, ids, account and message, with pi
     * holding the sub-account id as text.
     */
    void loggedIn(UserBean user, String msg) {
        UserSession.LoginUser.signIn(user);
        commDialog.dismiss();
        ExternalBean bean = new ExternalBean();
        bean.token = user.getToken();
        bean.userID = user.getUserID();
        bean.account = user.getAccount();
        bean.msg = msg;
        bean.pi = user.getSubAccountId() + "";
        ownerUI.showFloatView();
        uiListener.loginSuccess(bean);
    }

    void show(View content) {
        commDialog.setContentView(content);
        // Every page is shown non-cancelable, so the back key and outside touches don't close it.
        commDialog.setCancelable(false);
        WindowManager.LayoutParams attributes = commDialog.getWindow().getAttributes();
        // The width is fixed at 350 dp converted to pixels, and the height follows the content.
        attributes.width = LayoutUtils.dip2px(hostActivity, 350F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        commDialog.getWindow().setAttributes(attributes);
        commDialog.show();
    }

    void slideTo(View content) {
        // The animation starts on the new content just before it replaces the old one. Unlike
        // show, this leaves the size and cancelable setting as they were.
        content.startAnimation(AnimationUtils.loadAnimation(hostActivity, ResourceUtils.getId("anim", "game_slide_in_right")));
        commDialog.setContentView(content);
    }

    View inflate(String layout) {
        // The view is inflated with a null parent, so the root's layout params from the XML are
        // not applied here.
        return LayoutInflater.from(hostActivity).inflate(ResourceUtils.getId("layout", layout), null);
    }

    static View find(View v, String id) {
        return v.findViewById(ResourceUtils.getId("id", id));
    }

    static com.cytatec.game.Neverlosehope.ApiService api() {
        return com.cytatec.game.Neverlosehope.ApiClient.getService();
    }

    /** A signed request from key/value pairs. */
    static Map<String, String> req(String... keysAndValues) {
        TreeMap<String, String> params = com.cytatec.game.Neverlosehope.RequestParams.newParams();
        // Arguments are read as key, value pairs: req("a","1","b","2") puts a=1 and b=2. An odd
        // count throws ArrayIndexOutOfBoundsException when reading the value for the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Signing takes the sorted TreeMap, and its result is the map sent with the request.
        return com.cytatec.game.Neverlosehope.RequestParams.sign(params);
    }

    /** The message dialog. */
    static final class PromptDialog {
        final Activity activity;

        PromptDialog(Activity activity) {
            this.activity = activity;
        }

        void showMessage(String title, String msg) {
            // Each call builds a new AlertDialog whose one button only closes it. Earlier boxes
            // stay open underneath.
            new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
        }
    }

    /** Sub-account rows; the last one (id -1) adds an account. */
    static final class SubAccountAdapter extends ArrayAdapter<SubAccountInfoBean.DataBean> {
        final View.OnClickListener onRow;

        SubAccountAdapter(Context context, List<SubAccountInfoBean.DataBean> rows, View.OnClickListener onRow) {
            // The platform one-line layout makes super.getView return a TextView, and the cast in
            // getView depends on that.
            super(context, android.R.layout.simple_list_item_1, rows);
            this.onRow = onRow;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter may hand back a reused convertView. The text, color, tag and
            // listener are set again on every call, so a reused row never keeps old values.
            TextView row = (TextView) super.getView(position, convertView, parent);
            row.setText(getItem(position).getAccount());
            row.setTextColor(Color.BLACK);
            row.setTag(getItem(position));
            row.setOnClickListener(onRow);
            return row;
        }
    }

    // Pay
    /** Scheme of the outside pay app's order URI (channel "1", WeChat). */
    static final String PAY_SCHEME = "weixin://";
    /**
     * The current payment. payStyle replaces it and chooseCoupon reads it to rebuild the payment
     * with another coupon.
     */
    PayStyleCallback pay;
    ResumeCallback resume;

    /** Starts a payment; the arguments come in SDKAdpater.pay's order (price and itemPrice in cents). */
    public void startPay(final String price, final String serverId, final String productId, final String productName,
                            final String productDesc, final String itemCount, final String itemPrice, final String roleName,
                            final String roleLevel, final String roleId, final String cpOrderId, final String notifyUrl) {
        final UserBean user = UserSession.LoginUser.getUser();
        // With no logged-in user, the login dialog is shown instead and this payment is dropped;
        // the caller must start it again.
        if (TextUtils.isEmpty(user.getUserID())) {
            showLogin();
            return;
        }
        api().getMyCoupons(payReq(price)).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
            public void onSuccess(Object o) {
                com.cytatec.game.bean.UserCouponBean r = (com.cytatec.game.bean.UserCouponBean) o;
                // The first coupon is pre-selected only when the user's isCoupon flag is 1 and the
                // reply has code 0 with a non-empty list. Otherwise the payment starts without a
                // coupon.
                boolean hasCoupon = user.getIsCoupon() == 1 && r.getCode() == 0 && r.getData() != null && !r.getData().isEmpty();
                payStyle(new PayStyleCallback(DialogUtil.this, user, price, hasCoupon ? r.getData().get(0) : null, productName,
                        itemPrice, itemCount, serverId, productId, productDesc, roleName, roleLevel, roleId, cpOrderId, notifyUrl));
            }
        });
    }

    /** The pay-style request; its reply builds the pay dialog. */
    void payStyle(PayStyleCallback p) {
        // p is stored before the request and also handles the reply, so pay always refers to the
        // last payment requested.
        pay = p;
        api().getPayStyle(payReq(p.price)).enqueue(p);
    }

    static Map<String, String> payReq(String amount) {
        UserBean u = UserSession.LoginUser.getUser();
        // Every pay request carries the user id, the sub-account id as text, and the amount in
        // cents as given.
        return req("userId", u.getUserID(), "gameUserId", u.getSubAccountId() + "", "amount", amount);
    }

    /** Coupon choice: picking one (or none) rebuilds the pay dialog with its amounts. */
    void chooseCoupon(final Dialog dialog, String price) {
        api().getMyCoupons(payReq(price)).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
            public void onSuccess(Object o) {
                com.cytatec.game.bean.UserCouponBean r = (com.cytatec.game.bean.UserCouponBean) o;
                // A null list is treated as empty, which leaves only the no-coupon entry.
                final List<com.cytatec.game.bean.UserCouponBean.DataBean> list = r.getData() != null
                        ? r.getData() : new ArrayList<com.cytatec.game.bean.UserCouponBean.DataBean>();
                // Entry 0 is the no-coupon choice, so names is one longer than list and entry i+1
                // is coupon i. With two coupons, which=2 picks list.get(1).
                String[] names = new String[list.size() + 1];
                names[0] = "不使用优惠券";
                for (int i = 0; i < list.size(); i++) {
                    names[i + 1] = list.get(i).getName() + " -" + list.get(i).getMoney() + "元";
                }
                new AlertDialog.Builder(DialogUtil.this.hostActivity).setTitle("选择优惠券").setItems(names, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface d, int which) {
                        // The old pay dialog closes before payStyle builds a new one from the
                        // reply. Only the coupon differs from the current pay.
                        dialog.dismiss();
                        PayStyleCallback p = pay;
                        payStyle(new PayStyleCallback(p.dialogUtil, p.user, p.price, which == 0 ? null : list.get(which - 1), p.itemName,
                                p.itemPrice, p.itemCount, p.serverId, p.productId, p.productDesc, p.roleName, p.roleLevel, p.roleId, p.cpOrderId, p.notifyUrl));
                    }
                }).show();
            }
        });
    }

    /** Remembers the order that the outside app pays; the next resume of this activity queries it. */
    void rememberPendingOrder(String orderId) {
        pendingOrderId = orderId;
        // A single ResumeCallback is registered on the application, however many orders are
        // remembered. Each new order just overwrites pendingOrderId.
        if (resume == null) {
            resume = new ResumeCallback(this);
            hostActivity.getApplication().registerActivityLifecycleCallbacks(resume);
        }
    }

    /** "pay": queries pendingOrderId; "db"/"ptb": pays pendingOrderId from the token or platform-coin balance. */
    void settleOrder(String tag) {
        // Any tag other than "pay" falls through to payByBalance and is sent as its type value.
        if ("pay".equals(tag)) {
            api().queryOrder(req("orderId", pendingOrderId)).enqueue(new PaySimpleCallback(this));
            return;
        }
        // Both paths use pendingOrderId, so rememberPendingOrder must run first. Otherwise the id
        // is whatever was left from before, or null.
        api().payByBalance(req("userId", UserSession.LoginUser.getUser().getUserID(), "orderId", pendingOrderId, "type", tag))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    public void onSuccess(Object o) {
                        SimpleBean r = (SimpleBean) o;
                        boolean ok = StringUtils.isEqual("0", r.getCode());
                        if (!ok) {
                            // Appending "" turns a null message into the text "null" instead of
                            // passing null to the toast.
                            com.Nevergiveup.Nevergiveup.ToastUtils.show(r.getMsg() + "");
                        }
                        payEnd(ok);
                    }
                });
    }

    void payEnd(boolean ok) {
        // Nothing is reported when no listener was given. Success always reports 1.
        if (uiListener != null) {
            if (ok) {
                uiListener.paySuccess(1);
            } else {
                uiListener.userCancelPay();
            }
        }
    }

    /** Fallback when the outside app can't be opened: creates the order if there is none yet, then queries it. */
    void fallbackPay(final String price, final String serverId, final String productId, final String productName,
                     final String productDesc, final String itemCount, final String itemPrice, final String roleName,
                     final String roleLevel, final String roleId, final String cpOrderId,
                     final com.cytatec.game.bean.UserCouponBean.DataBean coupon, String orderId) {
        // Runs twice. The first call has no order id and creates an order. The second call comes
        // from that reply with the new id, which is remembered and queried.
        if (!TextUtils.isEmpty(orderId)) {
            rememberPendingOrder(orderId);
            settleOrder("pay");
            return;
        }
        UserBean u = UserSession.LoginUser.getUser();
        // price is in whole cents, and the coupon money is in yuan, converted to cents and
        // rounded. For example, price "1000" with coupon "2.5" gives 1000 - 250 = 750. A
        // non-numeric price throws NumberFormatException.
        int cents = Integer.parseInt(price) - (coupon != null && coupon.getMoney() != null ? Math.round(Float.valueOf(coupon.getMoney()) * 100.0f) : 0);
        // The amount sent is the discounted cents. The coupon id goes as text, or "" when there is
        // no coupon, and the last two arguments are always empty.
        api().createOrder(com.cytatec.game.Neverlosehope.RequestParams.payOrderParams(u.getUserID(), serverId, cents + "", productId, productName,
                productDesc, itemCount, itemPrice, u.getSubAccountId() + "", roleName, roleLevel, roleId, cpOrderId, payType,
                coupon != null && coupon.getId() != null ? coupon.getId() + "" : "", "", ""))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    public void onSuccess(Object o) {
                        HttpResult r = (HttpResult) o;
                        if (r.getCode() == 0) {
                            // The recursive call passes the new id, so it takes the
                            // remember-and-query branch above.
                            DialogUtil.this.fallbackPay(price, serverId, productId, productName, productDesc, itemCount, itemPrice,
                                    roleName, roleLevel, roleId, cpOrderId, coupon, ((com.cytatec.game.bean.PayOrder) r.getResult()).getOrderId());
                        } else {
                            com.Nevergiveup.Nevergiveup.ToastUtils.show(r.getMsg() + "");
                            payEnd(false);
                        }
                    }
                });
    }

    /** Whether an app that takes the outside-pay URI is installed. */
    static boolean isPayAppInstalled(Context context) {
        // Asks the package manager for any activity that handles ACTION_VIEW on the scheme; a null
        // result means there is none.
        return new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(PAY_SCHEME))
                .resolveActivity(context.getPackageManager()) != null;
    }

    /** Client of the hidden WebView that runs an HTML order: an app-scheme address goes to that app. */
    class OrderWebViewClient extends android.webkit.WebViewClient {
        final String orderId;

        OrderWebViewClient(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Web addresses (http and https) stay in the WebView. Any other scheme is treated as a
            // link to open in another app.
            if (url.startsWith("http")) {
                return false;
            }
            // The order is remembered before the app starts, so the next return to this activity
            // can query it.
            DialogUtil.this.rememberPendingOrder(orderId);
            try {
                hostActivity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
                outsidePayStarted = true;
            } catch (Exception e) {
                com.Nevergiveup.Nevergiveup.ToastUtils.show("未安装支付应用");
                payEnd(false);
            }
            // Returning true stops the WebView from loading the app address itself, whether or not
            // the app opened.
            return true;
        }
    }
}
