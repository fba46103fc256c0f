// Stand-in for the app maker's library (not served by any registry): holds the application
// context for the static helpers (ToastUtils, ResourceUtils, DataStorage). The base activity and
// fragment store it when they are created.
package com.foundao.library.utils;

import android.content.Context;

public final class AppContextHolder {
    private static Context sContext;

    private AppContextHolder() {
    }

    public static void set(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    /**
     * Null until the first base activity or fragment has been created.
     */
    public static Context get() {
        return sContext;
    }
}
