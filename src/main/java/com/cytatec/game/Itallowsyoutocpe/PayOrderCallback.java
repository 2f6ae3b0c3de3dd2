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
final class Alwayshavefait_2$24$15$1 extends com.cytatec.game.Neverlosehope.HttpCallback {

    Alwayshavefait_2$24$15$1(ConfirmPayClickListener click)
    {
        super();
        this.click = click;
    }

    private void Nevergiveup(HttpResult<PayOrder> result)
    {
        // Runs before anything else, so the submit button is usable again whatever the outcome.
        click.tv.setClickable(true);
        // Only code 0 is handled as success. Any other code shows the message, and a null message
        // shows as "null".
        if(result.getCode() == 0)
        {
            PayOrder payOrder = result.getResult();
            click.dialog.dismiss();
            if(StringUtils.isEqual("1", click.this$1.this$0.payType))
            {
                click.this$1.this$0.rememberPendingOrder(payOrder.getOrderId());
                try
                {
                    // For code "1" the order string is opened as a URI. If no app takes it, the
                    // catch clears the flag and falls back to access$700 with the order id.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(payOrder.getOrderStr()));
                    click.this$1.this$0.hostActivity.startActivity(intent);
                    DialogUtil.outsidePayStarted = true;
                }
                catch(Exception e)
                {
                    DialogUtil.outsidePayStarted = false;
                    click.this$1.this$0.fallbackPay(click.this$1.price, click.this$1.extra1, click.this$1.extra2, click.this$1.itemName, click.this$1.extra3, click.this$1.itemCount, click.this$1.itemPrice, click.this$1.extra4, click.this$1.extra5, click.this$1.extra6, 
                            click.this$1.extra7, click.this$1.coupon, payOrder.getOrderId());
                }
            } else
            if(StringUtils.isEqual("66", click.this$1.this$0.payType))
            {
                // h is set before access$1000 so the "ptb" and "db" paths can read the current
                // order id.
                click.this$1.this$0.pendingOrderId = payOrder.getOrderId();
                click.this$1.this$0.settleOrder("ptb");
            } else
            if(StringUtils.isEqual("99", click.this$1.this$0.payType))
            {
                click.this$1.this$0.pendingOrderId = payOrder.getOrderId();
                click.this$1.this$0.settleOrder("db");
            } else
            {
                FrameLayout rh_container = LayoutUtils.getContentFrame(click.this$1.this$0.hostActivity);
                // This WebView is hidden and built on the application context. It is attached to
                // the container so it can run the order HTML.
                WebView tmpWebView = new WebView(click.this$1.this$0.hostActivity.getApplicationContext());
                tmpWebView.setVisibility(View.GONE);
                rh_container.addView(tmpWebView);
                WebSettings webSettings = tmpWebView.getSettings();
                // Script is turned on because the order string is loaded as HTML content.
                webSettings.setJavaScriptEnabled(true);
                // h is set before loading so it already matches the id given to the client.
                click.this$1.this$0.pendingOrderId = payOrder.getOrderId();
                tmpWebView.setWebViewClient(click.this$1.this$0.new OrderWebViewClient(payOrder.getOrderId()));
                tmpWebView.loadDataWithBaseURL(null, payOrder.getOrderStr(), "text/html", "utf-8", null);
            }
        } else
        {
            com.Nevergiveup.Nevergiveup.ToastUtils.show((new StringBuilder()).append("").append(result.getMsg()).toString());
        }
    }

    /**
     * On a failed request the submit button is made usable again after the base handling.
     */
    @Override
    public final void onFailure(Http.Call neverlosehope_2, Throwable throwable)
    {
        super.onFailure(neverlosehope_2, throwable);
        click.tv.setClickable(true);
    }

    @Override
    public final void onSuccess(Object httpresult)
    {
        // This is an unchecked cast. A reply that is not an HttpResult throws ClassCastException
        // here.
        Nevergiveup((HttpResult<PayOrder>)httpresult);
    }

    final ConfirmPayClickListener click;
}
