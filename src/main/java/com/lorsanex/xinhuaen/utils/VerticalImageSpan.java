/*
 * Draws an image span centered vertically on the text of its line rather than resting on the
 * baseline.
 */
package com.lorsanex.xinhuaen.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 *
 * 类描述：使图片在spannable中居中对齐
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }


    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's center lies midway between ascent and descent around baseline y, and
        // subtracting half the bounds' bottom, which is the height when the top is 0, centers the
        // image. For example, y 100, ascent -30 and descent 10 give 90, so a drawable 40 px tall
        // is drawn from 70 to 110.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
