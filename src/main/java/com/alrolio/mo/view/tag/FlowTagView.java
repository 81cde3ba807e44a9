/*
 * ViewGroup that lays its children out in rows, left to right, and starts a new row when the next
 * child would exceed the available width. Children are not kept across data changes. rebuild drops
 * them all and asks the adapter for a fresh view per item. It runs on setAdapter, on
 * setItemClickListener and on every adapter notification through the registered observer.
 * onMeasure and onLayout apply the same wrap rule and the same gaps.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 流式标签布局：子view从左到右排列，一行放不下换行；内容来自 Adapter，数据变化时重建
 */
public class FlowTagView extends ViewGroup {

    private BaseAdapter mAdapter;
    private TagItemClickListener mListener;
    /**
     * The gap in px between neighbours on a row and between rows is 8dp times density, truncated;
     * at density 2.625 it is 21 px.
     */
    private final int horizontalSpace;
    private final int verticalSpace;

    /**
     * Both notifyDataSetChanged and notifyDataSetInvalidated end in a full rebuild.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public FlowTagView(Context context) {
        this(context, null);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalSpace = (int) (8 * density);
        verticalSpace = (int) (8 * density);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is unregistered first, so its later notifications no longer rebuild this
        // view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(observer);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        this.mListener = listener;
        // A rebuild is needed because click handlers are attached only when children are created.
        // With a null listener, children get no click handler at all.
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is null, so every child is newly created and none is recycled.
            View child = mAdapter.getView(i, null, this);
            if (mListener != null) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is a copy of i fixed at creation and stays valid until the next
                        // rebuild replaces the child.
                        if (mListener != null) {
                            mListener.itemClick(position);
                        }
                    }
                });
            }
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no wrap limit, so all children stay on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int usedWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The lineWidth > 0 test never wraps the first child of a row, so a child wider than
            // maxWidth still gets its own row. Example: with maxWidth 300, gap 21 and children
            // 120, 120 and 100, 120+21+120=261 fits, but 261+21+100=382 wraps, giving two rows.
            if (lineWidth > 0 && lineWidth + horizontalSpace + cw > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpace;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Closes the last row. With no visible children both values stay 0, so only the padding is
        // measured.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the parent's width. Otherwise the width is the widest row plus padding,
        // capped at widthSize under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineWidth = 0;
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalSpace + cw > maxWidth) {
                y += lineHeight + verticalSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added only before the second and later children of a row.
            int left = getPaddingLeft() + lineWidth + (lineWidth > 0 ? horizontalSpace : 0);
            child.layout(left, y, left + cw, y + ch);
            // lineWidth becomes this child's right edge, measured from the left padding.
            lineWidth = left + cw - getPaddingLeft();
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * 标签点击回调
     */
    public interface TagItemClickListener {
        void itemClick(int position);
    }
}
