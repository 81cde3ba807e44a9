// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the view that ClassicsHeader and
// ClassicsFooter share.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small spinner beside the text of the current state. */
public abstract class InternalClassics extends LinearLayout {

    protected final ProgressBar mProgressView;
    protected final TextView mTitleText;

    protected InternalClassics(Context context, AttributeSet attrs, String text) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(20);
        setPadding(0, pad, 0, pad);
        mProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(10);
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setText(text);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getView() {
        return this;
    }

    /**
     * Only the background and title text take these colours in this stub; the spinner keeps its
     * platform colour, whereas SmartRefreshLayout also tints its progress indicator and arrow with
     * the accent colour.
     */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }
}
