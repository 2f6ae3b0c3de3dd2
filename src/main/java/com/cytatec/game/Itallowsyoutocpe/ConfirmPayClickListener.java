/*
 * Builds the order parameters from the shared PayStyleCallback state and the amount given at
 * construction. It then either enqueues a createOrder request answered by ConfirmPayOrderCallback,
 * or hands the purchase to fallbackPay.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Submits the order for the selected channel code, or closes the dialog and runs the
 * DialogUtil.fallbackPay flow instead.
 */
final class ConfirmPayClickListener implements android.view.View.OnClickListener {

    ConfirmPayClickListener(PayStyleCallback pay, TextView button, Dialog dialog, int amount)
    {
        this.pay = pay;
        this.button = button;
        this.dialog = dialog;
        this.amount = amount;
    }

    public void onClick(View v)
    {
        // Clicks are blocked at once so a second tap cannot enqueue a second order; nothing in
        // this listener makes the button clickable again.
        button.setClickable(false);
        // couponId stays empty unless both the coupon and its id are non-null.
        String couponId = "";
        if(pay.coupon != null && pay.coupon.getId() != null)
            couponId = "" + pay.coupon.getId();
        // Channel "1" orders go to the server only when DialogUtil.isPayAppInstalled is true for
        // the host activity; every other code goes straight to createOrder.
        if(!StringUtils.isEqual("1", pay.dialogUtil.payType) || DialogUtil.isPayAppInstalled(pay.dialogUtil.hostActivity))
        {
            com.cytatec.game.Neverlosehope.ApiClient.getService().createOrder(com.cytatec.game.Neverlosehope.RequestParams.payOrderParams(pay.user.getUserID(), pay.serverId, amount + "", pay.productId, pay.itemName, pay.productDesc, pay.itemCount, pay.itemPrice, pay.user.getSubAccountId() + "", pay.roleName, pay.roleLevel, pay.roleId, 
                    pay.cpOrderId, pay.dialogUtil.payType, couponId, "", "")).enqueue(new ConfirmPayOrderCallback(this));
        } else
        {
            // The fallback uses pay.price rather than the constructor amount and passes an empty
            // order id, since no order was created.
            dialog.dismiss();
            pay.dialogUtil.fallbackPay(pay.price, pay.serverId, pay.productId, pay.itemName, pay.productDesc, pay.itemCount, pay.itemPrice, pay.roleName, pay.roleLevel, pay.roleId, pay.cpOrderId, pay.coupon, "");
        }
    }

    final TextView button;
    final Dialog dialog;
    final int amount;
	final PayStyleCallback pay;
}
