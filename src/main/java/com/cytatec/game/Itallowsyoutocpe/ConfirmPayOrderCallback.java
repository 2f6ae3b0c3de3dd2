/*
 * Reply handler for the order-creation call made by ConfirmPayClickListener. It re-enables the
 * submit button, then routes a successful order by dialogUtil.payType. "1" opens the order string
 * in another app, falling back to fallbackPay, "66" and "99" call settleOrder with "ptb" or "db",
 * and any other type runs the order HTML in a hidden WebView. The state shared between these paths
 * lives on listener.pay.dialogUtil (payType and pendingOrderId) and in the static
 * outsidePayStarted flag.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cytatec.game.Nevergiveup.Http;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;

/**
 * Handles the order reply: it closes the dialog and routes the order by the selected channel code,
 * or shows the server message.
 */
final class ConfirmPayOrderCallback extends com.cytatec.game.Neverlosehope.HttpCallback {

    /**
     * Keeps the click listener so the button, the dialog and the purchase data can be reached.
     */
    ConfirmPayOrderCallback(ConfirmPayClickListener listener)
    {
        super();
        this.listener = listener;
    }

    private void onResult(HttpResult<PayOrder> result)
    {
        // Runs before anything else, so the submit button is usable again whatever the outcome.
        listener.button.setClickable(true);
        // Only code 0 is handled as success. Any other code shows the message, and a null message
        // shows as "null".
        if(result.getCode() == 0)
        {
            PayOrder payOrder = result.getResult();
            // The dialog closes before routing, so every branch below runs without it.
            listener.dialog.dismiss();
            if(StringUtils.isEqual("1", listener.pay.dialogUtil.payType))
            {
                // The order id is remembered before the external app is started.
                listener.pay.dialogUtil.rememberPendingOrder(payOrder.getOrderId());
                try
                {
                    // For code "1" the order string is opened as a URI. If no app takes it, the
                    // catch clears the flag and falls back to fallbackPay with the order id.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payOrder.getOrderStr()));
                    listener.pay.dialogUtil.hostActivity.startActivity(intent);
                    // The flag is set only once startActivity has returned without throwing.
                    DialogUtil.outsidePayStarted = true;
                }
                catch(Exception e)
                {
                    DialogUtil.outsidePayStarted = false;
                    // The fallback gets every field of the original purchase plus the id of the
                    // order just created.
                    listener.pay.dialogUtil.fallbackPay(listener.pay.price, listener.pay.serverId, listener.pay.productId, listener.pay.itemName, listener.pay.productDesc, listener.pay.itemCount, listener.pay.itemPrice, listener.pay.roleName, listener.pay.roleLevel, listener.pay.roleId, 
                            listener.pay.cpOrderId, listener.pay.coupon, payOrder.getOrderId());
                }
            } else
            if(StringUtils.isEqual("66", listener.pay.dialogUtil.payType))
            {
                // pendingOrderId is set before settleOrder so the "ptb" and "db" paths can read the current
                // order id.
                listener.pay.dialogUtil.pendingOrderId = payOrder.getOrderId();
                listener.pay.dialogUtil.settleOrder("ptb");
            } else
            if(StringUtils.isEqual("99", listener.pay.dialogUtil.payType))
            {
                listener.pay.dialogUtil.pendingOrderId = payOrder.getOrderId();
                listener.pay.dialogUtil.settleOrder("db");
            } else
            {
                FrameLayout contentFrame = LayoutUtils.getContentFrame(listener.pay.dialogUtil.hostActivity);
                // This WebView is hidden and built on the application context. It is attached to
                // the container so it can run the order HTML.
                WebView webView = new WebView(listener.pay.dialogUtil.hostActivity.getApplicationContext());
                webView.setVisibility(View.GONE);
                // GONE keeps the view from taking any space or being seen while it loads.
                contentFrame.addView(webView);
                WebSettings webSettings = webView.getSettings();
                // Script is turned on because the order string is loaded as HTML content.
                webSettings.setJavaScriptEnabled(true);
                // pendingOrderId is set before loading so it already matches the id given to the client.
                listener.pay.dialogUtil.pendingOrderId = payOrder.getOrderId();
                // OrderWebViewClient is an inner class of DialogUtil, so it is created on that
                // dialogUtil and is given the order id.
                webView.setWebViewClient(listener.pay.dialogUtil.new OrderWebViewClient(payOrder.getOrderId()));
                // A null base URL makes the page load as about:blank, and the order string is read
                // as UTF-8 HTML.
                webView.loadDataWithBaseURL(null, payOrder.getOrderStr(), "text/html", "utf-8", null);
            }
        } else
        {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg() + "");
        }
    }

    /**
     * On a failed request the submit button is made usable again after the base handling.
     */
    @Override
    public final void onFailure(Http.Call call, Throwable throwable)
    {
        super.onFailure(call, throwable);
        listener.button.setClickable(true);
    }

    @Override
    public final void onSuccess(Object response)
    {
        // This is an unchecked cast. A reply that is not an HttpResult throws ClassCastException
        // here.
        onResult((HttpResult<PayOrder>)response);
    }

    /**
     * The listener owns the button and the dialog this callback touches, and its pay field holds
     * dialogUtil and the purchase data.
     */
    final ConfirmPayClickListener listener;
}
