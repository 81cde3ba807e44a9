// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
package com.tencent.qcloud.uikit.business.session.model;

/** One row of the session list: a C2C conversation of the logged-in user. */
public class SessionInfo {
    private final String peer;
    private final String title;
    private final String iconUrl;
    private final int unRead;
    private final String lastMessageText;

    public SessionInfo(String peer, String title, String iconUrl, int unRead, String lastMessageText) {
        this.peer = peer;
        this.title = title;
        this.iconUrl = iconUrl;
        this.unRead = unRead;
        this.lastMessageText = lastMessageText;
    }

    public String getPeer() {
        return peer;
    }

    /** The peer's nickname, or the peer's id when the nickname is empty. */
    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }
}
