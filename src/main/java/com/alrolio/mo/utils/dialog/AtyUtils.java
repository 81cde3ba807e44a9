/*
 * Reads the screen width in pixels from the context's display metrics, for sizing dialogs.
 */
package com.alrolio.mo.utils.dialog;

import android.content.Context;

/**
 * 对话框用的屏幕工具
 */
public class AtyUtils {

    /**
     * 屏幕宽(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
