// Stand-in for the Tencent IM SDK (com.tencent.imsdk.friendship, not served by any registry): only the members this app calls.
package com.tencent.imsdk.friendship;

/** An add-friend request for one user. */
public class TIMFriendRequest {
    private final String identifier;

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
