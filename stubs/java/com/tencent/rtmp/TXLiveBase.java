// Stand-in for Tencent LiteAV (com.tencent.rtmp, not served by any registry): only the members this app calls.
package com.tencent.rtmp;

public class TXLiveBase {
    /** The SDK would echo its log to logcat; there is no log here. */
    public static void setConsoleEnabled(boolean enabled) {
    }
}
