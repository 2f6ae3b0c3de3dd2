package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付选项点击：高亮当前项，记录所选类型为 "1"，并刷新折扣与金额显示。
 */
final class Alwayshavefait_2$24$10 implements View.OnClickListener {

    Alwayshavefait_2$24$10(Alwayshavefait_2$24 parent, FrameLayout itemLin, FrameLayout itemLin2, FrameLayout itemLin3, FrameLayout itemLin4, LinearLayout couponLin, LinearLayout couponLin2, TextView discountTv, Float discount, TextView priceBeforeTax, int price, TextView priceAfterTaxTv) {
        this.parent = parent;
        this.itemLin = itemLin;
        this.itemLin2 = itemLin2;
        this.itemLin3 = itemLin3;
        this.itemLin4 = itemLin4;
        this.couponLin = couponLin;
        this.couponLin2 = couponLin2;
        this.discountTv = discountTv;
        this.discount = discount;
        this.priceBeforeTax = priceBeforeTax;
        this.price = price;
        this.priceAfterTaxTv = priceAfterTaxTv;
    }

    final Alwayshavefait_2$24 parent;
    final FrameLayout itemLin;
    final FrameLayout itemLin2;
    final FrameLayout itemLin3;
    final FrameLayout itemLin4;
    final LinearLayout couponLin;
    final LinearLayout couponLin2;
    final TextView discountTv;
    final Float discount;
    final TextView priceBeforeTax;
    final int price;
    final TextView priceAfterTaxTv;

    @Override
    public void onClick(View v) {
        // This item gets the selected background and the other three get the white one, so exactly
        // one stays highlighted after any click.
        itemLin.setBackgroundResource(
                ResourceUtils.getId("drawable", "game_pay_style_select_back"));
        itemLin2.setBackgroundResource(
                ResourceUtils.getId("drawable", "game_account_white_back"));
        itemLin3.setBackgroundResource(
                ResourceUtils.getId("drawable", "game_account_white_back"));
        itemLin4.setBackgroundResource(
                ResourceUtils.getId("drawable", "game_account_white_back"));
        couponLin.setVisibility(View.VISIBLE);
        couponLin2.setVisibility(View.GONE);
        // This item stores "1" as the chosen type on the outer object.
        parent.outer.payType = "1";
        // discount is in tenths, so 85.0 shows 8.5折. A null discount throws on unboxing.
        discountTv.setText(discount.floatValue() / 10.0 + "折");
        // price is in fen, so 1999 shows 19.99元 and 600 shows 6.0元. Both amount labels show the
        // same undiscounted value.
        priceBeforeTax.setText(price / 100.0 + "元");
        priceAfterTaxTv.setText(price / 100.0 + "元");
    }
}
