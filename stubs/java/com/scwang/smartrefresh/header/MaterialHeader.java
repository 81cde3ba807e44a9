// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A header showing only a round spinner in the scheme colour while pulled or refreshing. */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    protected final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        int pad = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, pad, 0, pad);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(INVISIBLE);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Only the first colour is used; the library's spinner cycles through all the scheme colours.
     */
    public MaterialHeader setColorSchemeColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // The spinner is only shown or hidden; the library's spinner grows and turns with the pull
        // distance.
        boolean shown = newState == RefreshState.PullDownToRefresh || newState == RefreshState.ReleaseToRefresh
                || newState == RefreshState.Refreshing;
        mProgress.setVisibility(shown ? VISIBLE : INVISIBLE);
    }
}
