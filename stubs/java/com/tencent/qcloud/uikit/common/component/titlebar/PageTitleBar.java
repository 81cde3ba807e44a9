// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
package com.tencent.qcloud.uikit.common.component.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The panels' title bar: one centred title line. */
public class PageTitleBar extends LinearLayout {
    private TextView title;

    public PageTitleBar(Context context) {
        super(context);
        init();
    }

    public PageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = new TextView(getContext());
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine(true);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public CharSequence getTitle() {
        return title.getText();
    }
}
