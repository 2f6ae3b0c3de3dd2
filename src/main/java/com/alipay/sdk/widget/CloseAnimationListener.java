/*
 * Animation callback that, once its animation finishes, closes the given web view window and then
 * has the host destroy its animation.
 */
package com.alipay.sdk.widget;

import android.view.animation.Animation;

final class CloseAnimationListener
  extends WindowHost.AnimationAdapter
{
  final WindowHost host;
  final WebViewWindow window;

  CloseAnimationListener(WindowHost host, WebViewWindow window)
  {
    host.super();
    this.host = host;
    this.window = window;
  }
  
  public final void onAnimationEnd(Animation animation)
  {
    this.window.close();
    this.host.destroyAnimation();
  }
}
