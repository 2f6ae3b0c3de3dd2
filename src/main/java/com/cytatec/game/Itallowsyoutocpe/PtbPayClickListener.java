package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Highlights the PTB item, shows the discount row and hides the DB balance row, marks "66" as the selected channel code and
 * fills in the discount and price text.
 */
final class PtbPayClickListener implements android.view.View.OnClickListener {

    PtbPayClickListener(PayStyleCallback pay, FrameLayout ptbItem, FrameLayout wechatItem, FrameLayout alipayItem, FrameLayout dbItem, LinearLayout discountRow, LinearLayout dbBalanceRow, TextView discountTv, Float discount, TextView discountedPriceTv, int amount, 
    		TextView payAmountTv)
    {
        this.pay = pay;
        this.ptbItem = ptbItem;
        this.wechatItem = wechatItem;
        this.alipayItem = alipayItem;
        this.dbItem = dbItem;
        this.discountRow = discountRow;
        this.dbBalanceRow = dbBalanceRow;
        this.discountTv = discountTv;
        this.discount = discount;
        this.discountedPriceTv = discountedPriceTv;
        this.amount = amount;
        this.payAmountTv = payAmountTv;
    }

    public void onClick(View view)
    {
        // This item gets the select background and the other three the plain one, so only
        // one option looks active at a time.
        ptbItem.setBackgroundResource(ResourceUtils.getId("drawable", "game_pay_style_select_back"));
        wechatItem.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        alipayItem.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        dbItem.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        discountRow.setVisibility(View.VISIBLE);
        dbBalanceRow.setVisibility(View.GONE);
        // "66" is the code PayOrderCallback sends to settleOrder as "ptb".
        pay.dialogUtil.payType = "66";
        // discount is a percentage, so 85.0 shows 8.5折. A null discount
        // throws on unboxing.
        discountTv.setText(discount.floatValue() / 10D + "\u6298");
        // Amount is in hundredths, so 1999 shows "19.99" and 100 shows "1.0", since double
        // formatting keeps one decimal.
        discountedPriceTv.setText(amount / 100D + "\u5143");
        payAmountTv.setText(amount / 100D + "\u5143");
    }

    final int amount;
    final Float discount;
    final TextView discountedPriceTv;
    final TextView discountTv;
    final FrameLayout ptbItem;
    final FrameLayout wechatItem;
    final FrameLayout alipayItem;
    final FrameLayout dbItem;
    final LinearLayout discountRow;
    final LinearLayout dbBalanceRow;
    final TextView payAmountTv;
	final PayStyleCallback pay;

}
