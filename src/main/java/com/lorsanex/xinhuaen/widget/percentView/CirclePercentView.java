package com.lorsanex.xinhuaen.widget.percentView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring that fills up once every 4 s, the time a page of the text flipper stays on screen. reset
 * starts the round again from empty, so the ring follows the pages.
 */
public class CirclePercentView extends View {
    private static final long ROUND_DURATION = 4000;
    private static final int TRACK_COLOR = 0xFFEEEEEE;
    private static final int RING_COLOR = 0xFF1788D7;
    private static final float STROKE_DP = 2;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    /**
     * Filled part, 0 to 1.
     */
    private float mPercent;
    private ValueAnimator mAnimator;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = STROKE_DP * context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(TRACK_COLOR);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(RING_COLOR);
    }

    /**
     * Starts filling from empty; each round starts again when the last one is full.
     */
    public void startNewAnimation() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(ROUND_DURATION);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(animation -> {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        mAnimator.cancel();
        mPercent = 0;
        invalidate();
        mAnimator.start();
    }

    /**
     * Empties the ring; a started ring begins a new round.
     */
    public void reset() {
        if (mAnimator != null && mAnimator.isStarted()) {
            startNewAnimation();
        } else {
            mPercent = 0;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A ring stopped by a detach runs again when its row comes back.
        if (mAnimator != null && !mAnimator.isStarted()) {
            startNewAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mRingPaint.getStrokeWidth() / 2;
        mBounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(mBounds, mTrackPaint);
        canvas.drawArc(mBounds, -90, 360 * mPercent, false, mRingPaint);
    }
}
