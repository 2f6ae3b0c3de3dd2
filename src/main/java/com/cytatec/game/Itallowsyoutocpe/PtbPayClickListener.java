package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the PTB pay section, hides the pay title, marks "66" as the selected channel code and
 * fills in the discount and price text.
 */
final class PtbPayClickListener implements android.view.View.OnClickListener {

    PtbPayClickListener(Alwayshavefait_2$24 outer, FrameLayout framelayout, FrameLayout framelayout1, FrameLayout framelayout2, FrameLayout framelayout3, LinearLayout linearlayout, LinearLayout linearlayout1, TextView textview, Float float1, TextView textview1, int amount, 
    		TextView textview2)
    {
        this$1 = outer;
        alipayBtn = framelayout;
        weixinBtn = framelayout1;
        USDTBtn = framelayout2;
        ptbpayBtn = framelayout3;
        cztitle = linearlayout;
        ptbchongzi = linearlayout1;
        discountPriceAmount = textview;
        discount = float1;
        priceAmount = textview1;
        this.amount = amount;
        tvptb_pay_nume = textview2;
    }

    public void onClick(View view)
    {
        // The first button gets the select background and the other three the plain one, so only
        // one option looks active at a time.
        alipayBtn.setBackgroundResource(ResourceUtils.getId("drawable", "game_pay_style_select_back"));
        weixinBtn.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        USDTBtn.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        ptbpayBtn.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        cztitle.setVisibility(View.VISIBLE);
        ptbchongzi.setVisibility(View.GONE);
        // "66" is the code PayOrderCallback sends to access$1000 as "ptb".
        this$1.this$0.payType = "66";
        // Discount is divided by 10, so 8.5 shows as "0.85" plus the suffix. A null discount
        // throws on unboxing.
        discountPriceAmount.setText((double)discount.floatValue() / 10D + "\u6298");
        // Amount is in hundredths, so 1999 shows "19.99" and 100 shows "1.0", since double
        // formatting keeps one decimal.
        priceAmount.setText((double)amount / 100D + "\u5143");
        tvptb_pay_nume.setText((double)amount / 100D + "\u5143");
    }

    final int amount;
    final Float discount;
    final TextView priceAmount;
    final TextView discountPriceAmount;
    final FrameLayout alipayBtn;
    final FrameLayout weixinBtn;
    final FrameLayout USDTBtn;
    final FrameLayout ptbpayBtn;
    final LinearLayout cztitle;
    final LinearLayout ptbchongzi;
    final TextView tvptb_pay_nume;
	final Alwayshavefait_2$24 this$1;

}
