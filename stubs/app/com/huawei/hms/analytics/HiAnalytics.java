// Stand-in for Huawei's HMS analytics SDK, which no registry serves: it records nothing.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    private static final HiAnalytics INSTANCE = new HiAnalytics();

    public static HiAnalytics getInstance(Context context) {
        return INSTANCE;
    }
}
