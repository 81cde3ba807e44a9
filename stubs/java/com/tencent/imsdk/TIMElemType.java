// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
package com.tencent.imsdk;

/** Element kinds the app switches on. */
public enum TIMElemType {
    Text,
    Custom
}
