/*
 * Starts a payment when the pay button is tapped. The button is made unclickable first and a
 * coupon id is resolved. Then either the fallback flow runs at once, for channel "1" when
 * DialogUtil.isPayAppInstalled says no, or a createOrder request goes out with the order, role,
 * channel and coupon fields and PayOrderCallback handles its reply.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * The pay button stays disabled until PayOrderCallback or its failure handler re-enables it.
 */
final class PayClickListener implements View.OnClickListener {
    final PayStyleCallback pay;
    final Button button;
    final Dialog dialog;
    /**
     * The amount string sent to createOrder. The fallback flow uses pay.price instead.
     */
    final String amount;

    PayClickListener(PayStyleCallback pay, Button button, Dialog dialog, String amount){
        this.pay = pay;
        this.button = button;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public final void onClick(View v) {
        button.setClickable(false);
        // Stays empty when there is no coupon or its id is null.
        String couponId = "";
        if (pay.coupon != null && pay.coupon.getId() != null) {
            // Appending an empty string turns the id into text, so an id of 42 is sent as "42".
            couponId = pay.coupon.getId() + "";
        }
        // Channel "1" skips the order request when DialogUtil.isPayAppInstalled returns false. It
        // closes the dialog and runs the fallback flow with an empty order id.
        if (StringUtils.isEqual("1", pay.dialogUtil.payType) && !DialogUtil.isPayAppInstalled(pay.dialogUtil.hostActivity)) {
            // 渠道"1"不可用时直接走备用流程
            dialog.dismiss();
            pay.dialogUtil.fallbackPay(pay.price, pay.serverId, pay.productId, pay.itemName, pay.productDesc, pay.itemCount, pay.itemPrice, pay.roleName, pay.roleLevel, pay.roleId, pay.cpOrderId, pay.coupon, "");
            return;
        }
        com.cytatec.game.Neverlosehope.ApiClient.getService().createOrder(com.cytatec.game.Neverlosehope.RequestParams.payOrderParams(pay.user.getUserID(), pay.serverId, amount, pay.productId, pay.itemName, pay.productDesc, pay.itemCount, pay.itemPrice, pay.user.getSubAccountId() + "", pay.roleName, pay.roleLevel, pay.roleId, pay.cpOrderId, pay.dialogUtil.payType, couponId, "", "")).enqueue(new PayOrderCallback(PayClickListener.this));
    }
}
