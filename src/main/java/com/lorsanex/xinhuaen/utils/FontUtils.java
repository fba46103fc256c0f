/*
 * Loads typefaces from app assets and applies them to TextViews, caching each one by its asset
 * path so repeated calls reuse one Typeface. The cache holds soft references, so the garbage
 * collector may drop a font when memory is low, and the next request rebuilds it. The
 * single-argument methods use a static default path, which setDefaultFont must set before they are
 * called.
 */
package com.lorsanex.xinhuaen.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * TextView 字体管理类
 */

public class FontUtils {
    private static Map<String, SoftReference<Typeface>> mCache = new HashMap<>();

    private static String defaultFontPath;

    public static String getDefaultFontPath() {
        return defaultFontPath;
    }

    public static void setDefaultFont(String fontPath) {
        defaultFontPath = fontPath;
    }

    /**
     * 用asset中的字体文件替换TextView的字体
     */
    public static void replaceFontFromAsset(TextView textView) {
        replaceFontFromAsset(textView, defaultFontPath);
    }

    public static void replaceFontFromAsset(TextView textView, String fontPath) {
        Typeface customFont = createTypefaceFromAsset(textView.getContext(), fontPath);
        replaceFont(textView, customFont);
    }

    private static void replaceFont(TextView textView, Typeface customFont) {
        if(textView != null && customFont != null){
            // Keeps the view's current style, such as bold, when the font is swapped; a view with
            // no typeface gets NORMAL.
            textView.setTypeface(customFont, textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL);

        }
    }

    public static Typeface getDefaultFont(Context context){
        return createTypefaceFromAsset(context, defaultFontPath);
    }

    public static Typeface createTypefaceFromAsset(Context context, String fontPath) {
        Typeface customFont = null;
        //取缓存
        SoftReference<Typeface> softReference = mCache.get(fontPath);
        if (softReference != null) {
            customFont = softReference.get();
        }
        // This is also true when the collector has cleared a cached reference, not only on the
        // first request for a path.
        if (customFont == null) {
            //字体缓存中没有对应字体文件时创建字体对象，并缓存
            customFont = Typeface.createFromAsset(context.getAssets(), fontPath);
            mCache.put(fontPath, new SoftReference<>(customFont));
        }
        return customFont;
    }
}
