// Stand-in for the app maker's library (not served by any registry): screen size in pixels from
// the display metrics, and the screen diagonal (the radius a full-screen circular reveal needs).
package com.foundao.library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenRadiu(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (float) Math.hypot(metrics.widthPixels, metrics.heightPixels);
    }
}
