package com.lorsanex.xinhuaen.helper;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Screen-opening animations.
 */
public class AnimHelper {
    private static final long CIRCULAR_REVEAL_DURATION = 500;

    /**
     * Reveals view in a circle growing from startRadius to endRadius around location, the screen
     * position of the button that opened the screen (ViewUtils.getGlobalPosition). Without a
     * location the circle grows from the view's centre. listener may be null.
     */
    public static void addCircularReveal(View view, int[] location, float startRadius, double endRadius,
                                         Animator.AnimatorListener listener) {
        int centerX = view.getWidth() / 2;
        int centerY = view.getHeight() / 2;
        if (location != null && location.length >= 2) {
            // The view's own screen position turns the screen point into view coordinates.
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            centerX = location[0] - viewLocation[0];
            centerY = location[1] - viewLocation[1];
        }
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, (float) endRadius);
        animator.setDuration(CIRCULAR_REVEAL_DURATION);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
