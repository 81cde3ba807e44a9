// Stand-in for Tencent LiteAV (com.tencent.rtmp, not served by any registry): only the members this app calls.
package com.tencent.rtmp;

public class TXLiveBase {
    private static boolean consoleEnabled;

    /** Stores the flag (the SDK would echo its log to logcat). */
    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static boolean isConsoleEnabled() {
        return consoleEnabled;
    }
}
