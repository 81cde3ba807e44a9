// Stand-in for the tsy pay SDK's WeChat Pay wrapper (com.tsy.sdk.pay.weixin, billing can't be had): only the members this app calls.
// Every payment answers unpaid (onCancel); only a test's own call to setNextResultPaidForTest(true) makes the
// next one answer onSuccess.
package com.tsy.sdk.pay.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WXPay {
    /** WeChat not installed or too old. */
    public static final int NO_OR_LOW_WX = 1;
    /** Bad payment parameters (also: none). */
    public static final int ERROR_PAY_PARAM = 2;
    /** The payment failed. */
    public static final int ERROR_PAY = 3;

    private static WXPay instance;
    private static boolean nextPaid;

    private String appId;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(String appId) {
        this.appId = appId;
    }

    /**
     * This only stores the app id. The SDK's wrapper also makes WeChat's IWXAPI from the context
     * and registers the app id with WeChat, which does not happen here.
     */
    public static synchronized void init(Context context, String appId) {
        if (instance == null) {
            instance = new WXPay(appId);
        } else {
            instance.appId = appId;
        }
    }

    public static synchronized WXPay getInstance() {
        if (instance == null) {
            instance = new WXPay("");
        }
        return instance;
    }

    /** Test hook (no app code calls it): the next doPay with parameters answers onSuccess. False by default. */
    public static synchronized void setNextResultPaidForTest(boolean paid) {
        nextPaid = paid;
    }

    private static synchronized boolean takeNextPaid() {
        boolean p = nextPaid;
        nextPaid = false;
        return p;
    }

    /** Answers on the main thread: onError(ERROR_PAY_PARAM) without parameters, else onCancel (not paid). */
    public void doPay(String payParam, final WXPayResultCallBack callback) {
        final boolean empty = payParam == null || payParam.length() == 0;
        final boolean paid = !empty && takeNextPaid();
        // WeChat is never opened with the parameters, and they are never parsed; the answer is
        // only posted to the main looper after doPay returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (empty) {
                    callback.onError(ERROR_PAY_PARAM);
                } else if (paid) {
                    callback.onSuccess();
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
