/*
 * Turns a pay-style server response into one of two payment dialogs on the host activity. The
 * constructor captures the order, role, user and coupon details. onSuccess checks the response
 * code, then builds either the discount layout (when isOpenDiscount is 1) or the plain layout, and
 * records which one in the payType field of the shared DialogUtil. Both paths work out an amount
 * in cents from price minus the coupon, fill in the views, and hand the amounts and views to
 * separate listener classes for channel choice, coupons, closing, cancelling and paying.
 * showPayStyle repeats the same steps for a response that is already typed.
 */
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
    /**
     * The outer DialogUtil, shared with every listener built here. Its hostActivity supplies the
     * context for dialogs and resources, and its payType field is overwritten on each successful
     * response.
     */
    final DialogUtil dialogUtil;
    final UserBean user;
    /**
     * Amount in cents as an integer string. The plain dialog treats an empty value as 0, but the
     * discount branch passes it straight to Integer.parseInt, so there it must hold a valid
     * integer.
     */
    final String price;
    final String itemName;
    final String itemPrice;
    final String itemCount;
    /**
     * Selected coupon, and it may be null. When present, its money is a yuan amount held as a
     * decimal string, converted to cents by rounding money × 100, so "2.5" gives 250.
     */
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
     * Arguments are stored unchanged. The coupon is the fourth argument, after price and before
     * itemName, so callers must keep that order even though the field list places it later.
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
        // Both drawables are reused by the first-channel branch of the loop below; the
        // second-channel branch uses its own locals.
        Drawable checkIcon;
        Drawable channelIcon;
        // Any non-zero code ends here with a toast of the server message, and no dialog is built.
        // Concatenating with "" shows the text "null" when the message is null. payType keeps
        // whatever value it had before.
        if (httpResult.getCode() != 0) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(httpResult.getMsg() + "");
            return;
        }
        PayStyleBean result = httpResult.getResult();
        // Only isOpenDiscount == 1 selects the discount layout. Every other value, including 0,
        // falls through to the plain dialog after this block.
        if (result.getIsOpenDiscount() == 1) {
            Float discountRate = result.getDiscountRate();
            final Dialog dialog = new Dialog(this.dialogUtil.hostActivity, ResourceUtils.getId("style", "CommDialog"));
            // The cancel listener is attached before the content is set. Cancelling this dialog,
            // by back press or an outside touch, therefore goes to DiscountCancelPayListener,
            // which receives this callback.
            dialog.setOnCancelListener(new DiscountCancelPayListener(this));
            dialog.setContentView(ResourceUtils.getId("layout", "game_dialog_pay_discount"));
            // payType records which dialog was built: "1" for the discount layout, "0" for
            // the plain one in the other branch.
            this.dialogUtil.payType = "1";
            // All views come from the discount layout set just above. setContentView has to run
            // before these lookups, otherwise findViewById would find nothing.
            FrameLayout closeDiscountItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_close_discount"));
            TextView itemNameTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_name_discount"));
            TextView itemPriceTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_price_discount"));
            TextView discountTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_discount"));
            TextView discountedPriceTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_real_discount"));
            TextView payAmountTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_real_pay_discount"));
            FrameLayout wechatItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_wechat_discount"));
            FrameLayout alipayItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_alipay_discount"));
            FrameLayout ptbItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_PTB_discount"));
            FrameLayout dbItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_db_discount"));
            TextView payNowButton = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_game_pay_imm"));
            LinearLayout couponRow = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_game_user_coupon"));
            TextView couponTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_game_user_coupon"));
            LinearLayout discountRow = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_discount_bili"));
            LinearLayout dbBalanceRow = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_db_balance"));
            TextView dbBalanceTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_db_balance"));
            RelativeLayout payStyleRow = (RelativeLayout) dialog.findViewById(ResourceUtils.getId("id", "rl_pay_style"));
            int orientation = this.dialogUtil.hostActivity.getResources().getConfiguration().orientation;
            // In portrait, the sizing is posted to
            // rl_pay_style, so it runs only after dialog.show() below has returned. In landscape,
            // the window width is set directly from 400.0f through LayoutUtils.dip2px,
            // before showing.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                payStyleRow.post(new LayoutSizeRunnable(this, payStyleRow, dbItem));
            } else {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = LayoutUtils.dip2px(this.dialogUtil.hostActivity, 400.0f);
                window.setAttributes(attributes);
            }
            dialog.show();
            // The coupon row shows only when the user's coupon flag is exactly 1.
            if (this.user.getIsCoupon() == 1) {
                couponRow.setVisibility(View.VISIBLE);
            } else {
                couponRow.setVisibility(View.GONE);
            }
            // channel 99 is the token balance
            if (result.getChannels().contains(99)) {
                dbItem.setVisibility(View.VISIBLE);
            } else {
                dbItem.setVisibility(View.GONE);
            }
            // A GONE row takes no clicks, so this listener only matters when the coupon flag made
            // the row visible.
            couponRow.setOnClickListener(new DiscountCouponClickListener(this, dialog));
            // coupon amount in cents
            int couponCents = this.coupon != null && this.coupon.getMoney() != null ? Math.round(Float.valueOf(this.coupon.getMoney()).floatValue() * 100.0f) : 0;
            // Turns the rate into a multiplier, so 80 becomes 0.8. BigDecimal.valueOf goes through
            // Double.toString, which keeps the factor at exactly 0.8 rather than the long binary
            // expansion that new BigDecimal(double) would give.
            BigDecimal discountFactor = BigDecimal.valueOf(discountRate.floatValue() / 100.0);
            // Math.ceil receives an int difference, so it changes nothing, and the whole-number
            // double converts to an exact BigDecimal. Example: price "1000" with coupon "2.5"
            // gives 1000 − 250 = 750.
            BigDecimal priceAfterCoupon = new BigDecimal(Math.ceil(Integer.parseInt(this.price) - couponCents));
            // intValue drops the fraction. For example, 750 × 0.8 = 600.0 gives 600, and 753 ×
            // 0.85 = 640.05 gives 640, so the payable amount is rounded down to whole cents.
            int discountedCents = priceAfterCoupon.multiply(discountFactor).intValue();
            itemNameTv.setText(this.itemName + "");
            // The list price shown is unit price times count, multiplied as ints before dividing
            // by 100.0. For example, itemPrice "500" and itemCount "2" give 1000, shown as
            // "10.0元". This value does not depend on price or the coupon.
            itemPriceTv.setText(Integer.parseInt(this.itemPrice) * Integer.valueOf(this.itemCount).intValue() / 100.0 + "元");
            // The rate is shown in tenths, so a rate of 80 appears as "8.0折".
            discountTv.setText(discountRate.floatValue() / 10.0 + "折");
            // Both amount views start with the same discounted value. The channel listeners below
            // receive both views, together with the rate and the amount.
            discountedPriceTv.setText(discountedCents / 100.0 + "元");
            payAmountTv.setText(discountedCents / 100.0 + "元");
            // Without a coupon, the coupon text is left as the layout defines it.
            if (this.coupon != null && this.coupon.getMoney() != null) {
                couponTv.setText("-" + this.coupon.getMoney() + "元");
            }
            // Each channel listener receives its own item first and the other three items after
            // it, followed by the shared discount row and balance row.
            wechatItem.setOnClickListener(new WechatPayClickListener(this, wechatItem, alipayItem, ptbItem, dbItem, discountRow, dbBalanceRow, discountTv, discountRate, discountedPriceTv, discountedCents, payAmountTv));
            alipayItem.setOnClickListener(new AlipayClickListener(this, alipayItem, wechatItem, ptbItem, dbItem, discountRow, dbBalanceRow, discountTv, discountRate, discountedPriceTv, discountedCents, payAmountTv));
            ptbItem.setOnClickListener(new PtbPayClickListener(this, ptbItem, wechatItem, alipayItem, dbItem, discountRow, dbBalanceRow, discountTv, discountRate, discountedPriceTv, discountedCents, payAmountTv));
            // The token-balance option receives the pre-discount amount priceAfterCoupon, plus result and
            // the balance view. It does not get the rate and discountedCents that the other
            // three options get.
            dbItem.setOnClickListener(new DbPayClickListener(this, dbItem, wechatItem, alipayItem, ptbItem, discountRow, dbBalanceRow, discountTv, discountedPriceTv, priceAfterCoupon, payAmountTv, result, dbBalanceTv));
            closeDiscountItem.setOnClickListener(new DismissPayDialogAndCancelListener(this, dialog));
            // The amount passed here is the int computed when the dialog was built; it is not read
            // back from the views.
            payNowButton.setOnClickListener(new ConfirmPayClickListener(this, payNowButton, dialog, discountedCents));
            return;
        }
        this.dialogUtil.payType = "0";
        // Uses the same style and the same cancel wiring as the discount dialog, but with
        // CancelPayListener and the game_dialog_pay layout.
        final Dialog payDialog = new Dialog(this.dialogUtil.hostActivity, ResourceUtils.getId("style", "CommDialog"));
        payDialog.setOnCancelListener(new CancelPayListener(this));
        payDialog.setContentView(ResourceUtils.getId("layout", "game_dialog_pay"));
        Window payWindow = payDialog.getWindow();
        WindowManager.LayoutParams payAttributes = payWindow.getAttributes();
        // Unlike the discount dialog, the width is fixed at 300dp in either orientation and is
        // applied before show().
        payAttributes.width = LayoutUtils.dip2px(this.dialogUtil.hostActivity, 300.0f);
        payWindow.setAttributes(payAttributes);
        payDialog.show();
        // These lookups run after show(). The content view is already set, so the order does not
        // affect findViewById.
        TextView moneyTv = (TextView) payDialog.findViewById(ResourceUtils.getId("id", "tv_money"));
        Button payButton = (Button) payDialog.findViewById(ResourceUtils.getId("id", "btn_pay"));
        FrameLayout couponItem = (FrameLayout) payDialog.findViewById(ResourceUtils.getId("id", "fl_pay_user_coupon"));
        if (this.user.getIsCoupon() == 1) {
            couponItem.setVisibility(View.VISIBLE);
        } else {
            couponItem.setVisibility(View.GONE);
        }
        couponItem.setOnClickListener(new CouponClickListener(this, payDialog));
        // Despite their ids, these two buttons are relabelled below from the remaining channel
        // values, so either one may end up showing WeChat or Alipay.
        final RadioButton firstChannelButton = (RadioButton) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_wexin"));
        final RadioButton secondChannelButton = (RadioButton) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_alipay"));
        final RadioButton dbButton = (RadioButton) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_db"));
        final RadioButton ptbButton = (RadioButton) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_PTB"));
        final TextView moreText = (TextView) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_more"));
        TextView payCouponTv = (TextView) payDialog.findViewById(ResourceUtils.getId("id", "tv_game_pay_coupon"));
        // Both channel buttons and the "more" text start hidden. If no ordinary channels remain
        // once the balance channels are taken out, neither size check below runs and all three
        // stay hidden.
        firstChannelButton.setVisibility(View.GONE);
        secondChannelButton.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);
        if (this.coupon != null && this.coupon.getMoney() != null) {
            payCouponTv.setText("-" + this.coupon.getMoney() + "元");
        }
        // channel 99 is the token balance, 66 the platform currency balance
        if (result.getChannels().contains(99)) {
            // The balance option needs both the channel and a positive balance. A balance of 0
            // hides it even when the server lists channel 99.
            if (result.getDbBalance() > 0.0f) {
                dbButton.setVisibility(View.VISIBLE);
                dbButton.setText("代币（剩余" + result.getDbBalance() + "代币)");
            } else {
                dbButton.setVisibility(View.GONE);
            }
            // indexOf returns an int, so this call is List.remove(int index) and deletes the first
            // 99 by position; the contains check above ensures the index is not −1. It edits
            // result's own list, which PayChannelCheckedListener receives later, so from here on
            // the list holds only ordinary channels.
            result.getChannels().remove(result.getChannels().indexOf(99));
        } else {
            dbButton.setVisibility(View.GONE);
        }
        if (result.getChannels().contains(66)) {
            if (result.getPtbBalance() > 0.0f) {
                ptbButton.setVisibility(View.VISIBLE);
                ptbButton.setText("平台币（剩余" + result.getPtbBalance() + "平台币)");
            } else {
                ptbButton.setVisibility(View.GONE);
            }
            result.getChannels().remove(result.getChannels().indexOf(66));
        } else {
            ptbButton.setVisibility(View.GONE);
        }
        // Example: channels [1, 0, 99, 66] shrink to [1, 0]. Size 2 shows the first button and the
        // "more" text, while the second button stays hidden. A single channel shows only the first
        // button.
        if (result.getChannels().size() == 1) {
            firstChannelButton.setVisibility(View.VISIBLE);
            secondChannelButton.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
        } else if (result.getChannels().size() >= 2) {
            firstChannelButton.setVisibility(View.VISIBLE);
            secondChannelButton.setVisibility(View.GONE);
            moreText.setVisibility(View.VISIBLE);
        }
        // Only positions 0 and 1 are labelled, and any further channels are ignored. Value 0 means
        // Alipay; every other value is shown as WeChat.
        for (int channelIndex = 0; channelIndex < result.getChannels().size(); channelIndex++) {
            if (channelIndex == 0) {
                if (result.getChannels().get(channelIndex).intValue() == 0) {
                    channelIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_alipay"));
                    // setCompoundDrawables draws each drawable within its current bounds, so the
                    // bounds are set to the minimum size first, otherwise the icons would not be
                    // drawn.
                    channelIcon.setBounds(0, 0, channelIcon.getMinimumWidth(), channelIcon.getMinimumHeight());
                    checkIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
                    firstChannelButton.setCompoundDrawables(channelIcon, null, checkIcon, null);
                    firstChannelButton.setText("支付宝");
                } else {
                    channelIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_wechat"));
                    channelIcon.setBounds(0, 0, channelIcon.getMinimumWidth(), channelIcon.getMinimumHeight());
                    checkIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
                    firstChannelButton.setCompoundDrawables(channelIcon, null, checkIcon, null);
                    firstChannelButton.setText("微信");
                }
            } else if (channelIndex == 1) {
                // The second button is filled the same way with its own locals. It stays hidden
                // here even after labelling.
                if (result.getChannels().get(channelIndex).intValue() == 0) {
                    Drawable secondChannelIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_alipay"));
                    secondChannelIcon.setBounds(0, 0, secondChannelIcon.getMinimumWidth(), secondChannelIcon.getMinimumHeight());
                    Drawable secondCheckIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    secondCheckIcon.setBounds(0, 0, secondCheckIcon.getMinimumWidth(), secondCheckIcon.getMinimumHeight());
                    secondChannelButton.setCompoundDrawables(secondChannelIcon, null, secondCheckIcon, null);
                    secondChannelButton.setText("支付宝");
                } else {
                    Drawable secondChannelIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_wechat"));
                    secondChannelIcon.setBounds(0, 0, secondChannelIcon.getMinimumWidth(), secondChannelIcon.getMinimumHeight());
                    Drawable secondCheckIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    secondCheckIcon.setBounds(0, 0, secondCheckIcon.getMinimumWidth(), secondCheckIcon.getMinimumHeight());
                    secondChannelButton.setCompoundDrawables(secondChannelIcon, null, secondCheckIcon, null);
                    secondChannelButton.setText("微信");
                }
            }
        }
        ((RadioGroup) payDialog.findViewById(ResourceUtils.getId("id", "game_rg_pay_way"))).setOnCheckedChangeListener(new PayChannelCheckedListener(this, result));
        // The "more" text listener is given the hidden second channel button and the text view
        // itself.
        moreText.setOnClickListener(new MorePayWaysClickListener(this, secondChannelButton, moreText));
        FrameLayout closeItem = (FrameLayout) payDialog.findViewById(ResourceUtils.getId("id", "fl_close"));
        // Rounds to the nearest cent, so "0.07" still gives 7 even though the float product is
        // slightly above 7.
        int couponCents = this.coupon != null && this.coupon.getMoney() != null ? Math.round(Float.valueOf(this.coupon.getMoney()) * 100.0f) : 0;
        // An empty price gives "0"; otherwise this is the cents left after the coupon, as a
        // string. For example, price "1000" and coupon "2.5" give "750", shown as "￥7.5". No lower
        // bound is applied, so price "100" with coupon "5" yields "-400".
        String amountCents = TextUtils.isEmpty(this.price) ? "0" : "" + (Integer.parseInt(this.price) - couponCents);
        moneyTv.setText("￥" + Integer.parseInt(amountCents) / 100.0);
        payButton.setText("立即支付¥" + Integer.parseInt(amountCents) / 100.0);
        closeItem.setOnClickListener(new DismissPayDialogListener(this, payDialog));
        // PayClickListener receives this string amount with no discount factor applied, because
        // this branch runs only when the discount is off.
        payButton.setOnClickListener(new PayClickListener(this, payButton, payDialog, amountCents));
    }

    /**
     * Failures are left entirely to the base HttpCallback. No dialog is shown and payType is not
     * touched.
     */
    @Override
    public final void onFailure(Http.Call request, Throwable e) {
        super.onFailure(request, e);
    }

    /**
     * Unchecked cast: the response must be an HttpResult carrying a PayStyleBean, or a
     * ClassCastException is thrown here or when the result is read. The body matches showPayStyle
     * step for step, so any change to one has to be made in both.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object response) {
        HttpResult<PayStyleBean> httpResult = (HttpResult<PayStyleBean>) response;
        if (httpResult.getCode() != 0) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(httpResult.getMsg() + "");
            return;
        }
        PayStyleBean result = httpResult.getResult();
        // Discount path. The method returns at the end of this block, so the plain dialog is never
        // built as well.
        if (result.getIsOpenDiscount() == 1) {
            Float discountRate = result.getDiscountRate();
            final Dialog dialog = new Dialog(this.dialogUtil.hostActivity, ResourceUtils.getId("style", "CommDialog"));
            dialog.setOnCancelListener(new DiscountCancelPayListener(this));
            dialog.setContentView(ResourceUtils.getId("layout", "game_dialog_pay_discount"));
            // Set before any view is looked up, so payType already reads "1" even if a later step
            // in this block throws.
            this.dialogUtil.payType = "1";
            FrameLayout closeDiscountItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_close_discount"));
            TextView itemNameTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_name_discount"));
            TextView itemPriceTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_price_discount"));
            TextView discountTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_discount"));
            TextView discountedPriceTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_real_discount"));
            TextView payAmountTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_real_pay_discount"));
            FrameLayout wechatItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_wechat_discount"));
            FrameLayout alipayItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_alipay_discount"));
            FrameLayout ptbItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_PTB_discount"));
            FrameLayout dbItem = (FrameLayout) dialog.findViewById(ResourceUtils.getId("id", "fl_pay_db_discount"));
            TextView payNowButton = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_game_pay_imm"));
            LinearLayout couponRow = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_game_user_coupon"));
            TextView couponTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_game_user_coupon"));
            LinearLayout discountRow = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_discount_bili"));
            LinearLayout dbBalanceRow = (LinearLayout) dialog.findViewById(ResourceUtils.getId("id", "ll_db_balance"));
            TextView dbBalanceTv = (TextView) dialog.findViewById(ResourceUtils.getId("id", "tv_item_db_balance"));
            RelativeLayout payStyleRow = (RelativeLayout) dialog.findViewById(ResourceUtils.getId("id", "rl_pay_style"));
            int orientation = this.dialogUtil.hostActivity.getResources().getConfiguration().orientation;
            // In portrait, sizing is deferred to LayoutSizeRunnable, which also receives the
            // token-balance item dbItem. In landscape, a fixed 400dp width is used.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                payStyleRow.post(new LayoutSizeRunnable(this, payStyleRow, dbItem));
            } else {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = LayoutUtils.dip2px(this.dialogUtil.hostActivity, 400.0f);
                window.setAttributes(attributes);
            }
            dialog.show();
            if (this.user.getIsCoupon() == 1) {
                couponRow.setVisibility(View.VISIBLE);
            } else {
                couponRow.setVisibility(View.GONE);
            }
            // channel 99 is the token balance
            if (result.getChannels().contains(99)) {
                dbItem.setVisibility(View.VISIBLE);
            } else {
                dbItem.setVisibility(View.GONE);
            }
            couponRow.setOnClickListener(new DiscountCouponClickListener(this, dialog));
            // coupon amount in cents
            int couponCents = this.coupon != null && this.coupon.getMoney() != null ? Math.round(Float.valueOf(this.coupon.getMoney()).floatValue() * 100.0f) : 0;
            BigDecimal discountFactor = BigDecimal.valueOf(discountRate.floatValue() / 100.0);
            // Example with no coupon: price "999" stays 999. At a rate of 90, 999 × 0.9 = 899.1,
            // so the payable amount becomes 899.
            BigDecimal priceAfterCoupon = new BigDecimal(Math.ceil(Integer.parseInt(this.price) - couponCents));
            int discountedCents = priceAfterCoupon.multiply(discountFactor).intValue();
            itemNameTv.setText(this.itemName + "");
            // itemPrice and itemCount are parsed as integers, so both must be integer strings.
            // Otherwise a NumberFormatException ends the method after the dialog is already on
            // screen.
            itemPriceTv.setText(Integer.parseInt(this.itemPrice) * Integer.valueOf(this.itemCount).intValue() / 100.0 + "元");
            discountTv.setText(discountRate.floatValue() / 10.0 + "折");
            discountedPriceTv.setText(discountedCents / 100.0 + "元");
            payAmountTv.setText(discountedCents / 100.0 + "元");
            if (this.coupon != null && this.coupon.getMoney() != null) {
                couponTv.setText("-" + this.coupon.getMoney() + "元");
            }
            wechatItem.setOnClickListener(new WechatPayClickListener(this, wechatItem, alipayItem, ptbItem, dbItem, discountRow, dbBalanceRow, discountTv, discountRate, discountedPriceTv, discountedCents, payAmountTv));
            alipayItem.setOnClickListener(new AlipayClickListener(this, alipayItem, wechatItem, ptbItem, dbItem, discountRow, dbBalanceRow, discountTv, discountRate, discountedPriceTv, discountedCents, payAmountTv));
            ptbItem.setOnClickListener(new PtbPayClickListener(this, ptbItem, wechatItem, alipayItem, dbItem, discountRow, dbBalanceRow, discountTv, discountRate, discountedPriceTv, discountedCents, payAmountTv));
            // The token-balance option gets the pre-discount priceAfterCoupon and result, not the rate and
            // discounted amount.
            dbItem.setOnClickListener(new DbPayClickListener(this, dbItem, wechatItem, alipayItem, ptbItem, discountRow, dbBalanceRow, discountTv, discountedPriceTv, priceAfterCoupon, payAmountTv, result, dbBalanceTv));
            closeDiscountItem.setOnClickListener(new DismissPayDialogAndCancelListener(this, dialog));
            // The confirm button and the three non-balance channel listeners all start from the
            // same discountedCents value.
            payNowButton.setOnClickListener(new ConfirmPayClickListener(this, payNowButton, dialog, discountedCents));
            return;
        }
        // Reached only when isOpenDiscount is not 1.
        this.dialogUtil.payType = "0";
        final Dialog payDialog = new Dialog(this.dialogUtil.hostActivity, ResourceUtils.getId("style", "CommDialog"));
        payDialog.setOnCancelListener(new CancelPayListener(this));
        payDialog.setContentView(ResourceUtils.getId("layout", "game_dialog_pay"));
        Window payWindow = payDialog.getWindow();
        WindowManager.LayoutParams payAttributes = payWindow.getAttributes();
        payAttributes.width = LayoutUtils.dip2px(this.dialogUtil.hostActivity, 300.0f);
        payWindow.setAttributes(payAttributes);
        payDialog.show();
        TextView moneyTv = (TextView) payDialog.findViewById(ResourceUtils.getId("id", "tv_money"));
        Button payButton = (Button) payDialog.findViewById(ResourceUtils.getId("id", "btn_pay"));
        FrameLayout couponItem = (FrameLayout) payDialog.findViewById(ResourceUtils.getId("id", "fl_pay_user_coupon"));
        if (this.user.getIsCoupon() == 1) {
            couponItem.setVisibility(View.VISIBLE);
        } else {
            couponItem.setVisibility(View.GONE);
        }
        couponItem.setOnClickListener(new CouponClickListener(this, payDialog));
        final RadioButton firstChannelButton = (RadioButton) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_wexin"));
        final RadioButton secondChannelButton = (RadioButton) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_alipay"));
        final RadioButton dbButton = (RadioButton) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_db"));
        final RadioButton ptbButton = (RadioButton) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_PTB"));
        final TextView moreText = (TextView) payDialog.findViewById(ResourceUtils.getId("id", "game_rb_pay_more"));
        TextView payCouponTv = (TextView) payDialog.findViewById(ResourceUtils.getId("id", "tv_game_pay_coupon"));
        firstChannelButton.setVisibility(View.GONE);
        secondChannelButton.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);
        if (this.coupon != null && this.coupon.getMoney() != null) {
            payCouponTv.setText("-" + this.coupon.getMoney() + "元");
        }
        // channel 99 is the token balance, 66 the platform currency balance
        if (result.getChannels().contains(99)) {
            // The platform currency below follows the same rule: channel 66 must be listed and its
            // balance must be positive.
            if (result.getDbBalance() > 0.0f) {
                dbButton.setVisibility(View.VISIBLE);
                dbButton.setText("代币（剩余" + result.getDbBalance() + "代币)");
            } else {
                dbButton.setVisibility(View.GONE);
            }
            // Removal must happen before the size checks and the label loop, which index the list
            // from 0. If 99 were left in, it would count as an ordinary channel and could be
            // labelled WeChat.
            result.getChannels().remove(result.getChannels().indexOf(99));
        } else {
            dbButton.setVisibility(View.GONE);
        }
        if (result.getChannels().contains(66)) {
            if (result.getPtbBalance() > 0.0f) {
                ptbButton.setVisibility(View.VISIBLE);
                ptbButton.setText("平台币（剩余" + result.getPtbBalance() + "平台币)");
            } else {
                ptbButton.setVisibility(View.GONE);
            }
            result.getChannels().remove(result.getChannels().indexOf(66));
        } else {
            ptbButton.setVisibility(View.GONE);
        }
        // Counts only the channels left after the removals above.
        if (result.getChannels().size() == 1) {
            firstChannelButton.setVisibility(View.VISIBLE);
            secondChannelButton.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
        } else if (result.getChannels().size() >= 2) {
            firstChannelButton.setVisibility(View.VISIBLE);
            secondChannelButton.setVisibility(View.GONE);
            moreText.setVisibility(View.VISIBLE);
        }
        for (int channelIndex = 0; channelIndex < result.getChannels().size(); channelIndex++) {
            if (channelIndex == 0) {
                if (result.getChannels().get(channelIndex).intValue() == 0) {
                    Drawable channelIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_alipay"));
                    channelIcon.setBounds(0, 0, channelIcon.getMinimumWidth(), channelIcon.getMinimumHeight());
                    Drawable checkIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
                    firstChannelButton.setCompoundDrawables(channelIcon, null, checkIcon, null);
                    firstChannelButton.setText("支付宝");
                } else {
                    Drawable channelIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_wechat"));
                    channelIcon.setBounds(0, 0, channelIcon.getMinimumWidth(), channelIcon.getMinimumHeight());
                    Drawable checkIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
                    firstChannelButton.setCompoundDrawables(channelIcon, null, checkIcon, null);
                    firstChannelButton.setText("微信");
                }
            } else if (channelIndex == 1) {
                if (result.getChannels().get(channelIndex).intValue() == 0) {
                    Drawable secondChannelIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_alipay"));
                    secondChannelIcon.setBounds(0, 0, secondChannelIcon.getMinimumWidth(), secondChannelIcon.getMinimumHeight());
                    Drawable secondCheckIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    secondCheckIcon.setBounds(0, 0, secondCheckIcon.getMinimumWidth(), secondCheckIcon.getMinimumHeight());
                    secondChannelButton.setCompoundDrawables(secondChannelIcon, null, secondCheckIcon, null);
                    secondChannelButton.setText("支付宝");
                } else {
                    Drawable secondChannelIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_wechat"));
                    secondChannelIcon.setBounds(0, 0, secondChannelIcon.getMinimumWidth(), secondChannelIcon.getMinimumHeight());
                    Drawable secondCheckIcon = this.dialogUtil.hostActivity.getResources().getDrawable(ResourceUtils.getId("drawable", "game_pay_way_sel"));
                    secondCheckIcon.setBounds(0, 0, secondCheckIcon.getMinimumWidth(), secondCheckIcon.getMinimumHeight());
                    secondChannelButton.setCompoundDrawables(secondChannelIcon, null, secondCheckIcon, null);
                    secondChannelButton.setText("微信");
                }
            }
        }
        ((RadioGroup) payDialog.findViewById(ResourceUtils.getId("id", "game_rg_pay_way"))).setOnCheckedChangeListener(new PayChannelCheckedListener(this, result));
        moreText.setOnClickListener(new MorePayWaysClickListener(this, secondChannelButton, moreText));
        FrameLayout closeItem = (FrameLayout) payDialog.findViewById(ResourceUtils.getId("id", "fl_close"));
        int couponCents = this.coupon != null && this.coupon.getMoney() != null ? Math.round(Float.valueOf(this.coupon.getMoney()) * 100.0f) : 0;
        // Independent of any discount calculation: only the coupon is subtracted, and no rate is
        // applied.
        String amountCents = TextUtils.isEmpty(this.price) ? "0" : "" + (Integer.parseInt(this.price) - couponCents);
        moneyTv.setText("￥" + Integer.parseInt(amountCents) / 100.0);
        payButton.setText("立即支付¥" + Integer.parseInt(amountCents) / 100.0);
        closeItem.setOnClickListener(new DismissPayDialogListener(this, payDialog));
        payButton.setOnClickListener(new PayClickListener(this, payButton, payDialog, amountCents));
    }
}
