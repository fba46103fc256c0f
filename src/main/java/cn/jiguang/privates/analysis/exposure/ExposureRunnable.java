/*
 * Runs on the UI thread once startExposure posts it: it records the display size in the manager
 * for viewNotVisible, then attaches the manager's draw listener to the decor view.
 */
package cn.jiguang.privates.analysis.exposure;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import cn.jiguang.privates.analysis.helper.AnalysisHelper;

import java.lang.ref.WeakReference;

final class ExposureRunnable implements Runnable {

    private ExposureManager manager;
    private WeakReference activityRef;
    private View decorView;

    ExposureRunnable(ExposureManager manager, WeakReference activityRef, View decorView) {
        this.manager = manager;
        this.activityRef = activityRef;
        this.decorView = decorView;
    }

    @Override
    public final void run() {

        Point size = new Point();
        ((Activity)activityRef.get()).getWindowManager().getDefaultDisplay().getSize(size);
        this.manager.screenWidth = size.x;
        this.manager.screenHeight = size.y;

        // Removing first keeps a second post in the same session from registering the same
        // listener twice.
        decorView.getViewTreeObserver().removeOnDrawListener(manager.drawListener);

        decorView.getViewTreeObserver().addOnDrawListener(manager.drawListener);

        AnalysisHelper.logDebug("JExposureBusiness", "startExposure with " + manager.exposureViews.keySet().toString());
    }

}
