package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;

import java.math.BigDecimal;

/**
 * Response callback for a pay-style request. It holds the purchase details from the outer
 * DialogUtil, so both dialogs and their listener classes can read them after the request
 * returns.
 */
final class PayStyleCallback extends com.cytatec.game.Neverlosehope.HttpCallback {
    final DialogUtil dialogUtil;
    final UserBean user;
    final String price;
    final String itemName;
    final String itemPrice;
    final String itemCount;
    final UserCouponBean.DataBean coupon;
    final String serverId;
    final String productId;
    final String productDesc;
    final String roleName;
    final String roleLevel;
    final String roleId;
    final String cpOrderId;
    final String notifyUrl;

    /**
     * price and itemPrice are integer strings in cents and itemCount an integer string; all are
     * parsed later. A null coupon, or one with null money, counts as zero.
     */
    PayStyleCallback(DialogUtil dialogUtil, UserBean user, String price, UserCouponBean.DataBean coupon, String itemName, String itemPrice, String itemCount, String serverId, String productId, String productDesc, String roleName, String roleLevel, String roleId, String cpOrderId, String notifyUrl) {
        super();
        this.dialogUtil = dialogUtil;
        this.user = user;
        this.price = price;
        this.coupon = coupon;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.itemCount = itemCount;
        this.serverId = serverId;
        this.productId = productId;
        this.productDesc = productDesc;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleId = roleId;
        this.cpOrderId = cpOrderId;
        this.notifyUrl = notifyUrl;
    }

