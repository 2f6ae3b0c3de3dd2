/*
 * Runnable that builds the controller's loading dialog on its first run, then shows the dialog if
 * it is hidden and sends message 1 to the controller's handler 15 seconds later.
 */
package com.alipay.sdk.widget;

final class ShowLoadingRunnable
  implements Runnable
{
  final LoadingController controller;

  ShowLoadingRunnable(LoadingController controller)
  {
    this.controller = controller;
  }
  
  public final void run()
  {
    if (this.controller.dialog == null) {
      this.controller.dialog = this.controller.new LoadingDialog(this.controller.context);
      this.controller.dialog.setCancelable(this.controller.cancelable);
    }
    // An exception while checking or showing the dialog is caught and dropped, so no delayed
    // message is sent in that case.
    try
    {
      if (!this.controller.dialog.isShowing())
      {
        this.controller.dialog.show();
        this.controller.handler.sendEmptyMessageDelayed(1, 15000L);
      }
      return;
    }
    catch (Exception ignored) {}
  }
}
