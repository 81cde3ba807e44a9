// Stand-in for the zhangke WebSocket client (not served by any registry): only the members this app calls.
package com.zhangke.websocket.util;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
