// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
package com.tencent.qcloud.uikit;

/** UI kit settings; the app only passes the defaults to TUIKit.init. */
public class BaseUIKitConfigs {
    public static BaseUIKitConfigs getDefaultConfigs() {
        return new BaseUIKitConfigs();
    }
}
