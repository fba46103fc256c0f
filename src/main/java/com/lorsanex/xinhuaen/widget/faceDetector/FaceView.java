/*
 * Draws a white outline for each non-null box it is given, over whatever lies beneath the view.
 * setData keeps the array and calls invalidate, so onDraw runs again with the new boxes; a null
 * array draws nothing.
 */
package com.lorsanex.xinhuaen.widget.faceDetector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay that outlines the faces found on the picture below it. The boxes are in the picture's
 * pixels; null entries are skipped.
 */
public class FaceView extends View {
    private static final int BOX_COLOR = 0xFFFFFFFF;
    private static final float BOX_STROKE_DP = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF[] mFaces;

    public FaceView(Context context) {
        this(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(BOX_COLOR);
        mPaint.setStyle(Paint.Style.STROKE);
        // The width is 2 dp turned into pixels, so at density 3 each outline is 6 px wide.
        mPaint.setStrokeWidth(BOX_STROKE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setData(RectF[] faces) {
        // The array itself is kept, so changes made to it later appear only after the next
        // invalidate.
        mFaces = faces;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFaces == null) {
            return;
        }
        for (RectF face : mFaces) {
            if (face != null) {
                canvas.drawRect(face, mPaint);
            }
        }
    }
}
