/*
 * Glide passes the decoded bitmap and the target size to transform, which crops first and then
 * rounds, so the corners sit on the final cropped edges. equals, hashCode and updateDiskCacheKey
 * all depend only on radius, so memory and disk cache entries are shared by instances with the
 * same radius and kept apart for different radii.
 */
package com.lorsanex.xinhuaen.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center-crops the image to the target size, then rounds its corners. A radius of 0 only crops.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.lorsanex.xinhuaen.utils.GlideRoundTransform";
    /**
     * Encoded once and written at the front of every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    // Radius in dp, as given; it is part of the cache key.
    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (radius <= 0) {
            return cropped;
        }
        // The radius is in dp, converted with the system display density and rounded to the
        // nearest pixel. For example, 4 dp at density 2.625 gives 10.5 + 0.5 = 11.0, which is 11
        // px.
        int radiusPx = (int) (radius * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            // Two instances with the same radius count as the same transformation, which lets
            // Glide reuse a cached result.
            return radius == ((GlideRoundTransform) o).radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the ID as four big-endian bytes, so radius 4 and radius 8 produce
        // different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
