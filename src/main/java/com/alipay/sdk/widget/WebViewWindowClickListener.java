/*
 * Click listener that sends clicks on a web view window's close and back buttons to the window's
 * callback.
 */
package com.alipay.sdk.widget;

import android.view.View;

final class WebViewWindowClickListener
  implements View.OnClickListener
{
  final WebViewWindow webViewWindow;

  WebViewWindowClickListener(WebViewWindow webViewWindow)
  {
    this.webViewWindow = webViewWindow;
  }
  
  public final void onClick(View view)
  {
    WebViewWindow.Callback callback = this.webViewWindow.callback;
    // With no callback set, a click does nothing and the view stays enabled.
    if (callback != null)
    {
      // The clicked view is disabled first, and a runnable built from this listener and the view
      // is posted 256 ms later on the window's static handler.
      view.setEnabled(false);
      WebViewWindow.handler.postDelayed(new EnableViewRunnable(this, view), 256L);
      // Any other view is still disabled but triggers no callback.
      if (view == this.webViewWindow.closeButton) {
        callback.onCloseClicked();
      } else if (view == this.webViewWindow.backButton) {
        callback.onBackClicked(this.webViewWindow);
      }
    }
  }
}
