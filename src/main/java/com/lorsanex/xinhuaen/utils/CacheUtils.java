package com.lorsanex.xinhuaen.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders: the internal cache dir and, when there is one, the
 * external cache dir.
 */
public class CacheUtils {

    /**
     * Total size of both cache folders, formatted by BigDecimalUtils.byteToFormat, e.g. "1.50M".
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir is null when shared storage is not available.
        cacheSize += getFolderSize(context.getExternalCacheDir());
        return BigDecimalUtils.byteToFormat(cacheSize);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
        }
    }

    // Deletes a file, or a folder with all it holds. Returns false when something stayed.
    private static boolean deleteDir(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteDir(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    // Sum of the lengths of all files under file (or file's own length); 0 for null.
    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
