// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
package com.tencent.qcloud.uikit.business.chat.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/** One chat row: a message, who sent it, whether it is the logged-in user's own, its display text. */
public class MessageInfo {
    private final String fromUser;
    private final boolean self;
    private final String text;

    public MessageInfo(TIMMessage msg) {
        fromUser = msg == null ? "" : msg.getSender();
        self = msg != null && msg.isSelf();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; msg != null && i < msg.getElementCount(); i++) {
            TIMElem e = msg.getElement(i);
            if (e instanceof TIMTextElem) {
                sb.append(((TIMTextElem) e).getText());
            } else if (e instanceof TIMCustomElem) {
                sb.append("[自定义消息]");
            }
        }
        text = sb.toString();
    }

    public String getFromUser() {
        return fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    /** The text shown for the message. */
    public Object getExtra() {
        return text;
    }
}