    /**
     * Builds either the discount dialog or the plain pay dialog from a pay-style response, with
     * the same steps as onSuccess(Object).
     */
    private void showPayStyle(HttpResult<PayStyleBean> httpResult) {
        Drawable drawable;
        Drawable drawable2;
        // A non-zero code shows the server message and builds no dialog. The + "" turns a null
        // message into the text "null" rather than passing null.
        if (httpResult.getCode() != 0) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(httpResult.getMsg() + "");
            return;
        }
        PayStyleBean result = httpResult.getResult();
        // A discount flag of exactly 1 selects the discount dialog, which returns early. Any other
        // value falls through to the plain dialog.
        if (result.getIsOpenDiscount() == 1) {
            Float valueOf = result.getDiscountRate();
            final Dialog dialog = new Dialog(this.dialogUtil.hostActivity, ResourceUtils.getId("style", "CommDialog"));
            dialog.setOnCancelListener(new DiscountCancelPayListener(this));
            dialog.setContentView(ResourceUtils.getId("layout", "game_dialog_pay_discount"));
            // payType records which dialog was built: "1" for the discount layout, "0" for
            // the plain one in the other branch.
            this.dialogUtil.payType = "1";
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_close_discount"));
            TextView textView = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_name_discount"));
            TextView textView2 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_price_discount"));
            TextView textView3 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_discount"));
            TextView textView4 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_real_discount"));
            TextView textView5 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_real_pay_discount"));
            FrameLayout frameLayout2 = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_wechat_discount"));
            FrameLayout frameLayout3 = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_alipay_discount"));
            FrameLayout frameLayout4 = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_PTB_discount"));
            FrameLayout frameLayout5 = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_db_discount"));
            TextView textView6 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_game_pay_imm"));
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_game_user_coupon"));
            TextView textView7 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_game_user_coupon"));
            LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_discount_bili"));
            LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_db_balance"));
            TextView textView8 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_db_balance"));
            RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(ResourceUtils.getId("id", "rl_pay_style"));
            int i = this.dialogUtil.hostActivity.getResources().getConfiguration().orientation;
            // In portrait, the sizing is posted to
            // rl_pay_style, so it runs only after dialog.show() below has returned. In landscape,
            // the window width is set directly from 400.0f through LayoutUtils.dip2px,
            // before showing.
            if (i == Configuration.ORIENTATION_PORTRAIT) {
                relativeLayout.post(new LayoutSizeRunnable(this, relativeLayout, frameLayout5));
            } else {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = LayoutUtils.dip2px(this.dialogUtil.hostActivity, 400.0f);
                window.setAttributes(attributes);
            }
            dialog.show();
            // The coupon row shows only when the user's coupon flag is exactly 1. Visibility 0 is
            // VISIBLE and 8 is GONE.
            if (this.user.getIsCoupon() == 1) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            // channel 99 is the token balance
            if (result.getChannels().contains(99)) {
                frameLayout5.setVisibility(View.VISIBLE);
            } else {
                frameLayout5.setVisibility(View.GONE);
            }
            linearLayout.setOnClickListener(new DiscountCouponClickListener(this, dialog));
            // coupon amount in cents
            int couponCents = this.coupon != null && this.coupon.getMoney() != null ? Math.round(Float.valueOf(this.coupon.getMoney()).floatValue() * 100.0f) : 0;
            // The rate is a percentage: 85 gives 0.85. Worked example: price "1000" cents and
            // coupon "2.5" (250 cents) leave 750. Then 750 × 0.85 = 637.5, and intValue() drops
            // the fraction, giving 637 cents, shown as 6.37元.
            BigDecimal valueOf2 = BigDecimal.valueOf(valueOf.floatValue() / 100.0);
            BigDecimal valueOf3 = new BigDecimal(Math.ceil(Integer.parseInt(this.price) - couponCents));
            int intValue = valueOf3.multiply(valueOf2).intValue();
            textView.setText(this.itemName + "");
            // The list total, before coupon and discount: itemPrice "600" × itemCount "2" = 1200
            // cents, shown as 12.0元.
            textView2.setText(Integer.parseInt(this.itemPrice) * Integer.valueOf(this.itemCount).intValue() / 100.0 + "元");
            // A rate of 85 is shown as "8.5折".
            textView3.setText(valueOf.floatValue() / 10.0 + "折");
            textView4.setText(intValue / 100.0 + "元");
            textView5.setText(intValue / 100.0 + "元");
            if (this.coupon != null && this.coupon.getMoney() != null) {
                textView7.setText("-" + this.coupon.getMoney() + "元");
            }
            frameLayout2.setOnClickListener(new WechatPayClickListener(this, frameLayout2, frameLayout3, frameLayout4, frameLayout5, linearLayout2, linearLayout3, textView3, valueOf, textView4, intValue, textView5));
            frameLayout3.setOnClickListener(new AlipayClickListener(this, frameLayout3, frameLayout2, frameLayout4, frameLayout5, linearLayout2, linearLayout3, textView3, valueOf, textView4, intValue, textView5));
            frameLayout4.setOnClickListener(new PtbPayClickListener(this, frameLayout4, frameLayout2, frameLayout3, frameLayout5, linearLayout2, linearLayout3, textView3, valueOf, textView4, intValue, textView5));
            // The token-balance option receives the pre-discount amount valueOf3, plus result and
            // the balance view. It does not get the rate and discounted intValue that the other
            // three options get.
            frameLayout5.setOnClickListener(new DbPayClickListener(this, frameLayout5, frameLayout2, frameLayout3, frameLayout4, linearLayout2, linearLayout3, textView3, textView4, valueOf3, textView5, result, textView8));
            frameLayout.setOnClickListener(new DismissPayDialogAndCancelListener(this, dialog));
            // The pay action receives the discounted amount in cents, after the coupon.
            textView6.setOnClickListener(new ConfirmPayClickListener(this, textView6, dialog, intValue));
            return;
        }
        // Plain dialog: fixed width from 300.0f. The coupon is deducted but no discount rate is
        // applied.
        this.dialogUtil.payType = "0";
        final Dialog dialog2 = new Dialog(this.dialogUtil.hostActivity, ResourceUtils.getId("style", "CommDialog"));
        dialog2.setOnCancelListener(new CancelPayListener(this));
        dialog2.setContentView(ResourceUtils.getId("layout", "game_dialog_pay"));
        Window window2 = dialog2.getWindow();
        WindowManager.LayoutParams attributes2 = window2.getAttributes();
        attributes2.width = LayoutUtils.dip2px(this.dialogUtil.hostActivity, 300.0f);
        window2.setAttributes(attributes2);
        dialog2.show();
        TextView textView9 = (TextView) dialog2.findViewById(ResourceUtils.getId("id", "tv_money"));
        Button button = (Button) dialog2.findViewById(ResourceUtils.getId("id", "btn_pay"));
        FrameLayout frameLayout6 = (FrameLayout) dialog2.findViewById(ResourceUtils.getId("id", "fl_pay_user_coupon"));
        if (this.user.getIsCoupon() == 1) {
            frameLayout6.setVisibility(View.VISIBLE);
        } else {
            frameLayout6.setVisibility(View.GONE);
        }
        frameLayout6.setOnClickListener(new CouponClickListener(this, dialog2));
        final RadioButton radioButton = (RadioButton) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_wexin"));
        final RadioButton radioButton2 = (RadioButton) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_alipay"));
        final RadioButton radioButton3 = (RadioButton) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_db"));
        final RadioButton radioButton4 = (RadioButton) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_PTB"));
        final TextView textView10 = (TextView) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_more"));
        TextView textView11 = (TextView) dialog2.findViewById(ResourceUtils.getId("id", "tv_game_pay_coupon"));
        // Both channel buttons and the "more" text start as GONE. The channel count below decides
        // which come back.
        radioButton.setVisibility(View.GONE);
        radioButton2.setVisibility(View.GONE);
        textView10.setVisibility(View.GONE);
        if (this.coupon != null && this.coupon.getMoney() != null) {
            textView11.setText("-" + this.coupon.getMoney() + "元");
        }
        // channel 99 is the token balance, 66 the platform currency balance
        if (result.getChannels().contains(99)) {
            // The token option appears only with a positive balance, yet 99 is removed from the
            // list either way.
            if (result.getDbBalance() > 0.0f) {
                radioButton3.setVisibility(View.VISIBLE);
                radioButton3.setText("代币（剩余" + result.getDbBalance() + "代币)");
            } else {
                radioButton3.setVisibility(View.GONE);
            }
            // The index from indexOf is passed to remove(int), so the entry equal to 99 is
            // removed, not whatever sits at position 99. Only the first occurrence is removed.
            // This changes the list inside result, and the RadioGroup listener below receives that
            // same result.
            result.getChannels().remove(result.getChannels().indexOf(99));
        } else {
            radioButton3.setVisibility(View.GONE);
        }
        // Same rule for the platform currency: shown only with a positive balance, and removed
        // from the list either way.
        if (result.getChannels().contains(66)) {
            if (result.getPtbBalance() > 0.0f) {
                radioButton4.setVisibility(View.VISIBLE);
                radioButton4.setText("平台币（剩余" + result.getPtbBalance() + "平台币)");
            } else {
                radioButton4.setVisibility(View.GONE);
            }
            result.getChannels().remove(result.getChannels().indexOf(66));
        } else {
            radioButton4.setVisibility(View.GONE);
        }
        // The count is taken after 99 and 66 are removed, so only the remaining channels decide
        // the rows. With one channel, only the first button shows. With two or more, the second
        // button stays hidden and the "more" text shows instead; its click handler gets that
        // button. With none, all three stay hidden from the reset above.
        if (result.getChannels().size() == 1) {
            radioButton.setVisibility(View.VISIBLE);
            radioButton2.setVisibility(View.GONE);
            textView10.setVisibility(View.GONE);
        } else if (result.getChannels().size() >= 2) {
            radioButton.setVisibility(View.VISIBLE);
            radioButton2.setVisibility(View.GONE);
            textView10.setVisibility(View.VISIBLE);
        }
        // Only the first two channels are drawn: index 0 on the game_rb_pay_wexin button, index 1
        // on game_rb_pay_alipay. A channel value of 0 gets the game_pay_alipay icon and label. Any
        // other value gets the game_pay_wechat ones. So a button's id does not fix which method it
        // shows.
        for (int i2 = 0; i2 < result.getChannels().size(); i2++) {
            if (i2 == 0) {
                if (result.getChannels().get(i2).intValue() == 0) {
                    drawable2 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_alipay"));
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    drawable = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioButton.setCompoundDrawables(drawable2, null, drawable, null);
                    radioButton.setText("支付宝");
                } else {
                    drawable2 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_wechat"));
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    drawable = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioButton.setCompoundDrawables(drawable2, null, drawable, null);
                    radioButton.setText("微信");
                }
            } else if (i2 == 1) {
                if (result.getChannels().get(i2).intValue() == 0) {
                    Drawable drawable3 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_alipay"));
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    Drawable drawable4 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                    radioButton2.setCompoundDrawables(drawable3, null, drawable4, null);
                    radioButton2.setText("支付宝");
                } else {
                    Drawable drawable5 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_wechat"));
                    drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                    Drawable drawable6 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                    radioButton2.setCompoundDrawables(drawable5, null, drawable6, null);
                    radioButton2.setText("微信");
                }
            }
        }
        ((RadioGroup) dialog2.findViewById(ResourceUtils.getId("id", "game_rg_pay_way"))).setOnCheckedChangeListener(new PayChannelCheckedListener(this, result));
        textView10.setOnClickListener(new MorePayWaysClickListener(this, radioButton2, textView10));
        FrameLayout frameLayout7 = (FrameLayout) dialog2.findViewById(ResourceUtils.getId("id", "fl_close"));
        int couponCents = this.coupon != null && this.coupon.getMoney() != null ? Math.round(Float.valueOf(this.coupon.getMoney()) * 100.0f) : 0;
        // Amount in cents after the coupon, kept as a string for the pay handler. An empty price
        // yields "0" and ignores any coupon. Example: price "1000" with coupon "2.5" gives "750",
        // shown as ￥7.5.
        String str = TextUtils.isEmpty(this.price) ? "0" : "" + (Integer.parseInt(this.price) - couponCents);
        textView9.setText("￥" + Integer.parseInt(str) / 100.0);
        button.setText("立即支付¥" + Integer.parseInt(str) / 100.0);
        frameLayout7.setOnClickListener(new DismissPayDialogListener(this, dialog2));
        // The pay handler gets the same cents string that is displayed above.
        button.setOnClickListener(new PayClickListener(this, button, dialog2, str));
    }

    /**
     * Failures get only the superclass handling.
     */
    @Override
    public final void onFailure(Http.Call request, Throwable e) {
        super.onFailure(request, e);
    }

    /**
     * Success path. The unchecked cast means a response of any other type fails with
     * ClassCastException when its members are first used.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object response) {
        HttpResult<PayStyleBean> httpResult = (HttpResult<PayStyleBean>) response;
        // A non-zero code only shows the message; no dialog is built.
        if (httpResult.getCode() != 0) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(httpResult.getMsg() + "");
            return;
        }
        PayStyleBean result = httpResult.getResult();
        // Flag 1 builds the discount dialog and returns; anything else builds the plain one.
        if (result.getIsOpenDiscount() == 1) {
            Float valueOf = result.getDiscountRate();
            final Dialog dialog = new Dialog(this.dialogUtil.hostActivity, ResourceUtils.getId("style", "CommDialog"));
            dialog.setOnCancelListener(new DiscountCancelPayListener(this));
            dialog.setContentView(ResourceUtils.getId("layout", "game_dialog_pay_discount"));
            // "1" marks the discount dialog; the plain branch sets "0".
            this.dialogUtil.payType = "1";
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_close_discount"));
            TextView textView = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_name_discount"));
            TextView textView2 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_price_discount"));
            TextView textView3 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_discount"));
            TextView textView4 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_real_discount"));
            TextView textView5 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_real_pay_discount"));
            FrameLayout frameLayout2 = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_wechat_discount"));
            FrameLayout frameLayout3 = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_alipay_discount"));
            FrameLayout frameLayout4 = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_PTB_discount"));
            FrameLayout frameLayout5 = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_db_discount"));
            TextView textView6 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_game_pay_imm"));
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_game_user_coupon"));
            TextView textView7 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_game_user_coupon"));
            LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_discount_bili"));
            LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_db_balance"));
            TextView textView8 = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_db_balance"));
            RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(ResourceUtils.getId("id", "rl_pay_style"));
            int i = this.dialogUtil.hostActivity.getResources().getConfiguration().orientation;
            if (i == Configuration.ORIENTATION_PORTRAIT) {
                relativeLayout.post(new LayoutSizeRunnable(this, relativeLayout, frameLayout5));
            } else {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = LayoutUtils.dip2px(this.dialogUtil.hostActivity, 400.0f);
                window.setAttributes(attributes);
            }
            dialog.show();
            if (this.user.getIsCoupon() == 1) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            // channel 99 is the token balance
            if (result.getChannels().contains(99)) {
                frameLayout5.setVisibility(View.VISIBLE);
            } else {
                frameLayout5.setVisibility(View.GONE);
            }
            linearLayout.setOnClickListener(new DiscountCouponClickListener(this, dialog));
            // coupon amount in cents
            int couponCents = this.coupon != null && this.coupon.getMoney() != null ? Math.round(Float.valueOf(this.coupon.getMoney()).floatValue() * 100.0f) : 0;
            BigDecimal valueOf2 = BigDecimal.valueOf(valueOf.floatValue() / 100.0);
            BigDecimal valueOf3 = new BigDecimal(Math.ceil(Integer.parseInt(this.price) - couponCents));
            // Same arithmetic as showPayStyle: 750 cents after the coupon at rate 85 gives 637.5,
            // truncated to 637.
            int intValue = valueOf3.multiply(valueOf2).intValue();
            textView.setText(this.itemName + "");
            textView2.setText(Integer.parseInt(this.itemPrice) * Integer.valueOf(this.itemCount).intValue() / 100.0 + "元");
            textView3.setText(valueOf.floatValue() / 10.0 + "折");
            textView4.setText(intValue / 100.0 + "元");
            textView5.setText(intValue / 100.0 + "元");
            if (this.coupon != null && this.coupon.getMoney() != null) {
                textView7.setText("-" + this.coupon.getMoney() + "元");
            }
            frameLayout2.setOnClickListener(new WechatPayClickListener(this, frameLayout2, frameLayout3, frameLayout4, frameLayout5, linearLayout2, linearLayout3, textView3, valueOf, textView4, intValue, textView5));
            frameLayout3.setOnClickListener(new AlipayClickListener(this, frameLayout3, frameLayout2, frameLayout4, frameLayout5, linearLayout2, linearLayout3, textView3, valueOf, textView4, intValue, textView5));
            frameLayout4.setOnClickListener(new PtbPayClickListener(this, frameLayout4, frameLayout2, frameLayout3, frameLayout5, linearLayout2, linearLayout3, textView3, valueOf, textView4, intValue, textView5));
            // The token-balance option gets the pre-discount valueOf3 and result, not the rate and
            // discounted amount.
            frameLayout5.setOnClickListener(new DbPayClickListener(this, frameLayout5, frameLayout2, frameLayout3, frameLayout4, linearLayout2, linearLayout3, textView3, textView4, valueOf3, textView5, result, textView8));
            frameLayout.setOnClickListener(new DismissPayDialogAndCancelListener(this, dialog));
            textView6.setOnClickListener(new ConfirmPayClickListener(this, textView6, dialog, intValue));
            return;
        }
        this.dialogUtil.payType = "0";
        final Dialog dialog2 = new Dialog(this.dialogUtil.hostActivity, ResourceUtils.getId("style", "CommDialog"));
        dialog2.setOnCancelListener(new CancelPayListener(this));
        dialog2.setContentView(ResourceUtils.getId("layout", "game_dialog_pay"));
        Window window2 = dialog2.getWindow();
        WindowManager.LayoutParams attributes2 = window2.getAttributes();
        attributes2.width = LayoutUtils.dip2px(this.dialogUtil.hostActivity, 300.0f);
        window2.setAttributes(attributes2);
        dialog2.show();
        TextView textView9 = (TextView) dialog2.findViewById(ResourceUtils.getId("id", "tv_money"));
        Button button = (Button) dialog2.findViewById(ResourceUtils.getId("id", "btn_pay"));
        FrameLayout frameLayout6 = (FrameLayout) dialog2.findViewById(ResourceUtils.getId("id", "fl_pay_user_coupon"));
        if (this.user.getIsCoupon() == 1) {
            frameLayout6.setVisibility(View.VISIBLE);
        } else {
            frameLayout6.setVisibility(View.GONE);
        }
        frameLayout6.setOnClickListener(new CouponClickListener(this, dialog2));
        final RadioButton radioButton = (RadioButton) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_wexin"));
        final RadioButton radioButton2 = (RadioButton) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_alipay"));
        final RadioButton radioButton3 = (RadioButton) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_db"));
        final RadioButton radioButton4 = (RadioButton) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_PTB"));
        final TextView textView10 = (TextView) dialog2.findViewById(ResourceUtils.getId("id", "game_rb_pay_more"));
        TextView textView11 = (TextView) dialog2.findViewById(ResourceUtils.getId("id", "tv_game_pay_coupon"));
        radioButton.setVisibility(View.GONE);
        radioButton2.setVisibility(View.GONE);
        textView10.setVisibility(View.GONE);
        if (this.coupon != null && this.coupon.getMoney() != null) {
            textView11.setText("-" + this.coupon.getMoney() + "元");
        }
        // channel 99 is the token balance, 66 the platform currency balance
        if (result.getChannels().contains(99)) {
            if (result.getDbBalance() > 0.0f) {
                radioButton3.setVisibility(View.VISIBLE);
                radioButton3.setText("代币（剩余" + result.getDbBalance() + "代币)");
            } else {
                radioButton3.setVisibility(View.GONE);
            }
            // As in showPayStyle, the entry 99 is removed by its index. Only the first occurrence
            // goes, and result's list stays shortened for the listener.
            result.getChannels().remove(result.getChannels().indexOf(99));
        } else {
            radioButton3.setVisibility(View.GONE);
        }
        if (result.getChannels().contains(66)) {
            if (result.getPtbBalance() > 0.0f) {
                radioButton4.setVisibility(View.VISIBLE);
                radioButton4.setText("平台币（剩余" + result.getPtbBalance() + "平台币)");
            } else {
                radioButton4.setVisibility(View.GONE);
            }
            result.getChannels().remove(result.getChannels().indexOf(66));
        } else {
            radioButton4.setVisibility(View.GONE);
        }
        // The count is taken after 99 and 66 are removed. One channel shows only the first button.
        // Two or more also show the "more" text, which later reveals the second button. None
        // leaves all three hidden.
        if (result.getChannels().size() == 1) {
            radioButton.setVisibility(View.VISIBLE);
            radioButton2.setVisibility(View.GONE);
            textView10.setVisibility(View.GONE);
        } else if (result.getChannels().size() >= 2) {
            radioButton.setVisibility(View.VISIBLE);
            radioButton2.setVisibility(View.GONE);
            textView10.setVisibility(View.VISIBLE);
        }
        // Only the first two remaining channels are drawn. Value 0 gets the game_pay_alipay look
        // and any other value gets game_pay_wechat, whichever button it lands on.
        for (int i2 = 0; i2 < result.getChannels().size(); i2++) {
            if (i2 == 0) {
                if (result.getChannels().get(i2).intValue() == 0) {
                    Drawable drawable = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_alipay"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Drawable drawable2 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    radioButton.setCompoundDrawables(drawable, null, drawable2, null);
                    radioButton.setText("支付宝");
                } else {
                    Drawable drawable3 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_wechat"));
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    Drawable drawable4 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                    radioButton.setCompoundDrawables(drawable3, null, drawable4, null);
                    radioButton.setText("微信");
                }
            } else if (i2 == 1) {
                if (result.getChannels().get(i2).intValue() == 0) {
                    Drawable drawable5 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_alipay"));
                    drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                    Drawable drawable6 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                    radioButton2.setCompoundDrawables(drawable5, null, drawable6, null);
                    radioButton2.setText("支付宝");
                } else {
                    Drawable drawable7 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_wechat"));
                    drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
                    Drawable drawable8 = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    drawable8.setBounds(0, 0, drawable8.getMinimumWidth(), drawable8.getMinimumHeight());
                    radioButton2.setCompoundDrawables(drawable7, null, drawable8, null);
                    radioButton2.setText("微信");
                }
            }
        }
        ((RadioGroup) dialog2.findViewById(ResourceUtils.getId("id", "game_rg_pay_way"))).setOnCheckedChangeListener(new PayChannelCheckedListener(this, result));
        textView10.setOnClickListener(new MorePayWaysClickListener(this, radioButton2, textView10));
        FrameLayout frameLayout7 = (FrameLayout) dialog2.findViewById(ResourceUtils.getId("id", "fl_close"));
        int couponCents = this.coupon != null && this.coupon.getMoney() != null ? Math.round(Float.valueOf(this.coupon.getMoney()) * 100.0f) : 0;
        // As in showPayStyle: cents after the coupon as a string. An empty price gives "0"
        // whatever the coupon.
        String str = TextUtils.isEmpty(this.price) ? "0" : "" + (Integer.parseInt(this.price) - couponCents);
        textView9.setText("￥" + Integer.parseInt(str) / 100.0);
        button.setText("立即支付¥" + Integer.parseInt(str) / 100.0);
        frameLayout7.setOnClickListener(new DismissPayDialogListener(this, dialog2));
        button.setOnClickListener(new PayClickListener(this, button, dialog2, str));
    }
}
