// Stand-in for the Tencent IM SDK (com.tencent.imsdk.friendship, not served by any registry): only the members this app calls.
package com.tencent.imsdk.friendship;

/**
 * Result of a friendship operation for one user. Codes used: 0 done, 30001 invalid (info
 * "Err_SNS_FriendAdd_Friend_Exist" when already a friend), 30010 friend list full, 30515 target in own
 * blacklist, 30516 target refuses all requests, 30525 own user in the target's blacklist, 30539 request
 * waits for the target's confirmation.
 */
public class TIMFriendResult {
    private final String identifier;
    private final int resultCode;
    private final String resultInfo;

    public TIMFriendResult(String identifier, int resultCode, String resultInfo) {
        this.identifier = identifier;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo == null ? "" : resultInfo;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
