// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
package com.tencent.imsdk;

/** Conversation kinds; the in-process service keeps one-to-one (C2C) conversations only. */
public enum TIMConversationType {
    C2C
}
