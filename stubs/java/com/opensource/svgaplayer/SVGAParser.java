// Stand-in for the SVGA player (com.opensource.svgaplayer, not served by any registry): only the members this app calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Hands back an entity for an animation's address. The stand-in neither fetches nor decodes
 * anything: every parse completes (on the main thread) with an entity that plays for one second.
 */
public class SVGAParser {

    static final long DURATION_MILLIS = 1000;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        complete(url.toString(), callback);
    }

    /** An animation from the app's assets (by file name, e.g. "deng.svga"). */
    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        complete("assets/" + name, callback);
    }

    private void complete(final String source, final ParseCompletion callback) {
        // Always completes and never calls onError; the library calls onError when a file cannot
        // be fetched or decoded.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity(source, DURATION_MILLIS));
            }
        });
    }
}
