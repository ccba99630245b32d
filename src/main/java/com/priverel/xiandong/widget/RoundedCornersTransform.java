/*
 * A Glide bitmap transformation that rounds a bitmap's corners by a radius fixed in pixels at
 * construction. equals, hashCode and the disk cache key all depend on the class ID plus that pixel
 * radius. Glide therefore treats two instances with the same radius as the same transformation and
 * caches their output under one key.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a bitmap; the radius is given in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.priverel.xiandong.widget.RoundedCornersTransform";
    private final int radius;

    public RoundedCornersTransform(Context context) {
        this(context, 10);
    }

    public RoundedCornersTransform(Context context, int radiusDp) {
        // Converts dp to px, rounded to the nearest pixel. For example, 10 dp at density 2.75
        // gives 27.5 + 0.5, which truncates to 28.
        this.radius = (int) (context.getResources().getDisplayMetrics().density * radiusDp + 0.5f);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the corners are rounded on the bitmap at its own
        // size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET is the charset inherited through Glide's Key interface. The ID and radius are
        // concatenated, so a radius of 28 hashes the ID followed by "28".
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
