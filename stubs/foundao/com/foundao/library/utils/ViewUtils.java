// Stand-in for the app maker's library (not served by any registry): view helpers. The fast-click
// guard runs on SystemClock.uptimeMillis(), the clock Robolectric's looper controls.
package com.foundao.library.utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class ViewUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long sLastClickTime = -FAST_CLICK_INTERVAL;

    private ViewUtils() {
    }

    /**
     * True when the previous accepted click was less than 500 ms ago; a dropped click does not
     * restart the interval.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - sLastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Whether the event's screen position lies inside the view's bounds on screen.
     */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * The view's centre in screen coordinates: the origin the callers give a circular reveal.
     */
    public static int[] getGlobalPosition(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new int[]{location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2};
    }
}
