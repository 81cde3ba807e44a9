// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
package com.tencent.imsdk;

/** One element of a message (text or custom data). */
public abstract class TIMElem {
    public abstract TIMElemType getType();

    @Override
    public String toString() {
        return "TIMElem{" + getType() + "}";
    }
}
