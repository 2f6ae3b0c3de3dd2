/*
 * Animation callback that, once its animation ends, removes the window view from the host, reports
 * the stored key to the host's close listener, and then has the host destroy its animation.
 */
package com.alipay.sdk.widget;

import android.view.animation.Animation;

final class RemoveWindowAnimationListener
  extends WindowHost.AnimationAdapter
{
  final WindowHost host;
  final WebViewWindow window;
  final String key;

  RemoveWindowAnimationListener(WindowHost host, WebViewWindow window, String key)
  {
    host.super();
    this.host = host;
    this.window = window;
    this.key = key;
  }
  
  public final void onAnimationEnd(Animation animation)
  {
    this.host.removeView(this.window);
    this.host.closeListener.onWindowClosed(this.key);
    this.host.destroyAnimation();
  }
}
