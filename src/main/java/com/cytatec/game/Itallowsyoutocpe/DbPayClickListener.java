package com.cytatec.game.Itallowsyoutocpe;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatec.game.bean.PayStyleBean;

import java.math.BigDecimal;

/**
 * Shows the DB pay section with the amount and the DB balance, and marks "99" as the selected
 * channel code.
 */
final class DbPayClickListener implements android.view.View.OnClickListener {

    DbPayClickListener(Alwayshavefait_2$24 outer, FrameLayout framelayout, FrameLayout framelayout1, FrameLayout framelayout2, FrameLayout framelayout3, LinearLayout linearlayout, LinearLayout linearlayout1, TextView textview, TextView textview1, BigDecimal bigdecimal, 
    		TextView textview2, PayStyleBean paystylebean, TextView textview3)
    {
        this$1 = outer;
        alipayBtn = framelayout;
        weixinBtn = framelayout1;
        USDTBtn = framelayout2;
        ptbpayBtn = framelayout3;
        indbTitle = linearlayout;
        indbDisplay = linearlayout1;
        priceAmount = textview;
        tvdb_pay_nume = textview1;
        amount = bigdecimal;
        indb_pay = textview2;
        payStyle = paystylebean;
        remainingAmount = textview3;
    }

    @SuppressLint({"SetTextI18n"})
    public void onClick(View v)
    {
        alipayBtn.setBackgroundResource(ResourceUtils.getId("drawable", "game_pay_style_select_back"));
        weixinBtn.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        USDTBtn.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        ptbpayBtn.setBackgroundResource(ResourceUtils.getId("drawable", "game_account_white_back"));
        indbTitle.setVisibility(View.GONE);
        indbDisplay.setVisibility(View.VISIBLE);
        // "99" is the code PayOrderCallback sends to access$1000 as "db".
        this$1.this$0.payType = "99";
        // The price line gets fixed text, because this channel shows its amount in tvdb_pay_nume
        // and indb_pay instead.
        priceAmount.setText("\u6682\u65E0");
        // intValue drops any fraction before the divide by 100, so 1999.7 shows "19.99".
        tvdb_pay_nume.setText((double)amount.intValue() / 100D + "\u5143");
        indb_pay.setText((double)amount.intValue() / 100D + "\u5143");
        // A balance of zero, below zero or NaN fails this test and shows a literal "0" with the
        // suffix.
        if(payStyle.getDbBalance() > 0.0F)
        {
            remainingAmount.setText((new StringBuilder()).append(payStyle.getDbBalance()).append("\u4EE3\u5E01").toString());
        } else
        {
            remainingAmount.setText("0\u4EE3\u5E01");
        }
    }

    final TextView priceAmount;
    final TextView remainingAmount;
    final FrameLayout alipayBtn;
    final FrameLayout weixinBtn;
    final FrameLayout USDTBtn;
    final FrameLayout ptbpayBtn;
    final LinearLayout indbTitle;
    final LinearLayout indbDisplay;
    final TextView tvdb_pay_nume;
    final TextView indb_pay;
    final PayStyleBean payStyle;
    final BigDecimal amount;
	final Alwayshavefait_2$24 this$1;
}
