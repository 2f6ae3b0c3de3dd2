package com.alipay.sdk.widget;

import android.view.animation.Animation;

final class CloseAnimationListener
  extends WindowHost.AnimationAdapter
{
  final WindowHost host;
  final WebViewWindow window;

  CloseAnimationListener(WindowHost paramWindowHost, WebViewWindow paramWebViewWindow)
  {
    paramWindowHost.super((byte)0);
    this.host = paramWindowHost;
    this.window = paramWebViewWindow;
  }
  
  public final void onAnimationEnd(Animation animation)
  {
    // The window is closed first, then the animation is released once it has finished playing.
    this.window.close();
    this.host.destroyAnimation();
  }
}
