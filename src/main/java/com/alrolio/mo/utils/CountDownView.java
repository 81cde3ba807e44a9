/*
 * A text view that works as a countdown button. It shows a label, and after start() it counts down
 * once per second, showing the remaining seconds with an optional contact prefix. When the count
 * finishes, it restores the label. The configured total is kept in time and the running value in
 * countDownTimeNum. stop() discards the timer so that start() rebuilds it, while reset() keeps the
 * timer for reuse.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.alrolio.mo.R;

public class CountDownView extends AppCompatTextView {

    private Context context;
    private CountDownTimer timer;
    /**
     * Fallback total in seconds, used when the layout gives no timenum attribute.
     */
    private int COUNT_DOWN_TIME_NUM=60;//默认倒计时总时间,秒
    private int countDownTimeNum,time;
    private boolean isShowing=false;
    private String text="获取验证码";
    private String contact;

    public CountDownView(Context context) {
        this(context,null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        time = countDownTimeNum = ty.getInt(R.styleable.CountDownView_timenum,COUNT_DOWN_TIME_NUM);
        text=ty.hasValue(R.styleable.CountDownView_countdowntext)?ty.getString(R.styleable.CountDownView_countdowntext):text;
        contact = ty.getString(R.styleable.CountDownView_contact);
        init();
    }

    private void init() {
        //1.设置默认值
        setText(text);

        //2.创建倒计时类
        timer = new CountDownTimer(countDownTimeNum * 1000, 1000L) {
            //计时过程显示
            @Override
            public void onTick(long l) {
                // Each tick subtracts one from the shown value. With contact set to X and a total
                // of 60, the text becomes X(59s) after the first tick.
                countDownTimeNum--;
                if (contact==null){
                    CountDownView.this.setText( countDownTimeNum + "s");
                }else {
                    CountDownView.this.setText(contact+"(" + countDownTimeNum + "s)");
                }
            }

            //计时结束
            @Override
            public void onFinish() {
                isShowing=false;
                countDownTimeNum=time;
                CountDownView.this.setText(text);
            }
        };
    }
    public void start(){
        if (timer == null) {
            // A timer cleared by stop() is rebuilt here from the full total.
            countDownTimeNum=time;
            init();
        }
        isShowing=true;
        CountDownView.this.setText(time + "s");
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            isShowing=false;
            timer.cancel();
            timer=null;
            CountDownView.this.setText(text);
        }
    }
    public void reset() {
        if (timer != null) {
            isShowing=false;
            timer.cancel();
            countDownTimeNum=time;
            CountDownView.this.setText(text);
        }
    }

    public boolean isShow(){
        return isShowing;
    }


}
