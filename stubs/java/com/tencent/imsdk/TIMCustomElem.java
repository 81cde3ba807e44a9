// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
package com.tencent.imsdk;

import java.nio.charset.Charset;

/** A custom element: raw bytes (the app's custom messages are UTF-8 JSON {"cmd":..,"data":..}). */
public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
    }

    public void setData(byte[] data) {
        this.data = data == null ? null : data.clone();
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    @Override
    public String toString() {
        return "TIMCustomElem{" + (data == null ? "" : new String(data, Charset.forName("UTF-8"))) + "}";
    }
}
