/*
 * Shows short toasts from any thread. Calls on the main thread display at once, and calls from
 * other threads are posted to a handler bound to the main looper.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        // The application context is used when available, so the toast does not hold on to the
        // caller's own context.
        final Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Relies on ContextUitls, so nothing is shown before its init.
     */
    public static void showToast(String msg) {
        showToast(ContextUitls.getContext(), msg);
    }
}
