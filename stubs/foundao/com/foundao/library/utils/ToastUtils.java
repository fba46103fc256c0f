// Stand-in for the app maker's library (not served by any registry): short toasts on the
// application context, posted to the main thread when called from another one.
package com.foundao.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(ResourceUtils.getString(resId));
    }

    public static void toastMessage(String msg) {
        show(msg);
    }

    /**
     * A result toast: an empty message (share callbacks pass "") shows the outcome itself.
     */
    public static void toastMessage(String msg, boolean success) {
        if (TextUtils.isEmpty(msg)) {
            msg = success ? "Success" : "Failed";
        }
        show(msg);
    }

    private static void show(final String msg) {
        final Context context = AppContextHolder.get();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
