// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
package com.tencent.imsdk;

/** A text element; the UI kit's chat panel sends these, tests build them to hand in incoming messages. */
public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }

    @Override
    public String toString() {
        return "TIMTextElem{" + text + "}";
    }
}
