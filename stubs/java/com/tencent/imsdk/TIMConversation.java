// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
package com.tencent.imsdk;

/**
 * A one-to-one conversation as seen by one user: the peer, and (when listed by the in-process service)
 * its unread count and last message.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final long unread;
    private final TIMMessage lastMsg;

    TIMConversation(TIMConversationType type, String peer, long unread, TIMMessage lastMsg) {
        this.type = type;
        this.peer = peer;
        this.unread = unread;
        this.lastMsg = lastMsg;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public TIMMessage getLastMsg() {
        return lastMsg;
    }
}
