// Stand-in for notchlib (com.smarx.notchlib, not served by any registry): only the members this app calls.
package com.smarx.notchlib;

import android.app.Activity;

/** The screen the app runs on has no notch (cutout). */
public class NotchScreenManager {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /** Lets the window draw into the notch area; without a notch there is nothing to change. */
    public void setDisplayInNotch(Activity activity) {
    }

    /** Reports (at once) a screen without a notch. */
    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        // The device is never asked, unlike in notchlib, so notched screens also get hasNotch
        // false here.
        INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
        info.hasNotch = false;
        callback.onResult(info);
    }
}
