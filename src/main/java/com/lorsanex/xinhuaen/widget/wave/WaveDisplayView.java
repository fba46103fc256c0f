package com.lorsanex.xinhuaen.widget.wave;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pager that shows one page of its adapter at a time. A horizontal swipe moves the page with the
 * finger and shrinks it a little, like a wave; past a quarter of the width it turns to the next or
 * previous page, otherwise the page swings back. Each turn is reported to the PageChangeCallback.
 */
public class WaveDisplayView extends FrameLayout {
    private static final long TURN_DURATION = 300;
    private static final float WAVE_SCALE = 0.85f;

    private Adapter mAdapter;
    private int mCurrentPosition;
    private PageChangeCallback mPageChangeCallback;
    private ViewHolder mCurrentHolder;
    /**
     * One holder per view type whose page left the screen, reused by the next page of that type.
     */
    private final SparseArray<ViewHolder> mSpareHolders = new SparseArray<>();
    private final int mTouchSlop;
    private float mDownX;
    private boolean mDragging;
    private boolean mTurning;

    public WaveDisplayView(Context context) {
        this(context, null);
    }

    public WaveDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows the adapter's page at the current position (the first or last page if it is out of
     * range).
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mSpareHolders.clear();
        mCurrentHolder = null;
        if (adapter != null && adapter.getItemCount() > 0) {
            mCurrentPosition = Math.max(0, Math.min(mCurrentPosition, adapter.getItemCount() - 1));
            mCurrentHolder = obtainHolder(mCurrentPosition);
            addView(mCurrentHolder.getItemView());
        }
    }

    /**
     * Jumps to position without animation and without calling the PageChangeCallback.
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        if (mAdapter != null) {
            setAdapter(mAdapter);
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setPageChangeCallback(PageChangeCallback callback) {
        mPageChangeCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCurrentHolder == null || mTurning || getWidth() == 0) {
            return false;
        }
        View page = mCurrentHolder.getItemView();
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                page.setTranslationX(dx);
                float scale = 1 - (1 - WAVE_SCALE) * Math.min(1f, Math.abs(dx) / getWidth());
                page.setScaleX(scale);
                page.setScaleY(scale);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Swiping left (dx < 0) brings the next page in from the right.
                int target = dx < 0 ? mCurrentPosition + 1 : mCurrentPosition - 1;
                if (Math.abs(dx) > getWidth() / 4f && target >= 0 && target < mAdapter.getItemCount()) {
                    turnTo(target, dx < 0 ? 1 : -1);
                } else {
                    page.animate().translationX(0).scaleX(1).scaleY(1).setDuration(TURN_DURATION).setListener(null).start();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * direction 1 brings the page in from the right, -1 from the left.
     */
    private void turnTo(int position, int direction) {
        mTurning = true;
        final ViewHolder oldHolder = mCurrentHolder;
        final ViewHolder newHolder = obtainHolder(position);
        View newPage = newHolder.getItemView();
        newPage.setTranslationX(direction * getWidth());
        newPage.setScaleX(WAVE_SCALE);
        newPage.setScaleY(WAVE_SCALE);
        addView(newPage);
        oldHolder.getItemView().animate().translationX(-direction * getWidth()).scaleX(WAVE_SCALE).scaleY(WAVE_SCALE)
                .setDuration(TURN_DURATION).setListener(null).start();
        newPage.animate().translationX(0).scaleX(1).scaleY(1).setDuration(TURN_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(oldHolder.getItemView());
                        mSpareHolders.put(oldHolder.mViewType, oldHolder);
                        mTurning = false;
                    }
                }).start();
        mCurrentHolder = newHolder;
        mCurrentPosition = position;
        if (mPageChangeCallback != null) {
            mPageChangeCallback.onPageChange(position);
        }
    }

    @SuppressWarnings("unchecked")
    private ViewHolder obtainHolder(int position) {
        int viewType = mAdapter.getItemViewType(position);
        ViewHolder holder = mSpareHolders.get(viewType);
        if (holder != null) {
            mSpareHolders.remove(viewType);
        } else {
            holder = mAdapter.createViewHolder(this, viewType);
            holder.mViewType = viewType;
        }
        View page = holder.getItemView();
        page.setTranslationX(0);
        page.setScaleX(1);
        page.setScaleY(1);
        mAdapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Makes and fills the pages, as a RecyclerView adapter does.
     */
    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract VH createViewHolder(ViewGroup parent, int viewType);

        public abstract void bindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract int getItemCount();
    }

    public static class ViewHolder {
        private final View mItemView;
        int mViewType;

        public ViewHolder(View itemView) {
            mItemView = itemView;
        }

        public View getItemView() {
            return mItemView;
        }
    }

    public interface PageChangeCallback {
        void onPageChange(int index);
    }
}
