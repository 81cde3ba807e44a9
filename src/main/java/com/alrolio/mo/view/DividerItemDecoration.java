/*
 * Draws a thin divider after each RecyclerView item. getItemOffsets reserves dividerSize pixels
 * below (vertical) or to the right (horizontal) of every child. onDraw paints a rectangle into
 * that reserved space, beneath the children. Both methods rely on the same orientation and size,
 * fixed at construction.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线（1px 浅灰）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final int DIVIDER_COLOR = 0xFFEEEEEE;

    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint();

    /**
     * @param orientation VERTICAL(1) 竖向列表横线，HORIZONTAL(0) 横向列表竖线
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Half a dp rounded down, but at least 1px: density 3 gives 1, and density 4 gives 2.
        this.dividerSize = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal.
        if (orientation == VERTICAL) {
            // The last item gets the offset too, so a divider follows it as well.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Starts after the child's bottom margin, where the reserved offset begins.
                int top = child.getBottom() + params.bottomMargin;
                // Spans the parent's width inside its padding, not just the child's width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
