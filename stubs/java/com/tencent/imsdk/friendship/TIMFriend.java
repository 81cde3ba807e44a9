// Stand-in for the Tencent IM SDK (com.tencent.imsdk.friendship, not served by any registry): only the members this app calls.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

/** A friend or blacklist entry: the other user's profile. Built by the in-process service. */
public class TIMFriend {
    private final TIMUserProfile profile;

    public TIMFriend(TIMUserProfile profile) {
        this.profile = profile;
    }

    public String getIdentifier() {
        return profile.getIdentifier();
    }

    public TIMUserProfile getTimUserProfile() {
        return profile;
    }
}
