/*
 * Maps each server operation to a Call made of three parts: a path relative to sdk.server.url, the
 * caller's parameter map and the type Gson parses the reply into. Nothing is sent until the
 * returned Call is enqueued. The params map is read only then, so it must not change in between.
 * This class adds no parameters, so signing through RequestParams is the caller's job.
 */
package com.cytatec.game.Neverlosehope;

import com.cytatec.game.Nevergiveup.Http.Call;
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
public class ApiService {
    /**
     * The init reply is an InitBean whose data stays a raw string; the encrypted payload inside it
     * is not parsed here.
     */
    public Call<InitBean> init(Map<String, String> params) { return new Call<InitBean>("sdk/init", params, InitBean.class); }
    /**
     * SimpleBean replies carry code as a string. HttpResult, SubAccountInfoBean and UserCouponBean
     * carry it as an int. Callers therefore compare codes differently depending on the method.
     */
    public Call<SimpleBean> logout(Map<String, String> params) { return new Call<SimpleBean>("user/logout", params, SimpleBean.class); }
    public Call<SimpleBean> saveRole(Map<String, String> params) { return new Call<SimpleBean>("role/save", params, SimpleBean.class); }
    public Call<ArticlesBean> getArticleList(Map<String, String> params) { return new Call<ArticlesBean>("article/list", params, ArticlesBean.class); }
    /**
     * Generic replies need a TypeToken subclass to capture List<GiftBean>. With HttpResult.class
     * alone, Gson would fill result with its own map and list types, and a cast to GiftBean would
     * fail later.
     */
    public Call<HttpResult<List<GiftBean>>> getGiftList(Map<String, String> params) { return new Call<HttpResult<List<GiftBean>>>("gift/list", params, new TypeToken<HttpResult<List<GiftBean>>>() { }.getType()); }
    public Call<SimpleBean> sendCode(Map<String, String> params) { return new Call<SimpleBean>("code/send", params, SimpleBean.class); }
    public Call<SimpleBean> destroyAccount(Map<String, String> params) { return new Call<SimpleBean>("user/destroy", params, SimpleBean.class); }
    public Call<SimpleBean> resetPassword(Map<String, String> params) { return new Call<SimpleBean>("user/resetPassword", params, SimpleBean.class); }
    /**
     * The parameters come from RequestParams.payOrderParams. The reply's PayOrder carries the
     * orderId that queryOrder and payByBalance can refer to.
     */
    public Call<HttpResult<PayOrder>> createOrder(Map<String, String> params) { return new Call<HttpResult<PayOrder>>("pay/order", params, new TypeToken<HttpResult<PayOrder>>() { }.getType()); }
    public Call<SimpleBean> submitRealName(Map<String, String> params) { return new Call<SimpleBean>("user/realName", params, SimpleBean.class); }
    public Call<SimpleBean> changePassword(Map<String, String> params) { return new Call<SimpleBean>("user/changePassword", params, SimpleBean.class); }
    public Call<SimpleBean> submitIdCard(Map<String, String> params) { return new Call<SimpleBean>("user/idCard", params, SimpleBean.class); }
    public Call<SimpleBean> receiveCoupon(Map<String, String> params) { return new Call<SimpleBean>("coupon/receive", params, SimpleBean.class); }
    /**
     * Single-object results also go through HttpResult, so the payload is read with getResult
     * after checking getCode.
     */
    public Call<HttpResult<AppDownloadUrlBean>> getAppDownloadUrl(Map<String, String> params) { return new Call<HttpResult<AppDownloadUrlBean>>("app/download", params, new TypeToken<HttpResult<AppDownloadUrlBean>>() { }.getType()); }
    public Call<HttpResult<QQServicesBean>> getQqServices(Map<String, String> params) { return new Call<HttpResult<QQServicesBean>>("service/qq", params, new TypeToken<HttpResult<QQServicesBean>>() { }.getType()); }
    /**
     * Login, register and chooseSubAccount share the HttpResult<UserBean> reply, so one handler
     * can process all three.
     */
    public Call<HttpResult<UserBean>> login(Map<String, String> params) { return new Call<HttpResult<UserBean>>("user/login", params, new TypeToken<HttpResult<UserBean>>() { }.getType()); }
    public Call<HttpResult<UserBean>> register(Map<String, String> params) { return new Call<HttpResult<UserBean>>("user/register", params, new TypeToken<HttpResult<UserBean>>() { }.getType()); }
    /**
     * Sub-account and coupon lists arrive in their own beans with data at the top level, not
     * wrapped in HttpResult.
     */
    public Call<SubAccountInfoBean> getSubAccounts(Map<String, String> params) { return new Call<SubAccountInfoBean>("user/subAccounts", params, SubAccountInfoBean.class); }
    public Call<SimpleBean> addSubAccount(Map<String, String> params) { return new Call<SimpleBean>("user/addSubAccount", params, SimpleBean.class); }
    public Call<HttpResult<UserBean>> chooseSubAccount(Map<String, String> params) { return new Call<HttpResult<UserBean>>("user/chooseSubAccount", params, new TypeToken<HttpResult<UserBean>>() { }.getType()); }
    /**
     * Returns the bound phone and email that SafeBean describes.
     */
    public Call<HttpResult<SafeBean>> getSafeInfo(Map<String, String> params) { return new Call<HttpResult<SafeBean>>("user/safe", params, new TypeToken<HttpResult<SafeBean>>() { }.getType()); }
    public Call<HttpResult<PayStyleBean>> getPayStyle(Map<String, String> params) { return new Call<HttpResult<PayStyleBean>>("pay/style", params, new TypeToken<HttpResult<PayStyleBean>>() { }.getType()); }
    /**
     * My coupons and the coupon list share the UserCouponBean shape but use different paths.
     */
    public Call<UserCouponBean> getMyCoupons(Map<String, String> params) { return new Call<UserCouponBean>("coupon/mine", params, UserCouponBean.class); }
    public Call<UserCouponBean> getCouponList(Map<String, String> params) { return new Call<UserCouponBean>("coupon/list", params, UserCouponBean.class); }
    /**
     * Order query and balance payment report only code and msg; no order details are parsed.
     */
    public Call<SimpleBean> queryOrder(Map<String, String> params) { return new Call<SimpleBean>("pay/query", params, SimpleBean.class); }
    public Call<SimpleBean> payByBalance(Map<String, String> params) { return new Call<SimpleBean>("pay/balance", params, SimpleBean.class); }
    /**
     * A list result, like gift/list, so it needs the TypeToken form.
     */
    public Call<HttpResult<List<PayRecordBean>>> getPayRecords(Map<String, String> params) { return new Call<HttpResult<List<PayRecordBean>>>("pay/records", params, new TypeToken<HttpResult<List<PayRecordBean>>>() { }.getType()); }
    public Call<HttpResult<VerifyCodeBean>> getImageCode(Map<String, String> params) { return new Call<HttpResult<VerifyCodeBean>>("code/image", params, new TypeToken<HttpResult<VerifyCodeBean>>() { }.getType()); }
    public Call<SimpleBean> bindPhone(Map<String, String> params) { return new Call<SimpleBean>("user/bindPhone", params, SimpleBean.class); }
    public Call<SimpleBean> bindEmail(Map<String, String> params) { return new Call<SimpleBean>("user/bindEmail", params, SimpleBean.class); }
    /**
     * Returns a single GiftBean. GiftBean's setters for status and giftCode let the row shown by
     * GiftAdapter be updated in place.
     */
    public Call<HttpResult<GiftBean>> claimGift(Map<String, String> params) { return new Call<HttpResult<GiftBean>>("gift/claim", params, new TypeToken<HttpResult<GiftBean>>() { }.getType()); }
    public Call<SimpleBean> readArticle(Map<String, String> params) { return new Call<SimpleBean>("article/read", params, SimpleBean.class); }
}
