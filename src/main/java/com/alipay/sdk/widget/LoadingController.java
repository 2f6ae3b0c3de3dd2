/*
 * Owns a loading dialog and a main-looper handler. show posts ShowLoadingRunnable so the work runs
 * on the UI thread, and message 1 dismisses the dialog if one exists.
 */
package com.alipay.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

/** Shows a loading dialog on the main thread; message 1 (the time-out) hides it. */
final class LoadingController {
    final Context context;
    boolean cancelable;
    LoadingDialog dialog;
    final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Messages other than 1, or a 1 that arrives before the dialog is set, do nothing.
            if (msg.what == 1 && dialog != null) {
                dialog.dismiss();
            }
        }
    };

    LoadingController(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    void show() {
        handler.post(new ShowLoadingRunnable(this));
    }

    /**
     * This is an inner class, so each dialog holds its controller; its only content is a
     * ProgressBar.
     */
    class LoadingDialog extends Dialog {
        LoadingDialog(Context context) {
            super(context);
            setContentView(new ProgressBar(context));
        }
    }
}
