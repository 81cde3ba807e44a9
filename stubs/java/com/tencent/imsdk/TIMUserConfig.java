// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
package com.tencent.imsdk;

/** User configuration handed to TIMManager.setUserConfig; the app sets no options on it. */
public class TIMUserConfig {
    public TIMUserConfig() {
    }
}
