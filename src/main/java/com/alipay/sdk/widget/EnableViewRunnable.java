/*
 * Re-enables the stored view when run. It also keeps the WebViewWindowClickListener it was built
 * with.
 */
package com.alipay.sdk.widget;

import android.view.View;

final class EnableViewRunnable implements Runnable {
    final WebViewWindowClickListener listener;
    final View view;

    EnableViewRunnable(WebViewWindowClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    public void run() {
        view.setEnabled(true);
    }
}
