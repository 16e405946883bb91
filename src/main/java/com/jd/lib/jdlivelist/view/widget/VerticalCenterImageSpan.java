/*
 * An ImageSpan whose draw places the drawable so its vertical center lines up with the middle of
 * the text's font ascent and descent, rather than sitting on the baseline.
 */
package com.jd.lib.jdlivelist.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 用来调节imagespan的绘制位置
 */
public final class VerticalCenterImageSpan extends ImageSpan {

    public VerticalCenterImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public final void draw(Canvas canvas,
                           @SuppressWarnings("UnusedParameters") CharSequence text,
                           int start, int end,
                           float x, int top, int y, int bottom,
                           Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text center is the average of the baseline plus ascent and the baseline plus
        // descent; half the drawable's bounds bottom is then subtracted. For example, y 100,
        // ascent -30 and descent 10 give a center of 90, and a bounds bottom of 20 gives transY
        // 80, so the drawable spans 80 to 100. This assumes the bounds start at a top of 0.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
        // Saving and restoring keeps the translation from shifting anything drawn on the canvas
        // after this span.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
