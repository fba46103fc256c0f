// Stand-in for JiGuang's private analytics SDK (not served by any registry), an analytics service:
// it records nothing and reaches no network.
package cn.jiguang.privates.analysis.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class JAnalysisPrivatesApi {

    private JAnalysisPrivatesApi() {
    }

    public static void onEvent(Context context, Event event) {
    }

    public static void exposure(Activity activity, String tag, View view) {
    }
}
