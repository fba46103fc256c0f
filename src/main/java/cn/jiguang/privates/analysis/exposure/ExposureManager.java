/*
 * Counts how often tagged views of the current activity come fully into view and reports those
 * counts as "exposure" events. addExposureView registers views weakly per tag and remembers the
 * activity class. startExposure resets the per-tag state and starts a background HandlerThread
 * with an ExposureHandler and an ExposureDrawListener bound to it. It then posts an
 * ExposureRunnable, which records the screen size and attaches the listener. checkExposures walks
 * the tags and updates flags, counts and report times, and stopExposure flushes pending counts,
 * detaches the listener, quits the thread and drops the per-session objects. Views must be added
 * before startExposure, which returns early when none are registered.
 */
package cn.jiguang.privates.analysis.exposure;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;

import cn.jiguang.privates.analysis.api.Event;
import cn.jiguang.privates.analysis.api.JAnalysisPrivatesApi;
import cn.jiguang.privates.analysis.business.exposure.observer.ExposureDrawListener;
import cn.jiguang.privates.analysis.helper.AnalysisHelper;
import cn.jiguang.privates.analysis.util.AttributeUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class ExposureManager {

    private static volatile ExposureManager instance;
    public static ExposureManager getInstance() {

        if (null == instance) {
            synchronized (ExposureManager.class) {
                if (null == instance) {
                    instance = new ExposureManager();
                }
            }
        }

        return instance;
    }


    /**
     * Keyed by tag. Holds only views added while the activity class in lastActivityName was
     * current, weakly, so a finished activity's views are not kept alive.
     */
    HashMap<String, WeakReference<View>> exposureViews;
    /**
     * Per tag, exposures counted but not yet reported; reset to zero after each report.
     */
    private HashMap<String, Integer> exposureCounts;
    /**
     * Per tag, whether the view was visible at the previous check; only a change from not visible
     * to visible counts as a new exposure.
     */
    private HashMap<String, Boolean> exposureFlags;
    /**
     * Per tag, the time of the last report, used for the 15-second spacing.
     */
    private HashMap<String, Long> exposureTimes;
    /**
     * Application context taken in addExposureView and used for every report.
     */
    private Context context;
    private HandlerThread handlerThread;
    private ExposureHandler handler;
    ExposureDrawListener drawListener;
    /**
     * Filled in by ExposureRunnable on the UI thread. Until it runs both are zero, and
     * viewNotVisible then treats any view with a nonzero size as off screen.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Empty tags and non-positive counts produce no event.
     */
    private static void reportExposure(Context context, String tagName, int count) {
        if (TextUtils.isEmpty(tagName)) {
            AnalysisHelper.logWarn("JExposureBusiness", "view tag can't be null");
            return;
        }

        if (count <= 0) {
            return;
        }

        AnalysisHelper.logDebug("JExposureBusiness", "onEvent exposure tag:" + tagName + ",count:" + count + ",thread:" + Thread.currentThread().getName());

        Event event = new Event("exposure");
        event.putExtraAttr("tag", tagName);
        event.putExtraAttr("count", count);
        JAnalysisPrivatesApi.onEvent(context, event);
    }

    private String lastActivityName;
    public final void startExposure(Activity activity) {
        try {

            // OnDrawListener exists only from API 16, so older systems skip exposure tracking.
            if (Build.VERSION.SDK_INT < 16) {
                AnalysisHelper.logWarn("JExposureBusiness", "android version is " + Build.VERSION.SDK_INT + ", doesn't support listen exposure view");
                return;
            }
            if (null == activity) {
                AnalysisHelper.logWarn("JExposureBusiness", "activity can't be null");
                return;
            }

            if (null == exposureViews) {
                return;
            }

            WeakReference<Activity> reference = new WeakReference<>(activity);

            String currentName = reference.get().getComponentName().getClassName();
            // lastActivityName is written only by addExposureView, so starting a different
            // activity discards the views registered for the previous one.
            if (!TextUtils.equals(currentName, lastActivityName)) {
                exposureViews.clear();
            }

            if (exposureViews.isEmpty()) {
                return;
            }

            // Counts, flags and times start empty for each session.
            if (null == exposureCounts) {
                exposureCounts = new HashMap<>();
            } else {
                exposureCounts.clear();
            }

            if (null == exposureFlags) {
                exposureFlags = new HashMap<>();
            } else {
                exposureFlags.clear();
            }

            if (null == exposureTimes) {
                exposureTimes = new HashMap<>();
            } else {
                exposureTimes.clear();
            }

            // stopExposure quits the thread and nulls it, so each session after a stop gets a new
            // thread. getLooper waits until the started thread has its looper.
            if (null == handlerThread) {
                handlerThread = new HandlerThread("JIGUANG-EXPOSURE");
            }

            if (!handlerThread.isAlive()) {
                handlerThread.start();
            }

            if (null == handler) {
                handler = new ExposureHandler(handlerThread.getLooper());
            }

            if (null == drawListener) {
                drawListener = new ExposureDrawListener(handler);
            }

            View decorView = reference.get().getWindow().getDecorView();

            // Reused across repeated starts within one session; stopExposure nulls it.
            if (null == startRunnable) {
                startRunnable = new ExposureRunnable(this, reference, decorView);
            }

            // Posting defers the screen-size lookup and the listener attachment to the decor
            // view's UI thread.
            decorView.post(startRunnable);

        } catch (Throwable e) {
            AnalysisHelper.logWarn("JExposureBusiness", "startExposure throwable:" + e.getMessage());
        }
    }

    private Runnable startRunnable;

    /**
     * exposureViews is kept, so a later startExposure for the same activity class tracks the same
     * tags again; everything else is rebuilt.
     */
    public final void stopExposure(Activity activity) {
        try {

            if (Build.VERSION.SDK_INT < 16) {
                AnalysisHelper.logWarn("JExposureBusiness", "android version is " + Build.VERSION.SDK_INT + ", doesn't support listen exposure view");
                return;
            }
            if (null == activity) {
                AnalysisHelper.logWarn("JExposureBusiness", "activity can't be null");
                return;
            }

            if (null == exposureViews || exposureViews.isEmpty()) {
                return;
            }

            // flush counts that were not reported yet
            if (null != exposureCounts && !exposureCounts.isEmpty()) {
                for (Iterator<String> it = exposureCounts.keySet().iterator(); it.hasNext(); ) {
                    String key = it.next();

                    // Counts still held back by the 15-second spacing are sent here; otherwise
                    // they would vanish when the maps are dropped.
                    if (exposureCounts.get(key) > 0) {
                        reportExposure(context, key, exposureCounts.get(key));
                    }
                }
            }

            WeakReference<Activity> reference = new WeakReference<>(activity);
            if (null != drawListener) {
                View decorView = reference.get().getWindow().getDecorView();
                decorView.getViewTreeObserver().removeOnDrawListener(drawListener);
            }

            if (null != handler) {
                // Drops every queued callback and message of the handler before its thread is
                // quit.
                handler.removeCallbacksAndMessages(null);
            }

            if (null != handlerThread) {
                handlerThread.quit();
            }


            if (null != exposureCounts) {
                exposureCounts.clear();
            }
            if (null != exposureFlags) {
                exposureFlags.clear();
            }
            if (null != exposureTimes) {
                exposureTimes.clear();
            }
            AnalysisHelper.logDebug("JExposureBusiness", "stopExposure with " + exposureViews.keySet().toString());
        } catch (Throwable e) {
            AnalysisHelper.logWarn("JExposureBusiness", "stopExposure throwable:" + e.getMessage());
        } finally {
            // Runs even after a throw, so the next startExposure always builds a fresh listener,
            // handler, thread, runnable and maps.
            drawListener = null;
            handler = null;
            handlerThread = null;
            exposureCounts = null;
            exposureFlags = null;
            exposureTimes = null;
            startRunnable = null;
        }
    }


    /**
     * Requires a running session, because the three maps are created only by startExposure and
     * nulled by stopExposure. Example: a tag first seen visible at time T has no flag and no
     * report time, so its count goes to 1, and since T minus 0 exceeds 15000 it is reported at
     * once and reset. Leaving and reappearing at T+5 s makes its count 1, held back; at T+12 s it
     * is 2; at T+20 s it is 3 and is reported.
     */
    public final void checkExposures() {

        for (Iterator<String> it = exposureViews.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();

            if (TextUtils.isEmpty(key)) {
                continue;
            }

            WeakReference<View> viewRef = exposureViews.get(key);
            View view = null == viewRef ? null : viewRef.get();
            if (null == view) {
                continue;
            }

            // A view that stays visible across checks adds nothing; it must be seen hidden first.
            boolean invisible = viewNotVisible(view);
            if (invisible) {

                if (exposureFlags.containsKey(key) && exposureFlags.get(key)) {
                    exposureFlags.put(key, false);
                }
            } else {
                Context context = this.context;
                if (!exposureFlags.containsKey(key) || !exposureFlags.get(key)) {
                    exposureFlags.put(key, true);

                    int count = 0;
                    if (exposureCounts.containsKey(key)) {
                        count = exposureCounts.get(key);
                    }

                    count++;
                    exposureCounts.put(key, count);

                    long lastPostTime = 0;
                    if (exposureTimes.containsKey(key)) {
                        lastPostTime = exposureTimes.get(key);
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    long gapTime = currentTimeMillis - lastPostTime;

                    // a tag is reported at most once every 15 seconds
                    if (gapTime > 15 * 1000) {
                        if (!TextUtils.isEmpty(key)) {
                            int exposureCount = exposureCounts.get(key);
                            if (exposureCount > 0) {
                                reportExposure(context, key, exposureCount);
                            }
                        }
                        exposureCounts.put(key, 0);
                        exposureTimes.put(key, currentTimeMillis);
                    }
                }
            }
        }
    }

    /**
     * A view counts as visible only when it is shown, at least 10% opaque, has some visible part,
     * and lies wholly inside the recorded screen size.
     */
    private boolean viewNotVisible(View view) {
        boolean invisible;
        Rect globalRect = new Rect(0, 0, screenWidth, screenHeight);
        // getGlobalVisibleRect overwrites the rect it is given, so the screen bounds passed in
        // serve only as an output buffer.
        invisible = view.getVisibility() == View.INVISIBLE || view.getAlpha() < 0.1 || !view.getGlobalVisibleRect(globalRect);

        if (!invisible) {
            int height = view.getMeasuredHeight();
            int width = view.getMeasuredWidth();
            int[] position = new int[2];
            view.getLocationOnScreen(position);
            int left = position[0];
            int top = position[1];
            // Example: on a 1080x1920 screen, a 200 px high view at top 1800 gives bottom 1920 -
            // 1800 - 200 = -80, so a view cut off by the screen edge is treated as not visible.
            int right = screenWidth - left - width;
            int bottom = screenHeight - top - height;
            invisible = left < 0 || top < 0 || right < 0 || bottom < 0;
        }
        return invisible;
    }

    /**
     * Each failed check logs and returns without registering; a tag failing isValidTag is dropped
     * without a log.
     */
    public final void addExposureView(Activity activity, String tagName, View view) {
        if (Build.VERSION.SDK_INT < 16) {
            AnalysisHelper.logWarn("JExposureBusiness", "android version is " + Build.VERSION.SDK_INT + ", doesn't support listen exposure view");
            return;
        }
        if (null == activity) {
            AnalysisHelper.logWarn("JExposureBusiness", "activity can't be null");
            return;
        }
        if (TextUtils.isEmpty(tagName)) {
            AnalysisHelper.logWarn("JExposureBusiness", "tag can't be null");
            return;
        }
        if (null == view) {
            AnalysisHelper.logWarn("JExposureBusiness", "view can't be null");
            return;
        }

        if(!AttributeUtils.isValidTag(tagName)){
            return;
        }

        WeakReference<Activity> reference = new WeakReference<>(activity);

        String className = reference.get().getComponentName().getClassName();
        // Kept as the application context for later reports.
        context = reference.get().getApplicationContext();
        if (null == exposureViews) {
            exposureViews = new HashMap<>();
        }

        // Switching activity class drops the views of the old one; adding the same tag again
        // replaces its earlier view.
        if (!TextUtils.equals(className, lastActivityName)) {
            exposureViews.clear();
        }
        exposureViews.put(tagName, new WeakReference<>(view));

        lastActivityName = reference.get().getComponentName().getClassName();
        AnalysisHelper.logDebug("JExposureBusiness", "addExposureView:" + tagName + ", and totalSize is:" + exposureViews.size());
    }

}
