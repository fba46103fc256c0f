package com.lorsanex.xinhuaen.widget.htextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * TextView that can bring in a new text letter by letter (animateText); setText changes it at once.
 */
public class HTextView extends TextView {
    private static final long MS_PER_CHAR = 40;

    private ValueAnimator mAnimator;

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Types text in from the first letter, 40 ms a letter. A running animation is replaced.
     */
    public void animateText(final CharSequence text) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (text == null || text.length() == 0) {
            setText(text);
            return;
        }
        mAnimator = ValueAnimator.ofInt(0, text.length());
        mAnimator.setDuration(MS_PER_CHAR * text.length());
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> setText(text.subSequence(0, (int) animation.getAnimatedValue())));
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
