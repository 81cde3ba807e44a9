// Stand-in for the Tencent IM SDK (com.tencent.imsdk.friendship, not served by any registry): only the members this app calls.
package com.tencent.imsdk.friendship;

/** Answer to an incoming friend request. responseType: 0 agree, 1 agree and add back, 2 reject. */
public class TIMFriendResponse {
    private String identifier;
    private int responseType;

    public TIMFriendResponse() {
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public int getResponseType() {
        return responseType;
    }
}
