/*
 * There is a single listener slot: setOnScrollListener replaces any earlier listener, and null
 * removes it. onScrollChanged forwards each change only after ScrollView's own handling.
 */
package com.lorsanex.xinhuaen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to one listener.
 */
public class SimpleScrollView extends ScrollView {
    private OnScrollListener mOnScrollListener;

    public SimpleScrollView(Context context) {
        super(context);
    }

    public SimpleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // l and t are the new horizontal and vertical scroll offsets in pixels. oldl and oldt
            // are the previous ones.
            mOnScrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
