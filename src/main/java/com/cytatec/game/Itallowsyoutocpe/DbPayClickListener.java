/*
 * Switches the pay dialog to the DB balance channel when its item is clicked. It restyles the four
 * channel items, swaps the discount row for the balance row, records code "99" in the shared
 * DialogUtil.payType and refreshes the price and balance text. PayOrderCallback later reads that
 * code to choose settleOrder("db").
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatec.game.bean.PayStyleBean;

import java.math.BigDecimal;

final class DbPayClickListener implements android.view.View.OnClickListener {

    DbPayClickListener(PayStyleCallback pay, FrameLayout dbItem, FrameLayout wechatItem, FrameLayout alipayItem, FrameLayout ptbItem, LinearLayout discountRow, LinearLayout dbBalanceRow, TextView discountTv, TextView discountedPriceTv, BigDecimal amount, 
    		TextView payAmountTv, PayStyleBean payStyle, TextView dbBalanceTv)
    {
        this.pay = pay;
        this.dbItem = dbItem;
        this.wechatItem = wechatItem;
        this.alipayItem = alipayItem;
        this.ptbItem = ptbItem;
        this.discountRow = discountRow;
        this.dbBalanceRow = dbBalanceRow;
        this.discountTv = discountTv;
        this.discountedPriceTv = discountedPriceTv;
        this.amount = amount;
        this.payAmountTv = payAmountTv;
        this.payStyle = payStyle;
        this.dbBalanceTv = dbBalanceTv;
    }

    @SuppressLint({"SetTextI18n"})
    public void onClick(View v)
    {
        // Only this item takes the selected drawable, and resetting the other three clears
        // whichever channel was chosen before.
        dbItem.setBackgroundResource(ResourceUtils.getId("drawable", "game_pay_style_select_back"));
        wechatItem.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        alipayItem.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        ptbItem.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        discountRow.setVisibility(View.GONE);
        dbBalanceRow.setVisibility(View.VISIBLE);
        // "99" is the code PayOrderCallback sends to settleOrder as "db".
        pay.dialogUtil.payType = "99";
        // The discount text is fixed, since this channel applies no discount rate; its amount goes
        // to discountedPriceTv and payAmountTv instead.
        discountTv.setText("\u6682\u65E0");
        // amount is in hundredths: intValue drops any fraction, then dividing by 100D gives the
        // shown value, so 1999 becomes 19.99 and 500 becomes 5.0.
        discountedPriceTv.setText(amount.intValue() / 100D + "\u5143");
        payAmountTv.setText(amount.intValue() / 100D + "\u5143");
        // Only a positive balance is printed as its float value, such as 12.5; a zero or negative
        // balance shows as 0 with the same suffix.
        if(payStyle.getDbBalance() > 0.0F)
        {
            dbBalanceTv.setText(payStyle.getDbBalance() + "\u4EE3\u5E01");
        } else
        {
            dbBalanceTv.setText("0\u4EE3\u5E01");
        }
    }

    final TextView discountTv;
    final TextView dbBalanceTv;
    final FrameLayout dbItem;
    final FrameLayout wechatItem;
    final FrameLayout alipayItem;
    final FrameLayout ptbItem;
    final LinearLayout discountRow;
    final LinearLayout dbBalanceRow;
    final TextView discountedPriceTv;
    final TextView payAmountTv;
    final PayStyleBean payStyle;
    final BigDecimal amount;
	final PayStyleCallback pay;
}
