// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
// Logs in against the in-process IM service (com.tencent.imsdk.TIMStandInService).
package com.tencent.qcloud.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMStandInService;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

public class TUIKit {
    private static Context appContext;

    public static void init(Context context, int sdkAppId, BaseUIKitConfigs configs) {
        // This stub ignores sdkAppId and configs, unlike TUIKit, which initializes the IM SDK with
        // that app id; it only keeps the application context and marks the service initialized.
        appContext = context == null ? null : context.getApplicationContext();
        TIMStandInService.markInitialized();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Logs userId in (the service can't check a signature, so any non-empty one is taken).
     * onError("ImSdk", 6013) before init, ("ImSdk", 6017) for an empty id or signature.
     */
    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        final int code;
        if (!TIMStandInService.isInitialized()) {
            code = TIMStandInService.ERR_NOT_INITIALIZED;
        } else if (userId == null || userId.length() == 0 || userSig == null || userSig.length() == 0) {
            code = TIMStandInService.ERR_INVALID_PARAMETERS;
        } else {
            code = 0;
            TIMStandInService.login(userId);
        }
        if (callBack == null) {
            return;
        }
        TIMStandInService.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callBack.onSuccess(null);
                } else {
                    callBack.onError("ImSdk", code, TIMStandInService.describe(code));
                }
            }
        });
    }
}
