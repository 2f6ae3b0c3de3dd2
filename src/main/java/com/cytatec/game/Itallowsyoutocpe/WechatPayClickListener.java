/*
 * Click handler for one payment item in the pay dialog. It marks this item as selected among four,
 * shows the discount row, hides the balance row, records payType "1" on the shared DialogUtil, and
 * fills the discount and price labels from values fixed at construction. PayClickListener later
 * reads that payType, and for "1" it checks DialogUtil.isPayAppInstalled before ordering.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付选项点击：高亮当前项，记录所选类型为 "1"，并刷新折扣与金额显示。
 */
final class WechatPayClickListener implements View.OnClickListener {

    /**
     * The three other items are passed in only so they can be reset to the white background.
     */
    WechatPayClickListener(PayStyleCallback pay, FrameLayout wechatItem, FrameLayout alipayItem, FrameLayout ptbItem, FrameLayout dbItem, LinearLayout discountRow, LinearLayout dbBalanceRow, TextView discountTv, Float discount, TextView discountedPriceTv, int amount, TextView payAmountTv) {
        this.pay = pay;
        this.wechatItem = wechatItem;
        this.alipayItem = alipayItem;
        this.ptbItem = ptbItem;
        this.dbItem = dbItem;
        this.discountRow = discountRow;
        this.dbBalanceRow = dbBalanceRow;
        this.discountTv = discountTv;
        this.discount = discount;
        this.discountedPriceTv = discountedPriceTv;
        this.amount = amount;
        this.payAmountTv = payAmountTv;
    }

    final PayStyleCallback pay;
    final FrameLayout wechatItem;
    final FrameLayout alipayItem;
    final FrameLayout ptbItem;
    final FrameLayout dbItem;
    final LinearLayout discountRow;
    final LinearLayout dbBalanceRow;
    final TextView discountTv;
    final Float discount;
    final TextView discountedPriceTv;
    /**
     * The price in fen, fixed when the listener is built, so later price changes do not reach
     * these labels.
     */
    final int amount;
    final TextView payAmountTv;

    @Override
    public void onClick(View v) {
        // This item gets the selected background and the other three get the white one, so exactly
        // one stays highlighted after any click.
        wechatItem.setBackgroundResource(
                ResourceUtils.getId("drawable", "game_pay_style_select_back"));
        alipayItem.setBackgroundResource(
                ResourceUtils.getId("drawable", "game_account_white_back"));
        ptbItem.setBackgroundResource(
                ResourceUtils.getId("drawable", "game_account_white_back"));
        dbItem.setBackgroundResource(
                ResourceUtils.getId("drawable", "game_account_white_back"));
        discountRow.setVisibility(View.VISIBLE);
        // Each click sets both rows, so the result does not depend on which item was chosen
        // before.
        dbBalanceRow.setVisibility(View.GONE);
        // This item stores "1" as the chosen type on the outer object.
        pay.dialogUtil.payType = "1";
        // discount is a percentage, so 85.0 shows 8.5折. A null discount throws on unboxing.
        discountTv.setText(discount.floatValue() / 10.0 + "折");
        // amount is in fen, so 1999 shows 19.99元 and 600 shows 6.0元. Both amount labels show the
        // same discounted value.
        discountedPriceTv.setText(amount / 100.0 + "元");
        payAmountTv.setText(amount / 100.0 + "元");
    }
}
