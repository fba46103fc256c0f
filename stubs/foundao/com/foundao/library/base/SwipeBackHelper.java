// Stand-in for the app maker's library (not served by any registry): swipe-back for an activity.
// A drag that starts at the left edge moves the content with the finger; released past a third
// of the width it finishes the activity, otherwise the content slides back.
package com.foundao.library.base;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeBackHelper {
    private static final float EDGE_DP = 24f;

    private final Activity mActivity;
    private boolean mEnable = true;
    private boolean mTracking;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;

    public SwipeBackHelper(Activity activity) {
        mActivity = activity;
    }

    public void setSwipeBackEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * Called first from dispatchTouchEvent; true when the event belongs to a swipe and must not
     * reach the views.
     */
    boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return false;
        }
        View content = mActivity.findViewById(android.R.id.content);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float edge = EDGE_DP * mActivity.getResources().getDisplayMetrics().density;
                mTracking = ev.getX() <= edge;
                mDragging = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mTracking) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                if (!mDragging) {
                    int slop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
                    if (dx > slop && dx > Math.abs(ev.getY() - mDownY)) {
                        mDragging = true;
                        // The views saw the down event: cancel their gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        mActivity.getWindow().superDispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        return false;
                    }
                }
                content.setTranslationX(Math.max(0, dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragging = mDragging;
                mTracking = false;
                mDragging = false;
                if (!dragging) {
                    return false;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && ev.getX() - mDownX > content.getWidth() / 3f) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    content.animate().translationX(0).setDuration(200).start();
                }
                return true;
            default:
                return mDragging;
        }
    }
}
