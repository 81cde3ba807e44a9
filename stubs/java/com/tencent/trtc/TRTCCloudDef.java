// Stand-in for Tencent TRTC (com.tencent.trtc, not served by any registry): only the members this app calls.
package com.tencent.trtc;

public class TRTCCloudDef {
    /** Live-room scene (interactive streaming). */
    public static final int TRTC_APP_SCENE_LIVE = 1;
    /** Anchor role: may send audio. */
    public static final int TRTCRoleAnchor = 20;

    /** Room entry parameters. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String privateMapKey;
        public String businessInfo;
        public int role = TRTCRoleAnchor;

        public TRTCParams() {
        }

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey,
                          String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }

        TRTCParams copy() {
            TRTCParams p = new TRTCParams(sdkAppId, userId, userSig, roomId, privateMapKey, businessInfo);
            p.role = role;
            return p;
        }
    }

    /** A speaker's volume (0-100) for onUserVoiceVolume. */
    public static class TRTCVolumeInfo {
    }

    /** A user's network quality for onNetworkQuality. */
    public static class TRTCQuality {
    }
}
