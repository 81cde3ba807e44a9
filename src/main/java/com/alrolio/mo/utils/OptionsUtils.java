/*
 * Provides ready-made Glide RequestOptions for the app's image loads: a crop mode plus a local
 * placeholder and error image, or a corner-rounding or circle transformation. Each call builds a
 * fresh options object.
 */
package com.alrolio.mo.utils;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.alrolio.mo.R;
import com.alrolio.mo.view.glide_transform.RoundedCornersTransformation;

public class OptionsUtils {

    public static RequestOptions defaultOptions() {
        // centerCrop fills the target and clips the overflow, while BigOptions' fitCenter shows
        // the whole image inside the target.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.nopic)
                .placeholder(R.mipmap.nopic);
        return options;
    }

    public static RequestOptions BigOptions() {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.mipmap.nopic)
                .placeholder(R.mipmap.nopic);
        return options;
    }
    public static RequestOptions cornersWithRadius(int radius) {
        // Carries only the rounding transformation, with no placeholder or error image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius,0));
        return options;
    }

    public static RequestOptions bannerOptions() {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.banner)
                .placeholder(R.mipmap.banner);
        return options;
    }

    public static RequestOptions circleCrop() {
        // fitCenter, centerCrop and circleCrop each set the bitmap transformation in turn, so the
        // last call, circleCrop, is the one that applies.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.mipmap.default_circle)
                .placeholder(R.mipmap.default_circle)
                .centerCrop()
                .circleCrop();
        return options;
    }

    public static RequestOptions circleHeadCrop() {
        // Same chain as circleCrop, with the user_header image as placeholder and error image.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.mipmap.user_header)
                .placeholder(R.mipmap.user_header)
                .centerCrop()
                .circleCrop();
        return options;
    }

    public static RequestOptions transform(Context context, int radius) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context,radius));
        return requestOptions;
    }

}
