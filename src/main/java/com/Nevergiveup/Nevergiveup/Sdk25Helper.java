/*
 * Replaces the private handler inside each toast, found by reflection, with one on the same looper
 * that forwards every message and swallows only BadTokenException. Then it shows the toast as
 * usual.
 */
package com.Nevergiveup.Nevergiveup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.1 throws BadTokenException from a toast's handler when the toast's window token expired
 * while the main thread was busy; this helper wraps that handler so the exception is dropped.
 */
public class Sdk25Helper extends DefaultHelper {

    public Sdk25Helper(Context context) {
        super(context);
    }

    @Override
    void show(Toast toast) {
        // Any reflection failure, such as a field missing on another platform release, is ignored,
        // and the toast is then shown without the wrapper.
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            final Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // Calls the original handler's handleMessage directly, so its behaviour is
                        // unchanged apart from the caught exception.
                        handler.handleMessage(msg);
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
        super.show(toast);
    }
}
