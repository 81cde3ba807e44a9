/*
 * Draws an image behind the span's text as a badge, then draws the text over it in the TextView's
 * colour. The drawable is sized from the text's measured width and the span's top and bottom.
 */
package com.alrolio.mo.activity.live.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class MySpan extends ImageSpan {
    private int textSize = 20;
    private int color = Color.GRAY;
    private TextView mTextView;

    /**
     * The TextView is kept so draw can read its default text colour.
     */
    public MySpan(Drawable b, TextView mTextView) {
        super(b);
        this.mTextView = mTextView;
        textSize = (int) this.mTextView.getTextSize();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        String str = text.subSequence(start, end).toString();
        Rect rect = new Rect();
        paint.setTextSize(20f);
        paint.getTextBounds(str, 0, str.length(), rect);
        int bh = rect.height();
        int bw = rect.width();
        // 设置rect为canvas中实际文字显示样子
        Drawable drawable = getDrawable();
        // The width is 1.6 times the text width measured at 20px, so 30 wide gives 48. The height
        // runs from 1.1×top to 0.95×bottom.
        drawable.setBounds(0, (int) (top * 1.1), (int) (bw * 1.6), (int) (bottom * 0.95));

        super.draw(canvas, str, start, end, x, top, y, bottom, paint);
        paint.setColor(mTextView.getTextColors().getDefaultColor());
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        //居中
        Rect rectt = getDrawable().getBounds();
        // 设置字体x坐标为：x+图片宽度/3-文字宽度/3
        float newx = x + rectt.width() / 3 - bw / 3;
        // The text y is computed once, from the first drawn span's bounds. For example, height 40
        // and text height 14 give 20 + 7 = 27. Both fields are static, so every later MySpan
        // reuses that value.
        if (textboundhight == 0) {
            textboundhight = bh;
            textY = (rectt.height() / 2) + (textboundhight / 2);
        }
        // With a 48-wide drawable and 30-wide text, newx is x + 16 - 10 = x + 6, using integer
        // division.
        canvas.drawText(str, newx, textY, paint);

    }

    static float textY = 0;
    static float textboundhight = 0;
}
