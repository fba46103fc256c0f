/*
 * Finds a writable base directory and saves bitmaps as PNG files into a folder created on demand.
 * saveImg calls checkDirectory to make the target folder, writes the image, then tells the media
 * scanner about the new file so gallery apps can list it.
 */
package com.lorsanex.xinhuaen.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.foundao.library.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {
    /**
     * Tries the shared external storage root first. If reading it throws, it falls back to the
     * app's private files directory, and if the path is still empty, to the app cache directory.
     */
    public static String getFileDir(Context context){
        String fileDir = "";
        try {
            fileDir = Environment.getExternalStorageDirectory().getPath();
        }catch (Exception e){
            e.printStackTrace();
            fileDir = context.getFilesDir().getPath();
        }
        if(TextUtils.isEmpty(fileDir)){
            fileDir = context.getCacheDir().getPath();
        }
        return fileDir;
    }

    /**
     * 将bitmap保存到本地
     */
    public static boolean saveImg(Context context, Bitmap bitmap, String saveFilePath, String name) {
        try {
            LogUtils.e("filePath--"+saveFilePath);
            LogUtils.e("fileName--"+name);
            // If the directory is missing and cannot be created, nothing is written and the method
            // returns false.
            if(checkDirectory(saveFilePath)) {
                // The file name is the current time in milliseconds, e.g. 1700000000000.png; the
                // name argument is not used for it.
                String fileName = System.currentTimeMillis() + ".png";
                File imageFile = new File(saveFilePath, fileName);
                String absPath = imageFile.toString();

                try (FileOutputStream out = new FileOutputStream(absPath)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        return false;
                    }
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    // Because this is in finally, the scan broadcast is sent on every exit from
                    // the write, including the two false returns.
                    Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(imageFile);
                    intentScan.setData(uri);
                    context.sendBroadcast(intentScan);
                    LogUtils.e("getAbsolutePath--"+imageFile.getAbsolutePath());
                    LogUtils.e("getPath--"+imageFile.getPath());
                }
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when the path already exists; otherwise returns the result of mkdirs, which
     * also creates any missing parent folders.
     */
    public static boolean checkDirectory(File dir) {
        if(!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    public static boolean checkDirectory(String fileDir) {
        File file = new File(fileDir);
        return checkDirectory(file);
    }
}
