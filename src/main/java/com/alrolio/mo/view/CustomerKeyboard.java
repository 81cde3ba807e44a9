/*
 * Builds a numeric keypad in code as a vertical stack of four horizontal rows of TextViews taken
 * from KEYS. Small margins between keys let the grey background show through as grid lines. Each
 * clickable key stores its label as its tag; onClick reads the tag back and calls either the
 * listener's delete or click with the digit. Nothing is reported until a listener is set.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义数字键盘：1-9、0 和删除键
 */
public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "删除";
    /**
     * Row-major layout. The empty string is a blank, non-clickable cell that keeps 0 in the middle
     * column.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}
    };

    private CustomerKeyboardClickListener mListener;

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        // 50dp per row, converted to pixels.
        int keyHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        // The gap is one dp rounded down, but never less than 1px on low-density screens.
        int gap = Math.max(1, (int) (context.getResources().getDisplayMetrics().density));
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
            // Every row gets a top margin, including the first, so a line also shows above the top
            // row.
            rowParams.topMargin = gap;
            for (String key : row) {
                TextView tv = new TextView(context);
                tv.setText(key);
                // The tag, not the displayed text, is what onClick reports.
                tv.setTag(key);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv.setTextColor(Color.BLACK);
                // The blank cell takes the background colour so it reads as empty space, and it
                // gets no click listener.
                tv.setBackgroundColor(key.isEmpty() ? Color.parseColor("#DDDDDD") : Color.WHITE);
                if (!key.isEmpty()) {
                    tv.setOnClickListener(this);
                }
                // Zero width with weight 1 splits each row into three equal keys after the
                // margins.
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                lp.leftMargin = gap;
                rowLayout.addView(tv, lp);
            }
            addView(rowLayout, rowParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        String key = (String) v.getTag();
        // Compared by value with DELETE, so only that key maps to delete.
        if (DELETE.equals(key)) {
            mListener.delete();
        } else {
            mListener.click(key);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 键盘点击回调
     */
    public interface CustomerKeyboardClickListener {
        /** 点击了数字 */
        void click(String number);

        /** 点击了删除 */
        void delete();
    }
}
