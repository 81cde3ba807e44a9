// Stand-in for Tencent's vendored VOD upload helper (TXUGCPublish; its cloud can't be had): only the members this app calls.
// publishVideo reports, on the main thread, progress and then a result computed from its input.
package com.alrolio.mo.utils.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.charset.Charset;
import java.util.zip.CRC32;

public class TXUGCPublish {
    /** Result code: the cover file could not be read. */
    public static final int PUBLISH_RESULT_UPLOAD_COVER_FAILED = 1004;

    private final Context context;
    private final String customKey;
    private int appId;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private boolean publishing;

    public TXUGCPublish(Context context, String customKey) {
        this.context = context == null ? null : context.getApplicationContext();
        this.customKey = customKey;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Starts publishing. Returns 0 when started (then onPublishProgress(half, size), onPublishProgress(size,
     * size) and onPublishComplete follow on the main thread), -1 while another publish runs, -2 for a null
     * param, -4 for an empty signature, -5 when the video file does not exist. The result has retCode 0,
     * videoId from a checksum of the signature, the file's name and size, videoURL / coverURL on
     * vod.example named after the files; or retCode 1004 if a cover path is given but not a file.
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (publishing) {
            return -1;
        }
        if (param == null) {
            return -2;
        }
        if (param.signature == null || param.signature.length() == 0) {
            return -4;
        }
        final File video = param.videoPath == null ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) {
            return -5;
        }
        publishing = true;
        final long total = video.length();
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        File cover = param.coverPath == null || param.coverPath.length() == 0 ? null : new File(param.coverPath);
        if (cover != null && !cover.isFile()) {
            result.retCode = PUBLISH_RESULT_UPLOAD_COVER_FAILED;
            result.descMsg = "cover file not found: " + param.coverPath;
        } else {
            // No upload happens in this stub, unlike Tencent's TXUGCPublish, which sends the file
            // to its cloud and reports the id the cloud assigns; here videoId is a CRC32 of
            // signature, file name and size, so equal input always gives an equal id.
            CRC32 crc = new CRC32();
            crc.update((param.signature + "|" + video.getName() + "|" + total).getBytes(Charset.forName("UTF-8")));
            String videoId = String.valueOf(crc.getValue());
            result.retCode = 0;
            result.descMsg = "";
            result.videoId = videoId;
            result.videoURL = "http://vod.example/" + appId + "/" + videoId + "/" + video.getName();
            result.coverURL = cover == null ? "" : "http://vod.example/" + appId + "/" + videoId + "/" + cover.getName();
        }
        // Progress arrives as two fixed steps, half then all of the size, not as bytes actually
        // sent.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPublishProgress(total / 2, total);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPublishProgress(total, total);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                publishing = false;
                if (listener != null) listener.onPublishComplete(result);
            }
        });
        return 0;
    }
}
