/*
 * Static helpers that load images into an ImageView through Glide, always passing the application
 * instance as the context. Overloads differ by image source (URL string, Bitmap, resource id, Uri,
 * File, Drawable) and by shape: plain, circle-cropped, or rounded-corner through
 * GlideRoundTransform with a caller-given radius. String-URL requests set DiskCacheStrategy.ALL,
 * and some overloads add an error resource that Glide shows when loading fails. The class also
 * keeps a single static bitmap-listener slot.
 */
package com.lorsanex.xinhuaen.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorsanex.xinhuaen.NewsApplication;

import java.io.File;

public class GlideUtils {

    /**
     * Delegates with error resource 0, which Android never assigns to a real resource, so no error
     * image is named.
     */
    public static void setImages(String url, ImageView imageView) {
        setImages(url, imageView, 0);
    }

    public static void setImages(String url, ImageView imageView, int defultSrc) {
        // A null URL returns before Glide is touched, leaving the view's current image in place.
        if (url == null) {
            return;
        }

        if (!url.startsWith("http")) {
            if (url.startsWith("/storage")) {
            }
        }
        // DiskCacheStrategy.ALL stores both the downloaded data and the decoded, transformed
        // result on disk, so repeat loads of the same URL can skip the network.
        Glide.with(NewsApplication.instance).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置硬盘缓存
                .error(defultSrc)
                .into(imageView);

    }

    public static void setImages(Bitmap bitmap, ImageView imageView) {
        // In-memory sources such as this Bitmap get no disk-cache setting, so they keep Glide's
        // default strategy.
        Glide.with(NewsApplication.instance).load(bitmap).into(imageView);
    }

    public static void setImages(int resourceId, ImageView imageView) {
        Glide.with(NewsApplication.instance).load(resourceId).into(imageView);
    }

    public static void setImages(Uri uri, ImageView imageView) {
        if (uri != null && !"".equals(uri)) {
            Glide.with(NewsApplication.instance).load(uri).into(imageView);
        }
    }

    public static void setImages(File file, ImageView imageView) {
        if (file != null && !"".equals(file)) {
            Glide.with(NewsApplication.instance).load(file).into(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public static void setImageCircle(String url, ImageView imageView) {
        if (url == null) {
            return;
        }

        if (!url.startsWith("http")) {
            if (url.startsWith("/storage")) {
            }
        }

        // circleCropTransform scales the image to fill the view and clips it to a centred circle.
        Glide.with(NewsApplication.instance).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置硬盘缓存
                .apply(RequestOptions.circleCropTransform())//圆形
                .into(imageView);

    }

    /**
     * Builds the same request as the two-argument circle loader, with no error image set.
     */
    public static void setImageCircle(String url, ImageView imageView, int defult) {
        if (url == null) {
            return;
        }

        if (!url.startsWith("http")) {
            if (url.startsWith("/storage")) {
            }
        }

        Glide.with(NewsApplication.instance).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置硬盘缓存
                .apply(RequestOptions.circleCropTransform())//圆形
                .into(imageView);

    }

    /**
     * Unlike setImageCircle, this adds an error resource, so a failed download shows that
     * placeholder instead of leaving the view blank.
     */
    public static void setImageCircleError(String url, ImageView imageView, int defult) {
        if (url == null) {
            return;
        }
        Glide.with(NewsApplication.instance).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置硬盘缓存
                .apply(RequestOptions.circleCropTransform())//圆形
                .error(defult)//默认图片,避免加载失败
                .into(imageView);
    }

    /**
     * 加载Bitmap圆形图片
     */
    public static void setImageCircle(Bitmap bitmap, ImageView imageView) {

        Glide.with(NewsApplication.instance)
                .load(bitmap)
                .apply(RequestOptions.circleCropTransform())//圆形
                .into(imageView);
    }

    /**
     * 加载资源圆形图片
     */
    public static void setImageCircle(int resourceId, ImageView imageView) {
        Glide.with(NewsApplication.instance)
                .load(resourceId)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * 加载Drawable圆形图片
     */
    public static void setImageCircle(Drawable drawable, ImageView imageView) {
        Glide.with(NewsApplication.instance)
                .load(drawable)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * 加载Uri圆形图片
     */
    public static void setImageCircle(Uri uri, ImageView imageView) {
        Glide.with(NewsApplication.instance)
                .load(uri)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * 设置圆角图片
     */
    public static void setImageFillet(int radius, String url, ImageView imageView) {
        // The options object carries only the rounded-corner transform. It is applied after the
        // disk-cache setting, and together they form the full request.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(radius));
        Glide.with(NewsApplication.instance)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置硬盘缓存
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置圆角图片
     */
    public static void setImageFillet(int radius, String url, ImageView imageView, int zwt) {
        // Same as the three-argument URL version, plus an error resource that is shown if the
        // request fails.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(radius));
        Glide.with(NewsApplication.instance)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置硬盘缓存
                .apply(options)
                .error(zwt)
                .into(imageView);
    }

    /**
     * 设置圆角图片
     */
    public static void setImageFillet(int radius, Uri uri, ImageView imageView) {
        // Uri, resource-id and Bitmap variants use the same rounded transform but set no
        // disk-cache strategy.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(radius));
        Glide.with(NewsApplication.instance)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置圆角图片
     */
    public static void setImageFillet(int radius, int id, ImageView imageView) {
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(radius));
        Glide.with(NewsApplication.instance)
                .load(id)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置圆角图片
     */
    public static void setImageFillet(int radius, Bitmap bitmap, ImageView imageView) {
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(radius));
        Glide.with(NewsApplication.instance)
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }

    /**
     * Callback type that hands a caller a Bitmap.
     */
    public interface OnGetBitmapListener {

        public void onBitmap(Bitmap bitmap);

    }

    /**
     * One static slot shared by the whole process. It holds the listener reference until it is
     * replaced.
     */
    private static OnGetBitmapListener mOnGetBitmapListener;

    /**
     * Each call overwrites the previous listener, and passing null empties the slot.
     */
    public static void setOnGetBitmapListener(OnGetBitmapListener onGetBitmapListener) {
        mOnGetBitmapListener = onGetBitmapListener;
    }



}
