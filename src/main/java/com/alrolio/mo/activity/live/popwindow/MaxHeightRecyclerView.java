/*
 * A RecyclerView whose height can be capped by a layout attribute; when the cap is positive,
 * measuring never grants more than that many pixels.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alrolio.mo.R;

/**
 * 可限制最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * Created from code, there are no attributes, so mMaxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the first attribute of the styleable. If it is absent, the value stays 0;
        // match_parent and wrap_content come back negative, so they also mean no cap.
        this.mMaxHeight= typedArray.getLayoutDimension(0,this.mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置了最大高度时，高度最多为 mMaxHeight（AT_MOST）
        if (this.mMaxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.mMaxHeight, -2147483648);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
