/*
 * Builds a vertical layout with a button bar on top and a WebView below that takes the remaining
 * height. Both buttons report taps through WebViewWindowClickListener, and close tears the page
 * down.
 */
package com.alipay.sdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

/** A web page under a bar with back and close buttons; taps go to callback. */
final class WebViewWindow extends LinearLayout {
    interface Callback {
        void onCloseClicked();

        void onBackClicked(WebViewWindow window);
    }

    /**
     * One main-looper handler is shared by every window.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    final String key;
    final WebView webView;
    final View backButton;
    final View closeButton;
    Callback callback;

    WebViewWindow(Context context, String key) {
        super(context);
        this.key = key;
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        backButton = addButton(bar, "返回");
        closeButton = addButton(bar, "关闭");
        addView(bar);
        webView = new WebView(context);
        // Height 0 with weight 1 makes the WebView fill whatever space the bar leaves.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    private View addButton(LinearLayout bar, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        // Each button gets its own listener, bound to this window.
        button.setOnClickListener(new WebViewWindowClickListener(this));
        bar.addView(button);
        return button;
    }

    void close() {
        setVisibility(GONE);
        // The WebView is detached before destroy and must not be used afterwards.
        removeView(webView);
        webView.destroy();
    }
}
