// Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's picture/video picker. The stand-in opens nothing: the files that the user would
 * pick are handed in by a test or a try through {@link #setNextResult(List)}, and go back to the
 * asking activity's onActivityResult (RESULT_OK, with the request code it asked for), where
 * {@link #obtainMultipleResult(Intent)} reads them. A pick asked for before the files are handed
 * in waits for them; files handed in first wait for the next pick.
 */
public final class PictureSelector {

    private static List<LocalMedia> sNextResult;
    private static PendingRequest sPendingRequest;

    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** @param mimeType PictureMimeType.ofImage() or ofVideo() */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        @SuppressWarnings("unchecked")
        List<LocalMedia> result = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /**
     * For tests and tries: the files the user picks (LocalMedia with setPath set) in the current
     * or next pick.
     */
    public static synchronized void setNextResult(List<LocalMedia> media) {
        sNextResult = new ArrayList<>(media);
        deliverIfReady();
    }

    static synchronized void request(Activity activity, int requestCode, boolean compress, int maxSelectNum) {
        sPendingRequest = new PendingRequest(activity, requestCode, compress, maxSelectNum);
        deliverIfReady();
    }

    private static void deliverIfReady() {
        if (sPendingRequest == null || sNextResult == null) {
            return;
        }
        final PendingRequest request = sPendingRequest;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (LocalMedia media : sNextResult) {
            // Files past the cap are dropped when the result is delivered. PictureSelector's
            // picker instead stops the user from selecting more than maxSelectNum.
            if (picked.size() >= request.maxSelectNum) {
                break;
            }
            if (request.compress && media.getCompressPath() == null) {
                // no compression is done: the "compressed" copy is the picked file
                media.setCompressPath(media.getPath());
            }
            picked.add(media);
        }
        sPendingRequest = null;
        sNextResult = null;
        final Intent data = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity activity = request.activity.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod(
                            "onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, request.requestCode, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot return the picked files", e);
                }
            }
        });
    }

    private static final class PendingRequest {
        final WeakReference<Activity> activity;
        final int requestCode;
        final boolean compress;
        final int maxSelectNum;

        PendingRequest(Activity activity, int requestCode, boolean compress, int maxSelectNum) {
            this.activity = new WeakReference<>(activity);
            this.requestCode = requestCode;
            this.compress = compress;
            this.maxSelectNum = maxSelectNum;
        }
    }
}
