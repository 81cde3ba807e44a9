/*
 * Glide bitmap transformation that centre-crops the image to the requested size, then draws it
 * into a rounded rectangle with a fixed corner radius. The radius is the only state, so equals,
 * hashCode and updateDiskCacheKey all combine it with the class ID, letting Glide cache results
 * for different radii separately.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角（先居中裁剪再切圆角）
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.alrolio.mo.utils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;

    /**
     * @param context 上下文
     * @param dp      圆角半径(dp)
     */
    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels using the system display density, so 8 dp at density 3.0 gives a
        // 24 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Drawing through a clamped BitmapShader fills only the rounded rectangle with the cropped
        // pixels, on an ARGB_8888 bitmap of the cropped size taken from the pool.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when their radius floats match exactly, which keeps equals
        // consistent with hashCode and the cache key.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius's four float bytes follow the ID bytes, so any change of radius changes the
        // disk-cache key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
