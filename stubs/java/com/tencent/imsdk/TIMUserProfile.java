// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
package com.tencent.imsdk;

/** A user's IM profile (a snapshot; strings are never null). gender: 0 unknown, 1 male, 2 female. */
public class TIMUserProfile {
    String identifier = "";
    String nickName = "";
    String faceUrl = "";
    String allowType = TIMStandInService.ALLOW_NEED_CONFIRM;
    int gender;
    long level;

    TIMUserProfile(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    TIMUserProfile copy() {
        TIMUserProfile p = new TIMUserProfile(identifier);
        p.nickName = nickName;
        p.faceUrl = faceUrl;
        p.allowType = allowType;
        p.gender = gender;
        p.level = level;
        return p;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** "AllowType_Type_AllowAny", "AllowType_Type_NeedConfirm" or "AllowType_Type_DenyAny". */
    public String getAllowType() {
        return allowType;
    }

    public int getGender() {
        return gender;
    }

    public long getLevel() {
        return level;
    }
}
