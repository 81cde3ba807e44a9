/*
 * Static holder for one Context: getContext returns null until init has been called, and the last
 * init call wins.
 */
package com.alrolio.mo.utils;

import android.content.Context;

/**
 * 全局Context（在Application中初始化）
 */
public class ContextUitls {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
