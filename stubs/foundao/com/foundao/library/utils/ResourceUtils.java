// Stand-in for the app maker's library (not served by any registry): strings and colours read
// from the application context the base classes hold.
package com.foundao.library.utils;

import androidx.core.content.ContextCompat;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return AppContextHolder.get().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContextHolder.get(), resId);
    }
}
