// Stand-in for NineGridView (com.lzy.ninegrid, not served by any registry): only the members this app calls.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine pictures in a grid of three columns (two for four pictures, one larger for a single
 * picture), each shown through the app's ImageLoader; a tap goes to the adapter.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;

    /** Loads pictures; the app sets one for all grids. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);

        /** Shows the big picture (in the preview). */
        void onBigImage(Context context, ImageView imageView, String url);
    }

    private static ImageLoader mImageLoader;

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    private final int mGridSpacing;
    private NineGridViewAdapter mAdapter;
    private int mColumns;
    private int mCellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing is fixed at 3dp and no layout attributes are read. NineGridView takes its grid
        // spacing, single-picture size and maximum count from its ngv_ attributes.
        mGridSpacing = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        if (infos == null || infos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(MAX_SIZE, infos.size());
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, mAdapter.getImageInfo());
                }
            });
            addView(imageView);
            if (mImageLoader != null) {
                mImageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0 && width > 0) {
            int available = width - getPaddingLeft() - getPaddingRight();
            mColumns = count == 1 ? 1 : count == 4 ? 2 : 3;
            mCellSize = count == 1 ? available * 2 / 3 : (available - 2 * mGridSpacing) / 3;
            int rows = (count + mColumns - 1) / mColumns;
            height = rows * mCellSize + (rows - 1) * mGridSpacing + getPaddingTop() + getPaddingBottom();
            int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + column * (mCellSize + mGridSpacing);
            int top = getPaddingTop() + row * (mCellSize + mGridSpacing);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
