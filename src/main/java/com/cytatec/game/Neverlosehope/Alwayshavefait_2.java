package com.cytatec.game.Neverlosehope;

import com.cytatec.game.Nevergiveup.Alwayshavefait.Neverlosehope_2;
import com.cytatec.game.bean.AppDownloadUrlBean;
import com.cytatec.game.bean.ArticlesBean;
import com.cytatec.game.bean.GiftBean;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.InitBean;
import com.cytatec.game.bean.PayOrder;
import com.cytatec.game.bean.PayRecordBean;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.QQServicesBean;
import com.cytatec.game.bean.SafeBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;
import com.cytatec.game.bean.VerifyCodeBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/** The SDK server's service: one call per path, each with its reply type. */
public class Alwayshavefait_2 {
    public Neverlosehope_2<InitBean> Nevergiveup(Map<String, String> p) { return new Neverlosehope_2<InitBean>("sdk/init", p, InitBean.class); }
    public Neverlosehope_2<SimpleBean> Nevergiveup1(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("user/logout", p, SimpleBean.class); }
    public Neverlosehope_2<SimpleBean> n(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("role/save", p, SimpleBean.class); }
    public Neverlosehope_2<ArticlesBean> q(Map<String, String> p) { return new Neverlosehope_2<ArticlesBean>("article/list", p, ArticlesBean.class); }
    public Neverlosehope_2<HttpResult<List<GiftBean>>> e(Map<String, String> p) { return new Neverlosehope_2<HttpResult<List<GiftBean>>>("gift/list", p, new TypeToken<HttpResult<List<GiftBean>>>() { }.getType()); }
    public Neverlosehope_2<SimpleBean> Alwayshavefait(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("code/send", p, SimpleBean.class); }
    public Neverlosehope_2<SimpleBean> Tryingtimeswillpass(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("user/destroy", p, SimpleBean.class); }
    public Neverlosehope_2<SimpleBean> Yourdreamswillcometrue(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("user/resetPassword", p, SimpleBean.class); }
    public Neverlosehope_2<HttpResult<PayOrder>> g(Map<String, String> p) { return new Neverlosehope_2<HttpResult<PayOrder>>("pay/order", p, new TypeToken<HttpResult<PayOrder>>() { }.getType()); }
    public Neverlosehope_2<SimpleBean> m(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("user/realName", p, SimpleBean.class); }
    public Neverlosehope_2<SimpleBean> a(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("user/changePassword", p, SimpleBean.class); }
    public Neverlosehope_2<SimpleBean> Nevergiveup2(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("user/idCard", p, SimpleBean.class); }
    public Neverlosehope_2<SimpleBean> s(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("coupon/receive", p, SimpleBean.class); }
    public Neverlosehope_2<HttpResult<AppDownloadUrlBean>> p(Map<String, String> p) { return new Neverlosehope_2<HttpResult<AppDownloadUrlBean>>("app/download", p, new TypeToken<HttpResult<AppDownloadUrlBean>>() { }.getType()); }
    public Neverlosehope_2<HttpResult<QQServicesBean>> o(Map<String, String> p) { return new Neverlosehope_2<HttpResult<QQServicesBean>>("service/qq", p, new TypeToken<HttpResult<QQServicesBean>>() { }.getType()); }
    public Neverlosehope_2<HttpResult<UserBean>> b(Map<String, String> p) { return new Neverlosehope_2<HttpResult<UserBean>>("user/login", p, new TypeToken<HttpResult<UserBean>>() { }.getType()); }
    public Neverlosehope_2<HttpResult<UserBean>> c(Map<String, String> p) { return new Neverlosehope_2<HttpResult<UserBean>>("user/register", p, new TypeToken<HttpResult<UserBean>>() { }.getType()); }
    public Neverlosehope_2<SubAccountInfoBean> d(Map<String, String> p) { return new Neverlosehope_2<SubAccountInfoBean>("user/subAccounts", p, SubAccountInfoBean.class); }
    public Neverlosehope_2<SimpleBean> f(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("user/addSubAccount", p, SimpleBean.class); }
    public Neverlosehope_2<HttpResult<UserBean>> h(Map<String, String> p) { return new Neverlosehope_2<HttpResult<UserBean>>("user/chooseSubAccount", p, new TypeToken<HttpResult<UserBean>>() { }.getType()); }
    public Neverlosehope_2<HttpResult<SafeBean>> i(Map<String, String> p) { return new Neverlosehope_2<HttpResult<SafeBean>>("user/safe", p, new TypeToken<HttpResult<SafeBean>>() { }.getType()); }
    public Neverlosehope_2<HttpResult<PayStyleBean>> j(Map<String, String> p) { return new Neverlosehope_2<HttpResult<PayStyleBean>>("pay/style", p, new TypeToken<HttpResult<PayStyleBean>>() { }.getType()); }
    public Neverlosehope_2<UserCouponBean> k(Map<String, String> p) { return new Neverlosehope_2<UserCouponBean>("coupon/mine", p, UserCouponBean.class); }
    public Neverlosehope_2<UserCouponBean> l(Map<String, String> p) { return new Neverlosehope_2<UserCouponBean>("coupon/list", p, UserCouponBean.class); }
    public Neverlosehope_2<SimpleBean> r(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("pay/query", p, SimpleBean.class); }
    public Neverlosehope_2<SimpleBean> t(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("pay/balance", p, SimpleBean.class); }
    public Neverlosehope_2<HttpResult<List<PayRecordBean>>> u(Map<String, String> p) { return new Neverlosehope_2<HttpResult<List<PayRecordBean>>>("pay/records", p, new TypeToken<HttpResult<List<PayRecordBean>>>() { }.getType()); }
    public Neverlosehope_2<HttpResult<VerifyCodeBean>> v(Map<String, String> p) { return new Neverlosehope_2<HttpResult<VerifyCodeBean>>("code/image", p, new TypeToken<HttpResult<VerifyCodeBean>>() { }.getType()); }
    public Neverlosehope_2<SimpleBean> w(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("user/bindPhone", p, SimpleBean.class); }
    public Neverlosehope_2<SimpleBean> x(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("user/bindEmail", p, SimpleBean.class); }
    public Neverlosehope_2<HttpResult<GiftBean>> y(Map<String, String> p) { return new Neverlosehope_2<HttpResult<GiftBean>>("gift/claim", p, new TypeToken<HttpResult<GiftBean>>() { }.getType()); }
    public Neverlosehope_2<SimpleBean> z(Map<String, String> p) { return new Neverlosehope_2<SimpleBean>("article/read", p, SimpleBean.class); }
}
