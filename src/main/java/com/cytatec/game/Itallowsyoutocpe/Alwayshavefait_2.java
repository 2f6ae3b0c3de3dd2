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
public class Alwayshavefait_2 {
    public static boolean Tryingtimeswillpass;
    public static int Yourdreamswillcometrue;

    public final Activity Nevergiveup;
    final GameUI Neverlosehope;
    final GameUIListener Alwayshavefait;
    public final Dialog Itallowsyoutocpe_3;
    PromptDialog Astheyalwaysdo_2;
    String Soputonasmile_2;
    String h;

    public Alwayshavefait_2(GameUI gameUI, Activity activity, AccountPopup popup, GameUIListener listener) {
        Neverlosehope = gameUI;
        Nevergiveup = activity;
        Alwayshavefait = listener;
        Itallowsyoutocpe_3 = new Dialog(activity, Justhavepatience.Nevergiveup("style", "CommDialog"));
        Astheyalwaysdo_2 = new PromptDialog(activity);
    }

    /** Shows the login dialog. */
    public void Nevergiveup() {
        show(loginView(false));
    }

    /** After login: the real-name form first when the user is not verified, then the sub-account choice. */
    void Nevergiveup(boolean authenticated) {
        if (authenticated) {
            subAccounts();
            return;
        }
        View v = inflate("game_dialog_real_name");
        find(v, "btn_real_name_next").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                subAccounts();
            }
        });
        find(v, "btn_real_name").setOnClickListener(new RealNameClickListener(this, (EditText) find(v, "et_real_name"),
                (EditText) find(v, "et_id_number"), Nevergiveup1.Tryingtimeswillpass.Nevergiveup(),
                (LinearLayout) find(v, "ll_real_name"), (LinearLayout) find(v, "ll_real_name_done")));
        show(v);
    }

    View loginView(final boolean register) {
        View v = inflate("game_dialog_login");
        EditText account = (EditText) find(v, "et_account");
        EditText password = (EditText) find(v, "et_password");
        if (!register) {
            account.setText(Soputonasmile.Nevergiveup());
            password.setText(Soputonasmile.Alwayshavefait());
        }
        TextView mode = (TextView) find(v, "tv_register");
        mode.setText(register ? "返回登录" : "注册账号");
        mode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Itallowsyoutocpe_3.setContentView(loginView(!register));
            }
        });
        find(v, "tv_forget_password").setOnClickListener(new Alwayshavefait_2$11(this));
        Button login = (Button) find(v, "btn_login");
        login.setText(register ? "注册并登录" : "登录");
        login.setOnClickListener(new Alwayshavefait_2$3(this, account, password, register));
        return v;
    }

    /** Forgot password, step 1: the account whose bound phone or email receives the code. */
    static View access$400(final Alwayshavefait_2 a2) {
        View v = a2.safePage("忘记密码", new View.OnClickListener() {
            public void onClick(View view) {
                a2.slideTo(a2.loginView(false));
            }
        });
        final EditText account = (EditText) find(v, "et_account");
        account.setText(Soputonasmile.Nevergiveup());
        find(v, "btn_next").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String name = account.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    com.Nevergiveup.Nevergiveup.ToastUtils.show("请输入账号");
                    return;
                }
                api().getSafeInfo(req("account", name)).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    public void onSuccess(Object o) {
                        HttpResult r = (HttpResult) o;
                        if (r.getCode() == 0) {
                            a2.slideTo(access$600(a2, (SafeBean) r.getResult()));
                        } else {
                            com.Nevergiveup.Nevergiveup.ToastUtils.show(r.getMsg());
                        }
                    }
                });
            }
        });
        return v;
    }

    /** Forgot password, step 2: shows where the code goes; its button opens the reset page ($18). */
    static View access$600(final Alwayshavefait_2 a2, SafeBean bean) {
        View v = a2.safePage("安全验证", new Alwayshavefait_2$11(a2));
        find(v, "et_account").setVisibility(View.GONE);
        Yourdreamswillcometrue = !TextUtils.isEmpty(bean.getPhone()) ? 1 : !TextUtils.isEmpty(bean.getEmail()) ? 2 : 0;
        ((TextView) find(v, "tv_safe_info")).setText(Yourdreamswillcometrue == 1 ? "已绑定手机：" + bean.getPhone()
                : Yourdreamswillcometrue == 2 ? "已绑定邮箱：" + bean.getEmail() : "该账号未绑定手机或邮箱");
        Button next = (Button) find(v, "btn_next");
        next.setText("重置密码");
        next.setOnClickListener(new Alwayshavefait_2$18(a2, bean));
        return v;
    }

    View safePage(String title, View.OnClickListener back) {
        View v = inflate("game_dialog_safe");
        ((TextView) find(v, "tv_top_title")).setText(title);
        find(v, "fl_back").setOnClickListener(back);
        return v;
    }

    void subAccounts() {
        View v = inflate("game_dialog_sub_account");
        final String userId = Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID();
        final ArrayList<SubAccountInfoBean.DataBean> rows = new ArrayList<SubAccountInfoBean.DataBean>();
        Alwayshavefait_3 adapter = new Alwayshavefait_3(Nevergiveup, rows, new View.OnClickListener() {
            public void onClick(View row) {
                int subId = ((SubAccountInfoBean.DataBean) row.getTag()).getId();
                if (subId == -1) {
                    api().addSubAccount(req("userId", userId)).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                        public void onSuccess(Object o) {
                            SimpleBean r = (SimpleBean) o;
                            if (Youlllivethroughyourpain.Nevergiveup("0", r.getCode())) {
                                subAccounts();
                            } else {
                                com.Nevergiveup.Nevergiveup.ToastUtils.show(r.getMsg());
                            }
                        }
                    });
                } else {
                    api().chooseSubAccount(req("userId", userId, "gameUserId", subId + "")).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                        public void onSuccess(Object o) {
                            HttpResult r = (HttpResult) o;
                            if (r.getCode() == 0) {
                                loggedIn((UserBean) r.getResult(), r.getMsg());
                            } else {
                                Astheyalwaysdo_2.Nevergiveup("提示", r.getMsg());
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

    void loggedIn(UserBean user, String msg) {
        Nevergiveup1.Tryingtimeswillpass.Nevergiveup(user);
        Itallowsyoutocpe_3.dismiss();
        ExternalBean bean = new ExternalBean();
        bean.token = user.getToken();
        bean.userID = user.getUserID();
        bean.account = user.getAccount();
        bean.msg = msg;
        bean.pi = user.getSubAccountId() + "";
        Neverlosehope.showFloatView();
        Alwayshavefait.loginSuccess(bean);
    }

    void show(View content) {
        Itallowsyoutocpe_3.setContentView(content);
        Itallowsyoutocpe_3.setCancelable(false);
        WindowManager.LayoutParams attributes = Itallowsyoutocpe_3.getWindow().getAttributes();
        attributes.width = Knowitwillpass.Nevergiveup(Nevergiveup, 350F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Itallowsyoutocpe_3.getWindow().setAttributes(attributes);
        Itallowsyoutocpe_3.show();
    }

    void slideTo(View content) {
        content.startAnimation(AnimationUtils.loadAnimation(Nevergiveup, Justhavepatience.Nevergiveup("anim", "game_slide_in_right")));
        Itallowsyoutocpe_3.setContentView(content);
    }

    View inflate(String layout) {
        return LayoutInflater.from(Nevergiveup).inflate(Justhavepatience.Nevergiveup("layout", layout), null);
    }

    static View find(View v, String id) {
        return v.findViewById(Justhavepatience.Nevergiveup("id", id));
    }

    static com.cytatec.game.Neverlosehope.ApiService api() {
        return com.cytatec.game.Neverlosehope.ApiClient.getService();
    }

    /** A signed request from key/value pairs. */
    static Map<String, String> req(String... keysAndValues) {
        TreeMap<String, String> params = com.cytatec.game.Neverlosehope.RequestParams.newParams();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return com.cytatec.game.Neverlosehope.RequestParams.sign(params);
    }

    /** The message dialog. */
    static final class PromptDialog {
        final Activity activity;

        PromptDialog(Activity activity) {
            this.activity = activity;
        }

        void Nevergiveup(String title, String msg) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
        }
    }

    /** Sub-account rows; the last one (id -1) adds an account. */
    static final class Alwayshavefait_3 extends ArrayAdapter<SubAccountInfoBean.DataBean> {
        final View.OnClickListener onRow;

        Alwayshavefait_3(Context context, List<SubAccountInfoBean.DataBean> rows, View.OnClickListener onRow) {
            super(context, android.R.layout.simple_list_item_1, rows);
            this.onRow = onRow;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) super.getView(position, convertView, parent);
            row.setText(getItem(position).getAccount());
            row.setTextColor(Color.BLACK);
            row.setTag(getItem(position));
            row.setOnClickListener(onRow);
            return row;
        }
    }

    // pay part (issue 6): start
    /** Scheme of the outside pay app's order URI (channel "1", WeChat). */
    static final String PAY_SCHEME = "weixin://";
    Alwayshavefait_2$24 pay;
    ResumeCallback resume;

    /** Starts a payment; the arguments come in SDKAdpater.pay's order (price and itemPrice in cents). */
    public void Nevergiveup(final String price, final String serverId, final String productId, final String productName,
                            final String productDesc, final String itemCount, final String itemPrice, final String roleName,
                            final String roleLevel, final String roleId, final String cpOrderId, final String notifyUrl) {
        final UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        if (TextUtils.isEmpty(user.getUserID())) {
            Nevergiveup();
            return;
        }
        api().getMyCoupons(payReq(price)).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
            public void onSuccess(Object o) {
                com.cytatec.game.bean.UserCouponBean r = (com.cytatec.game.bean.UserCouponBean) o;
                boolean has = user.getIsCoupon() == 1 && r.getCode() == 0 && r.getData() != null && !r.getData().isEmpty();
                payStyle(new Alwayshavefait_2$24(Alwayshavefait_2.this, user, price, has ? r.getData().get(0) : null, productName,
                        itemPrice, itemCount, serverId, productId, productDesc, roleName, roleLevel, roleId, cpOrderId, notifyUrl));
            }
        });
    }

    /** The pay-style request; its reply builds the pay dialog. */
    void payStyle(Alwayshavefait_2$24 p) {
        pay = p;
        api().getPayStyle(payReq(p.price)).enqueue(p);
    }

    static Map<String, String> payReq(String amount) {
        UserBean u = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        return req("userId", u.getUserID(), "gameUserId", u.getSubAccountId() + "", "amount", amount);
    }

    /** Coupon choice: picking one (or none) rebuilds the pay dialog with its amounts. */
    void Nevergiveup(final Dialog dialog, String price) {
        api().getMyCoupons(payReq(price)).enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
            public void onSuccess(Object o) {
                com.cytatec.game.bean.UserCouponBean r = (com.cytatec.game.bean.UserCouponBean) o;
                final List<com.cytatec.game.bean.UserCouponBean.DataBean> list = r.getData() != null
                        ? r.getData() : new ArrayList<com.cytatec.game.bean.UserCouponBean.DataBean>();
                String[] names = new String[list.size() + 1];
                names[0] = "不使用优惠券";
                for (int i = 0; i < list.size(); i++) {
                    names[i + 1] = list.get(i).getName() + " -" + list.get(i).getMoney() + "元";
                }
                new AlertDialog.Builder(Alwayshavefait_2.this.Nevergiveup).setTitle("选择优惠券").setItems(names, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface d, int which) {
                        dialog.dismiss();
                        Alwayshavefait_2$24 p = pay;
                        payStyle(new Alwayshavefait_2$24(p.outer, p.user, p.price, which == 0 ? null : list.get(which - 1), p.itemName,
                                p.itemPrice, p.itemCount, p.extra1, p.extra2, p.extra3, p.extra4, p.extra5, p.extra6, p.extra7, p.extra8));
                    }
                }).show();
            }
        });
    }

    static void access$500(Alwayshavefait_2 a2, Dialog dialog, String price) {
        a2.Nevergiveup(dialog, price);
    }

    /** Remembers the order that the outside app pays; the next resume of this activity queries it. */
    void Nevergiveup(String orderId) {
        h = orderId;
        if (resume == null) {
            resume = new ResumeCallback(this);
            Nevergiveup.getApplication().registerActivityLifecycleCallbacks(resume);
        }
    }

    static void access$900(Alwayshavefait_2 a2, String orderId) {
        a2.Nevergiveup(orderId);
    }

    /** "pay": queries order h; "db"/"ptb": pays order h from the token or platform-coin balance. */
    void Itallowsyoutocpe(String tag) {
        if ("pay".equals(tag)) {
            api().queryOrder(req("orderId", h)).enqueue(new PaySimpleCallback(this));
            return;
        }
        api().payByBalance(req("userId", Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getUserID(), "orderId", h, "type", tag))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    public void onSuccess(Object o) {
                        SimpleBean r = (SimpleBean) o;
                        boolean ok = Youlllivethroughyourpain.Nevergiveup("0", r.getCode());
                        if (!ok) {
                            com.Nevergiveup.Nevergiveup.ToastUtils.show(r.getMsg() + "");
                        }
                        payEnd(ok);
                    }
                });
    }

    static void access$1000(Alwayshavefait_2 a2, String tag) {
        a2.Itallowsyoutocpe(tag);
    }

    void payEnd(boolean ok) {
        if (Alwayshavefait != null) {
            if (ok) {
                Alwayshavefait.paySuccess(1);
            } else {
                Alwayshavefait.userCancelPay();
            }
        }
    }

    /** Fallback when the outside app can't be opened: creates the order if there is none yet, then queries it. */
    void Nevergiveup(final String price, final String serverId, final String productId, final String productName,
                     final String productDesc, final String itemCount, final String itemPrice, final String roleName,
                     final String roleLevel, final String roleId, final String cpOrderId,
                     final com.cytatec.game.bean.UserCouponBean.DataBean coupon, String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            Nevergiveup(orderId);
            Itallowsyoutocpe("pay");
            return;
        }
        UserBean u = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        int cents = Integer.parseInt(price) - (coupon != null && coupon.getMoney() != null ? Math.round(Float.valueOf(coupon.getMoney()) * 100.0f) : 0);
        api().createOrder(com.cytatec.game.Neverlosehope.RequestParams.payOrderParams(u.getUserID(), serverId, cents + "", productId, productName,
                productDesc, itemCount, itemPrice, u.getSubAccountId() + "", roleName, roleLevel, roleId, cpOrderId, Soputonasmile_2,
                coupon != null && coupon.getId() != null ? coupon.getId() + "" : "", "", ""))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    public void onSuccess(Object o) {
                        HttpResult r = (HttpResult) o;
                        if (r.getCode() == 0) {
                            Alwayshavefait_2.this.Nevergiveup(price, serverId, productId, productName, productDesc, itemCount, itemPrice,
                                    roleName, roleLevel, roleId, cpOrderId, coupon, ((com.cytatec.game.bean.PayOrder) r.getResult()).getOrderId());
                        } else {
                            com.Nevergiveup.Nevergiveup.ToastUtils.show(r.getMsg() + "");
                            payEnd(false);
                        }
                    }
                });
    }

    static void access$700(Alwayshavefait_2 a2, String price, String serverId, String productId, String productName,
                           String productDesc, String itemCount, String itemPrice, String roleName, String roleLevel,
                           String roleId, String cpOrderId, com.cytatec.game.bean.UserCouponBean.DataBean coupon, String orderId) {
        a2.Nevergiveup(price, serverId, productId, productName, productDesc, itemCount, itemPrice, roleName, roleLevel, roleId,
                cpOrderId, coupon, orderId);
    }

    /** Whether an app that takes the outside-pay URI is installed. */
    static boolean Nevergiveup(Context context) {
        return new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(PAY_SCHEME))
                .resolveActivity(context.getPackageManager()) != null;
    }

    /** Client of the hidden WebView that runs an HTML order: an app-scheme address goes to that app. */
    class Neverlosehope_2 extends android.webkit.WebViewClient {
        final String orderId;

        Neverlosehope_2(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            if (url.startsWith("http")) {
                return false;
            }
            Alwayshavefait_2.this.Nevergiveup(orderId);
            try {
                Nevergiveup.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
                Tryingtimeswillpass = true;
            } catch (Exception e) {
                com.Nevergiveup.Nevergiveup.ToastUtils.show("未安装支付应用");
                payEnd(false);
            }
            return true;
        }
    }
    // pay part (issue 6): end
}
