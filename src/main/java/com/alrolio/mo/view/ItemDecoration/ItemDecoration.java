/*
 * Spaces RecyclerView items with separate horizontal and vertical gaps and can paint those gaps in
 * one colour. getItemOffsets splits horizontalSpace across the columns of a GridLayoutManager and
 * treats any other layout as one column. It puts verticalSpace above every row except the first.
 * onDraw then fills rectangles above and to the right of each visible child, unless drawing has
 * been switched off.
 */
package com.alrolio.mo.view.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格的间隔：横向间隔与纵向间隔分别设置，可只留间隔不画颜色
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /** 横向间隔(px) */
    private final int horizontalSpace;
    /** 纵向间隔(px) */
    private final int verticalSpace;
    /**
     * False by default, so gaps are painted until this is switched on.
     */
    private boolean onlySetItemOffsetsButNoDraw;

    /**
     * @param context         上下文
     * @param color           间隔颜色
     * @param horizontalSpace 横向间隔(px)
     * @param verticalSpace   纵向间隔(px)
     */
    public ItemDecoration(Context context, int color, int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * true 只留间隔，不画颜色
     */
    public void setOnlySetItemOffsetsButNoDraw(boolean onlySetItemOffsetsButNoDraw) {
        this.onlySetItemOffsetsButNoDraw = onlySetItemOffsetsButNoDraw;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        // Any other layout manager, such as a plain LinearLayoutManager, is treated as a single
        // column.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // No outer edge: with spanCount 2 and horizontalSpace 20, column 0 gets left 0/right 10
        // and column 1 gets left 10/right 0, a 20px gap between them. With one column, both
        // offsets are 0.
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        // Only items after the first row get verticalSpace on top.
        if (position >= spanCount) {
            outRect.top = verticalSpace;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (onlySetItemOffsetsButNoDraw) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // A band of verticalSpace height across the child's top, widened by horizontalSpace on
            // both sides so the corners between cells are filled.
            c.drawRect(child.getLeft() - horizontalSpace, child.getTop() - verticalSpace, child.getRight() + horizontalSpace, child.getTop(), paint);
            // A strip one horizontalSpace wide to the right of each child, covering the child's
            // height.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpace, child.getBottom(), paint);
        }
    }
}
