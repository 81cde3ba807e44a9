/*
 * A numeric password field that draws six boxes and a dot per entered digit instead of the text
 * itself. Input comes from the keyboard, limited to six by a length filter, or from addPassword
 * and deleteLastPassword, which rebuild the text with setText. Only addPassword reports a full
 * password to the listener; typing the sixth digit through the keyboard does not call it.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 6位支付密码输入框：画6个格子，已输入的位显示圆点；输满回调 PasswordFullListener
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int PASSWORD_NUMBER = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private PasswordFullListener mListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_NUMBER)});
        // The cursor is hidden and the background cleared because onDraw paints the boxes and dots
        // itself.
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        // Width less one stroke, split six ways: a width of 601 with stroke 1 gives 100px cells.
        // The half-stroke offsets keep the outer borders inside the view.
        float cell = (getWidth() - stroke) / PASSWORD_NUMBER;
        float height = getHeight() - stroke;
        for (int i = 0; i < PASSWORD_NUMBER; i++) {
            rect.set(stroke / 2 + i * cell, stroke / 2, stroke / 2 + (i + 1) * cell, stroke / 2 + height);
            canvas.drawRect(rect, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // The dot radius is a sixth of the cell's shorter side, so dots fit cells of any shape.
        float radius = Math.min(cell, height) / 6;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(stroke / 2 + i * cell + cell / 2, stroke / 2 + height / 2, radius, dotPaint);
        }
    }

    /**
     * 输入一位密码
     */
    public void addPassword(String number) {
        String password = getText() == null ? "" : getText().toString();
        // Ignored once six digits are present, so the listener is not called again.
        if (password.length() >= PASSWORD_NUMBER) {
            return;
        }
        password += number;
        setText(password);
        // Fires when the added digit brings the text to six, passing the full text.
        if (password.length() >= PASSWORD_NUMBER && mListener != null) {
            mListener.passwordFull(password);
        }
    }

    /**
     * 删除最后一位
     */
    public void deleteLastPassword() {
        String password = getText() == null ? "" : getText().toString();
        if (password.length() == 0) {
            return;
        }
        // Removing a digit never calls the listener.
        setText(password.substring(0, password.length() - 1));
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.mListener = listener;
    }

    /**
     * 密码输满回调
     */
    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
