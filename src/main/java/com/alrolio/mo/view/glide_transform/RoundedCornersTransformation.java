/*
 * Glide bitmap transformation that copies the source into a same-sized ARGB_8888 bitmap taken from
 * Glide's pool. It paints only a rounded rectangle inset by margin on every side, so the margin
 * strip and the areas outside the corners are left unpainted. equals, hashCode and
 * updateDiskCacheKey all derive from radius and margin, so two instances with the same pair count
 * as the same transformation for Glide's memory and disk caches.
 */
package com.alrolio.mo.view.glide_transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换（四个角），radius 与 margin 单位为 px
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.alrolio.mo.view.glide_transform.RoundedCornersTransformation";
    /**
     * The UTF-8 form of ID is computed once and then fed into every disk-cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source bitmap's own size; outWidth and outHeight are not read.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as carrying alpha, so the unpainted corners and margin are treated as
        // transparency rather than as opaque pixels.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The clamped shader maps each source pixel to the same coordinates, so nothing is scaled.
        // For example, a 100x80 source with margin 5 paints rect (5,5,95,75) from the matching
        // source pixels.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 10000 + margin * 100;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight big-endian bytes, radius first and then margin; radius 10 with margin 2 gives 00
        // 00 00 0A 00 00 00 02.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(margin).array());
    }
}
