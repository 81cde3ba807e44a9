/*
 * The parser is created lazily, so calling initAnimator first is optional. Decoding reports back
 * through a callback: only on success does the view get the new video and start playing, and on
 * failure the error is just logged and the view keeps whatever it showed before.
 */
package com.alrolio.sound.live;

import android.content.Context;
import android.util.Log;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Plays an SVGA animation from the app's assets on one SVGAImageView: initAnimator prepares the
 * parser, startAnimator(name) loads assets/name.svga and starts it on the view.
 */
public class SvgaUtils {

    private static final String TAG = "SvgaUtils";

    private final Context context;
    private final SVGAImageView svgaImageView;
    /**
     * Null until initAnimator or the first startAnimator; each call to initAnimator replaces it
     * with a new parser.
     */
    private SVGAParser parser;

    public SvgaUtils(Context context, SVGAImageView svgaImageView) {
        this.context = context;
        this.svgaImageView = svgaImageView;
    }

    public void initAnimator() {
        parser = new SVGAParser(context);
    }

    public void startAnimator(String name) {
        if (parser == null) {
            initAnimator();
        }
        // The extension is added only when it is missing, so "egg" and "egg.svga" both load
        // egg.svga.
        String assetName = name.endsWith(".svga") ? name : name + ".svga";
        parser.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                // Failure only logs, so the caller is never told that the animation did not play.
                Log.e(TAG, "cannot load " + assetName);
            }
        });
    }
}
