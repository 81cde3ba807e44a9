// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
package com.tencent.qcloud.uikit.common.utils;

import android.content.res.Resources;

import com.tencent.qcloud.uikit.TUIKit;

public class UIUtils {
    public static int getPxByDp(int dp) {
        Resources res = TUIKit.getAppContext() != null ? TUIKit.getAppContext().getResources() : Resources.getSystem();
        return Math.round(dp * res.getDisplayMetrics().density);
    }
}
