// Stand-in for the app maker's library (not served by any registry): image loading through Glide,
// into a view or as a bitmap into a target.
package com.foundao.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;

public final class GlideImageLoader {
    private GlideImageLoader() {
    }

    /**
     * cache: keep the image in Glide's memory and disk caches (the callers always pass true);
     * false loads it afresh.
     */
    public static void loadImage(Context context, String url, ImageView imageView, boolean cache) {
        Glide.with(context)
                .load(url)
                .skipMemoryCache(!cache)
                .diskCacheStrategy(cache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .into(imageView);
    }

    @SuppressWarnings("deprecation")
    public static void loadImageToCache(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }
}
