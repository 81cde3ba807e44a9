/*
 * Keeps input fields visible when the window does not resize for the keyboard. assistActivity
 * attaches a global layout listener to the activity's content view. On each layout the visible
 * frame height is compared with the root view height. The content is shrunk to the visible height
 * while the keyboard appears open and restored to MATCH_PARENT otherwise.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式下软键盘遮挡输入框：键盘弹出时把内容区高度缩到可见区域
 */
public class SoftHideKeyBoardUtil {

    /**
     * Call after setContentView, so that android.R.id.content already has a child. The new
     * instance stays alive through the listener it registers.
     */
    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // Assigning this after registering the listener works because global layout callbacks
        // arrive on later layout passes.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Work is done only when the visible height changes. The previous value starts at 0, so
        // the first layout always applies.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the root height is taken as the keyboard. Root 2000
            // with visible 1200 gives a gap of 800 > 500, so the content becomes 1200 px tall; a
            // 60 px status-bar gap restores MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes areas covered by system bars and the keyboard.
        return r.bottom - r.top;
    }
}
