// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** A footer showing a small spinner while loading and the text of the current state. */
public class ClassicsFooter extends InternalClassics implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_REFRESHING = "正在刷新...";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, REFRESH_FOOTER_PULLING);
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = lp.height = dp(size);
        mProgressView.setLayoutParams(lp);
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Only the spinner and the text change here; the real ClassicsFooter also shows an arrow
        // while the user pulls.
        mProgressView.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        switch (newState) {
            case ReleaseToLoad:
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
            case LoadFinish:
                mTitleText.setText(REFRESH_FOOTER_FINISH);
                break;
            default:
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                break;
        }
    }
}
