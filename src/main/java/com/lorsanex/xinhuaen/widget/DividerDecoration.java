/*
 * getItemOffsets reserves mThickness pixels after each item on the side chosen by orientation.
 * onDraw paints a rectangle into exactly that reserved strip for each attached child. Both methods
 * must test orientation the same way, or lines are drawn where no space was left.
 */
package com.lorsanex.xinhuaen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Coloured divider of a given thickness after each item. orientation is the list's: VERTICAL (1)
 * draws a line below each item, HORIZONTAL (0) a line to its right. A grid takes one of each.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only this value is compared. Every other orientation, including VERTICAL (1), takes the
     * vertical branch.
     */
    private static final int HORIZONTAL = 0;

    private final int mOrientation;
    private final int mThickness;
    private final Paint mPaint;

    public DividerDecoration(Context context, int orientation, int thickness, int color) {
        mOrientation = orientation;
        mThickness = thickness;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == HORIZONTAL) {
            outRect.set(0, 0, mThickness, 0);
        } else {
            outRect.set(0, 0, 0, mThickness);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently attached are drawn. onDraw runs before the items themselves
        // are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL) {
                // The line starts just past the child's right margin. For example, right 300,
                // rightMargin 8 and thickness 2 fill x from 308 to 310.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + mThickness, child.getBottom(), mPaint);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + mThickness, mPaint);
            }
        }
    }
}
