package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * The pay button stays disabled until PayOrderCallback or its failure handler re-enables it.
 */
final class PayClickListener implements View.OnClickListener {
    final Alwayshavefait_2$24 outer;
    final Button button;
    final Dialog dialog;
    final String extra;

    PayClickListener(Alwayshavefait_2$24 o, Button button, Dialog dialog, String s){
        outer = o;
        this.button = button;
        this.dialog = dialog;
        extra = s;
    }

    @Override
    public final void onClick(View v) {
        button.setClickable(false);
        // Stays empty when no item is selected or its id is null.
        String selectedId = "";
        if (outer.coupon != null && outer.coupon.getId() != null) {
            selectedId = outer.coupon.getId() + "";
        }
        // Channel "1" skips the order request when Alwayshavefait_2.Nevergiveup returns false. It
        // closes the dialog and runs the fallback flow with an empty order id.
        if (StringUtils.isEqual("1", outer.this$0.payType) && !DialogUtil.isPayAppInstalled(outer.this$0.hostActivity)) {
            // 渠道"1"不可用时直接走备用流程
            dialog.dismiss();
            outer.this$0.fallbackPay(outer.price, outer.extra1, outer.extra2, outer.itemName, outer.extra3, outer.itemCount, outer.itemPrice, outer.extra4, outer.extra5, outer.extra6, outer.extra7, outer.coupon, "");
            return;
        }
        com.cytatec.game.Neverlosehope.ApiClient.getService().createOrder(com.cytatec.game.Neverlosehope.RequestParams.payOrderParams(outer.user.getUserID(), outer.extra1, extra, outer.extra2, outer.itemName, outer.extra3, outer.itemCount, outer.itemPrice, outer.user.getSubAccountId() + "", outer.extra4, outer.extra5, outer.extra6, outer.extra7, outer.this$0.payType, selectedId, "", "")).enqueue(new PayOrderCallback(PayClickListener.this));
    }
}
