// Stand-in for the tsy pay SDK's Alipay wrapper (com.tsy.sdk.pay.alipay, billing can't be had): only the members this app calls.
// Every payment answers unpaid (onCancel); only a test's own call to setNextResultPaidForTest(true) makes the
// next one answer onSuccess.
package com.tsy.sdk.pay.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Alipay {
    /** The payment result could not be parsed. */
    public static final int ERROR_RESULT = 1;
    /** The payment failed (also: no order string). */
    public static final int ERROR_PAY = 2;
    /** Network error. */
    public static final int ERROR_NETWORK = 3;

    private static boolean nextPaid;

    private final String payInfo;
    private final AlipayResultCallBack callback;

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    public Alipay(Context context, String payInfo, AlipayResultCallBack callback) {
        this.payInfo = payInfo;
        this.callback = callback;
    }

    /** Test hook (no app code calls it): the next doPay with an order string answers onSuccess. False by default. */
    public static synchronized void setNextResultPaidForTest(boolean paid) {
        nextPaid = paid;
    }

    private static synchronized boolean takeNextPaid() {
        boolean p = nextPaid;
        nextPaid = false;
        return p;
    }

    /** Answers on the main thread: onError(ERROR_PAY) without an order string, else onCancel (not paid). */
    public void doPay() {
        final boolean empty = payInfo == null || payInfo.length() == 0;
        final boolean paid = !empty && takeNextPaid();
        // Nothing here opens Alipay's payment page or waits for a result, as the SDK's wrapper
        // does. The answer is only posted to the main looper, so it arrives after doPay returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (empty) {
                    callback.onError(ERROR_PAY);
                } else if (paid) {
                    callback.onSuccess();
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
