/*
 * Switches a whole view tree between grayscale and full colour, based on a global application
 * flag. It does this by giving the view a hardware layer whose paint carries a saturation colour
 * filter. Two paints, one grey and one normal, are each built lazily on first use and then reused
 * by every later call.
 */
package com.lorsanex.xinhuaen.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.lorsanex.xinhuaen.NewsApplication;

public class ColorlessUtils {

    private static Paint m_paint;
    private static Paint m_paint1;

    /**
     * Uses double-checked locking: the second null test inside the lock keeps two threads that
     * both saw null from each building their own paint.
     */
    private static Paint getPaint() {
        if (m_paint == null) {
            synchronized (ColorlessUtils.class) {
                if (m_paint == null) {
                    m_paint = new Paint();
                    ColorMatrix cMatrix = new ColorMatrix();
                    // A saturation of 0 maps every pixel to its grey level, so everything drawn
                    // through this layer loses its colour.
                    cMatrix.setSaturation(0);  //0 变灰色
                    m_paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
                }
            }
        }
        return m_paint;
    }

    private static Paint getPaint1() {
        if (m_paint1 == null) {
            synchronized (ColorlessUtils.class) {
                if (m_paint1 == null) {
                    m_paint1 = new Paint();
                    ColorMatrix cMatrix = new ColorMatrix();
                    // A saturation of 1 is the identity matrix, so colours come through unchanged
                    // while the view still keeps a hardware layer.
                    cMatrix.setSaturation(1);  //1 正常颜色
                    m_paint1.setColorFilter(new ColorMatrixColorFilter(cMatrix));
                }
            }
        }
        return m_paint1;
    }

    /**
     * A null view is ignored. Callers must invoke this again after the flag changes, since the
     * layer paint is only swapped here.
     */
    public static void changeColorless(View contentView) {
        //切换成无色
        if (contentView != null) {
            if (NewsApplication.Companion.getColorlessShown()) {
                contentView.setLayerType(View.LAYER_TYPE_HARDWARE, getPaint());
            } else {
                //切换成彩色
                contentView.setLayerType(View.LAYER_TYPE_HARDWARE, getPaint1());
            }
        }
    }
}
