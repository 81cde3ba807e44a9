/*
 * Wraps CountDownTimer so a TickListener receives the remaining milliseconds through tick at each
 * interval, then a final done call. Callers drive it with the inherited start and cancel.
 */
package com.alrolio.mo.utils;

import android.os.CountDownTimer;

import com.alrolio.mo.interfaces.TickListener;

/**
 * 倒计时，每个间隔回调 tick，结束回调 done
 */
public class CountDownUtils extends CountDownTimer {

    private final TickListener listener;

    /**
     * @param millisInFuture    总时长(毫秒)
     * @param countDownInterval 间隔(毫秒)
     * @param listener          回调
     */
    public CountDownUtils(long millisInFuture, long countDownInterval, TickListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With a null listener the timer still runs but reports nothing.
        if (listener != null) {
            listener.tick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.done();
        }
    }
}
