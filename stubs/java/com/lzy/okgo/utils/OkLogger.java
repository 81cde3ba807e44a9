// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo.utils;

import android.util.Log;

/** OkGo's logger; prints only when OkGo.debug(..., true) switched it on. */
public class OkLogger {

    private static boolean isLogEnable = false;
    private static String tag = "OkGo";

    public static void debug(String logTag, boolean enable) {
        tag = logTag;
        isLogEnable = enable;
    }

    public static void e(Throwable t) {
        if (isLogEnable && t != null) Log.e(tag, String.valueOf(t.getMessage()), t);
    }
}
