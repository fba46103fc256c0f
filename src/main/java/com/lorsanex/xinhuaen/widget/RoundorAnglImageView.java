package com.lorsanex.xinhuaen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose drawing, background included, is clipped to a rectangle with rounded
 * corners.
 */
public class RoundorAnglImageView extends AppCompatImageView {

    // Corner radius in dp, the same for all four corners.
    private static final float RADIUS_DP = 4f;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundorAnglImageView(Context context) {
        this(context, null);
    }

    public RoundorAnglImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundorAnglImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path only changes with the size, so it is built here rather than on every draw.
        mClipPath.reset();
        mRect.set(0, 0, w, h);
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw covers the background as well as the image.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
