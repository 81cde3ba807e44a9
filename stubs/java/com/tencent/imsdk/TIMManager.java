// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
// Works against the in-process TIMStandInService.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public TIMManager setUserConfig(TIMUserConfig config) {
        // The config is ignored in this stub; the IM SDK applies its settings and listeners.
        return this;
    }

    /** The listener gets every message that reaches the logged-in user, on the main thread. */
    public void addMessageListener(TIMMessageListener listener) {
        TIMStandInService.addMessageListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        TIMStandInService.removeMessageListener(listener);
    }

    /** onSuccess once the user is logged out; onError(6013 / 6014) when not initialised / not logged in. */
    public void logout(final TIMCallBack callBack) {
        final int code = TIMStandInService.checkLoggedIn();
        if (code == 0) {
            TIMStandInService.logout();
        }
        if (callBack == null) {
            return;
        }
        TIMStandInService.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(code, TIMStandInService.describe(code));
                }
            }
        });
    }
}
