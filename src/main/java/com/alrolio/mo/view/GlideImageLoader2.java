/*
 * Loads a carousel image with Glide straight from the path's string form, with no base address
 * added; a null path loads an empty string. The banner drawable serves as placeholder and error
 * image, and the image is centre-cropped.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载（图片为完整地址字符串）
 */
public class GlideImageLoader2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path == null ? "" : path.toString())
                .apply(new RequestOptions().placeholder(R.mipmap.banner).error(R.mipmap.banner).centerCrop())
                .into(imageView);
    }
}
