/*
 * Draws an image span centred on the text line's middle rather than sitting on its baseline.
 */
package com.alrolio.mo.activity.live.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * 垂直居中对齐的ImageSpan
 *
 **/

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text middle is y+(ascent+descent)/2, and subtracting half the drawable height
        // centres the image on it. For example, y 100, ascent -30, descent 8 and height 40 give
        // 89-20 = 69.
        int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;//算出需要移动的高度

        // save and restore keep this translation from shifting whatever is drawn after the span.
        canvas.save();               //首先保存一下canvas的状态
        canvas.translate(x, transY); //画布位移
        b.draw(canvas);              //绘图
        canvas.restore();
    }

}
