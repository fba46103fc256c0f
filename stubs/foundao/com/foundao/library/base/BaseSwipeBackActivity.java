// Stand-in for the app maker's library (not served by any registry): a BaseActivity that the user
// can close with a swipe from the left edge; subclasses switch it off through mSwipeBackHelper.
package com.foundao.library.base;

import android.view.MotionEvent;

public abstract class BaseSwipeBackActivity extends BaseActivity {
    protected SwipeBackHelper mSwipeBackHelper = new SwipeBackHelper(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackHelper.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
