/*
 * Receives the server reply to the order that PayClickListener created and finishes the payment
 * from it. A zero code closes the dialog and routes the PayOrder by the shared DialogUtil.payType:
 * an external URI for "1", balance settlement for "99" and "66", and a hidden WebView page for any
 * other code. A non-zero code or a transport failure leaves the dialog open and only makes the
 * button clickable again.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;

/**
 * Handles the order-creation reply for PayClickListener and routes the order by the channel in
 * payType. onSuccess(Object) and onResult hold the same steps, so change both together.
 */
final class PayOrderCallback extends com.cytatec.game.Neverlosehope.HttpCallback{
    /**
     * The click listener that started the request; its button, dialog and pay state are all read
     * through this field.
     */
    final PayClickListener listener;

    PayOrderCallback(PayClickListener listener){
        super();
        this.listener = listener;
    }

    @Override
    public final void onSuccess(final Object o) {
        HttpResult result = (HttpResult) o;
        // The button is re-enabled before the code is checked, so both a success and a server
        // error allow another tap.
        listener.button.setClickable(true);
        if ((result.getCode()) == 0) {
            listener.dialog.dismiss();
            // getResult is cast to PayOrder, so a reply holding another type throws
            // ClassCastException here.
            PayOrder order = (PayOrder) result.getResult();
            // Channel "1" hands getOrderStr to the system as a URI. Channels "99" and "66"
            // pay the order id from a balance; any other channel loads it as HTML.
            if (StringUtils.isEqual("1", listener.pay.dialogUtil.payType)) {
                // The order id is stored before the intent is tried, so it is kept whether the
                // external app opens or not.
                listener.pay.dialogUtil.rememberPendingOrder(order.getOrderId());
                try {
                    // Any exception from parsing or launching lands in the catch and sends the
                    // purchase to fallbackPay with this order id; ActivityNotFoundException,
                    // raised when nothing handles the URI, is one example.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getOrderStr()));
                    listener.pay.dialogUtil.hostActivity.startActivity(intent);
                    // outsidePayStarted is static and is set only after startActivity returns, and
                    // the catch resets it, so a failed launch never leaves it true.
                    DialogUtil.outsidePayStarted = true;
                } catch (Exception e) {
                    // 无法打开支付链接时改走备用流程
                    listener.pay.dialogUtil.fallbackPay(listener.pay.price, listener.pay.serverId, listener.pay.productId, listener.pay.itemName, listener.pay.productDesc, listener.pay.itemCount, listener.pay.itemPrice, listener.pay.roleName, listener.pay.roleLevel, listener.pay.roleId, listener.pay.cpOrderId, listener.pay.coupon, order.getOrderId());
                    DialogUtil.outsidePayStarted = false;
                }
            } else if (StringUtils.isEqual("99", listener.pay.dialogUtil.payType)) {
                // Channels "99" and "66" store the order id in pendingOrderId before calling settleOrder
                // with their own tag.
                listener.pay.dialogUtil.pendingOrderId = order.getOrderId();
                listener.pay.dialogUtil.settleOrder("db");
            } else if (StringUtils.isEqual("66", listener.pay.dialogUtil.payType)) {
                listener.pay.dialogUtil.pendingOrderId = order.getOrderId();
                listener.pay.dialogUtil.settleOrder("ptb");
            } else {
                FrameLayout contentFrame = LayoutUtils.getContentFrame(listener.pay.dialogUtil.hostActivity);
                // The WebView is built on the application context, kept GONE and attached to the
                // host's content frame, so the order page loads without being shown.
                WebView webView = new WebView(listener.pay.dialogUtil.hostActivity.getApplicationContext());
                webView.setVisibility(View.GONE);
                contentFrame.addView(webView);
                webView.getSettings().setJavaScriptEnabled(true);
                // The client is set before loading so it receives the page's events from the
                // start; it is constructed with this order's id.
                webView.setWebViewClient(listener.pay.dialogUtil.new OrderWebViewClient(order.getOrderId()));
                // A null base URL loads orderStr as inline HTML in UTF-8.
                webView.loadDataWithBaseURL(null, order.getOrderStr(), "text/html", "utf-8", null);
            }
        } else {
            // Appending an empty string turns a null message into the text "null".
            com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg() + "");
        }
    }

    /**
     * Typed twin of onSuccess with the same branches; here getResult needs no cast.
     */
    private void onResult(HttpResult<PayOrder> result) {
        listener.button.setClickable(true);
        if ((result.getCode()) == 0) {
            listener.dialog.dismiss();
            PayOrder order = result.getResult();
            if (StringUtils.isEqual("1", listener.pay.dialogUtil.payType)) {
                listener.pay.dialogUtil.rememberPendingOrder(order.getOrderId());
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getOrderStr()));
                    listener.pay.dialogUtil.hostActivity.startActivity(intent);
                    DialogUtil.outsidePayStarted = true;
                } catch (Exception e) {
                    // 无法打开支付链接时改走备用流程
                    listener.pay.dialogUtil.fallbackPay(listener.pay.price, listener.pay.serverId, listener.pay.productId, listener.pay.itemName, listener.pay.productDesc, listener.pay.itemCount, listener.pay.itemPrice, listener.pay.roleName, listener.pay.roleLevel, listener.pay.roleId, listener.pay.cpOrderId, listener.pay.coupon, order.getOrderId());
                    DialogUtil.outsidePayStarted = false;
                }
            } else if (StringUtils.isEqual("99", listener.pay.dialogUtil.payType)) {
                listener.pay.dialogUtil.pendingOrderId = order.getOrderId();
                listener.pay.dialogUtil.settleOrder("db");
            } else if (StringUtils.isEqual("66", listener.pay.dialogUtil.payType)) {
                listener.pay.dialogUtil.pendingOrderId = order.getOrderId();
                listener.pay.dialogUtil.settleOrder("ptb");
            } else {
                FrameLayout contentFrame = LayoutUtils.getContentFrame(listener.pay.dialogUtil.hostActivity);
                WebView webView = new WebView(listener.pay.dialogUtil.hostActivity.getApplicationContext());
                webView.setVisibility(View.GONE);
                contentFrame.addView(webView);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(listener.pay.dialogUtil.new OrderWebViewClient(order.getOrderId()));
                webView.loadDataWithBaseURL(null, order.getOrderStr(), "text/html", "utf-8", null);
            }
        } else {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg() + "");
        }
    }

    @Override
    public final void onFailure(Http.Call call, Throwable tr) {
        // The base handling runs first, then the button is freed so the user can retry after a
        // network failure.
        super.onFailure(call, tr);
        listener.button.setClickable(true);
    }
}
