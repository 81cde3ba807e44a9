/*
 * An AppCompatTextView subclass with no behaviour of its own. All three constructors pass straight
 * to the superclass, so Spannable content is shown exactly as an ordinary TextView would show it.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 图文混排的聊天文字（可显示带图片/颜色的 Spannable 内容）
 */
public class MixtureTextView extends AppCompatTextView {

    public MixtureTextView(Context context) {
        super(context);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixtureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
