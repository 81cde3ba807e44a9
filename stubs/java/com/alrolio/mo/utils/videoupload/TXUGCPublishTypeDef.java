// Stand-in for Tencent's vendored VOD upload helper (TXUGCPublishTypeDef; its cloud can't be had): only the members this app calls.
package com.alrolio.mo.utils.videoupload;

public class TXUGCPublishTypeDef {
    /** What to publish: the upload signature from the app's server, the video file, an optional cover. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /** retCode 0 on success (then videoId, videoURL, coverURL are set), else descMsg says why. */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
