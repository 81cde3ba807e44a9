/*
 * CountDownTimer that drives a get-code button. Each tick disables the button and shows the
 * seconds left through a formatted string resource, and the finish restores its label and
 * clickability. Both callbacks skip the update once the activity is finishing.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.alrolio.mo.R;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
 */
public class TimeCountUtil extends CountDownTimer {

    private final Activity mActivity;
    private final TextView btn;

    /**
     * @param activity          所在页面
     * @param millisInFuture    总时长(毫秒)
     * @param countDownInterval 间隔(毫秒)
     * @param btn               获取验证码按钮
     */
    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (btn == null || (mActivity != null && mActivity.isFinishing())) {
            return;
        }
        btn.setClickable(false);
        btn.setEnabled(false);
        // Remaining milliseconds are truncated to whole seconds, so 59 500 ms shows 59 and a tick
        // with under 1000 ms left shows 0.
        btn.setText(mActivity.getString(R.string.time_count_second, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        // Same guard as onTick, so a closing page is not updated.
        if (btn == null || (mActivity != null && mActivity.isFinishing())) {
            return;
        }
        btn.setText(mActivity.getString(R.string.re_get_code));
        btn.setClickable(true);
        btn.setEnabled(true);
    }
}
