// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    /** The view that the layout shows below its content. */
    View getView();

    /** The first colour is the background, the second the text/accent colour. */
    void setPrimaryColors(@ColorInt int... colors);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
