// Stand-in for the Tencent IM SDK (com.tencent.imsdk.friendship, not served by any registry): only the members this app calls.
package com.tencent.imsdk.friendship;

/** One friend request: the other user, their nickname, type 1 (sent to me) or 2 (sent by me). */
public class TIMFriendPendencyItem {
    private final String identifier;
    private final String nickname;
    private final int type;

    public TIMFriendPendencyItem(String identifier, String nickname, int type) {
        this.identifier = identifier;
        this.nickname = nickname == null ? "" : nickname;
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickname() {
        return nickname;
    }

    public int getType() {
        return type;
    }
}
