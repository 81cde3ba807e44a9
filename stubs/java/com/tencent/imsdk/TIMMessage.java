// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: a list of elements. Sender, conversation and direction are filled in by the
 * in-process service (TIMStandInService) when the message is sent or handed in.
 */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    private boolean self;
    private TIMConversation conversation;

    public TIMMessage() {
    }

    /** Appends an element; 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /** A copy with the same elements, as one side of a conversation stores it. */
    TIMMessage copyFor(String sender, boolean self, String peer) {
        TIMMessage m = new TIMMessage();
        m.elements.addAll(elements);
        m.fill(sender, self, peer);
        return m;
    }

    void fill(String sender, boolean self, String peer) {
        this.sender = sender;
        this.self = self;
        // This conversation always reports 0 unread and no last message, unlike the IM SDK's,
        // which gives the current values; only getConversations fills them in.
        this.conversation = new TIMConversation(TIMConversationType.C2C, peer, 0, null);
    }
}
