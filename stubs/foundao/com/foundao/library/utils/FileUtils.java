// Stand-in for the app maker's library (not served by any registry): file names from URLs, the
// app's own storage folders, and the media-scanner notice for a saved picture.
package com.foundao.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The part after the last '/'.
     */
    public static String getFileNameByUrl(String url) {
        if (url == null) {
            return "";
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * Asks the media scanner to index the file, so galleries show it.
     */
    public static void notifyPhotoUpdate(Context context, File file) {
        if (file == null) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * The folder dirName in the app's external files dir, or in its internal files dir when no
     * external storage is mounted; created if missing. Returned without a trailing separator.
     */
    public static String getDiskFileDir(Context context, String dirName) {
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
