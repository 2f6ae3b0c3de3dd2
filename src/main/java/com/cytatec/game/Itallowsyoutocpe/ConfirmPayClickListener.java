package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Submits the order for the selected channel code, or closes the dialog and runs the access$700
 * flow instead.
 */
final class ConfirmPayClickListener implements android.view.View.OnClickListener {

    ConfirmPayClickListener(Alwayshavefait_2$24 outer, TextView textview, Dialog dialog, int i)
    {
        this$1 = outer;
        tv = textview;
        this.dialog = dialog;
        amount = i;
    }

    public void onClick(View v)
    {
        // Blocks double submits while the request is in flight. PayOrderCallback makes the button
        // clickable again on both success and failure.
        tv.setClickable(false);
        // The token stays empty unless both the object and its id are non-null.
        String token = "";
        if(this$1.coupon != null && this$1.coupon.getId() != null)
            token = (new StringBuilder()).append("").append(this$1.coupon.getId()).toString();
        // An order is requested when the code is not "1" or when the check on the outer context
        // passes. Otherwise the dialog is closed here, because no callback will close it.
        if(!StringUtils.isEqual("1", this$1.this$0.payType) || DialogUtil.isPayAppInstalled(this$1.this$0.hostActivity))
        {
            com.cytatec.game.Neverlosehope.ApiClient.getService().createOrder(com.cytatec.game.Neverlosehope.RequestParams.payOrderParams(this$1.user.getUserID(), this$1.extra1, (new StringBuilder()).append(amount).append("").toString(), this$1.extra2, this$1.itemName, this$1.extra3, this$1.itemCount, this$1.itemPrice, (new StringBuilder()).append(this$1.user.getSubAccountId()).append("").toString(), this$1.extra4, this$1.extra5, this$1.extra6, 
                    this$1.extra7, this$1.this$0.payType, token, "", "")).enqueue(new Alwayshavefait_2$24$15$1(this));
        } else
        {
            dialog.dismiss();
            // An empty final argument is passed here, where PayOrderCallback's fallback passes the
            // order id.
            this$1.this$0.fallbackPay(this$1.price, this$1.extra1, this$1.extra2, this$1.itemName, this$1.extra3, this$1.itemCount, this$1.itemPrice, this$1.extra4, this$1.extra5, this$1.extra6, this$1.extra7, this$1.coupon, "");
        }
    }

    final TextView tv;
    final Dialog dialog;
    final int amount;
	final Alwayshavefait_2$24 this$1;
}
