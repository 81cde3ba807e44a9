// Stand-in for VerificationCodeEditText (com.jkb.vcedittext, not served by any registry): only the members this app calls.
package com.jkb.vcedittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A number field of a fixed count of figures (android:maxLength in the layout, else 4, the
 * library's default) that tells its listener each change and when the last figure is in.
 */
public class VerificationCodeEditText extends EditText implements VerificationAction {

    private static final int DEFAULT_FIGURES = 4;

    private final int mFigures;
    private OnVerificationCodeChangedListener mListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int figures = DEFAULT_FIGURES;
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                figures = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        mFigures = figures;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine();
    }

    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (mListener != null) {
            mListener.onVerCodeChanged(s, start, before, count);
            if (s.length() == mFigures) {
                mListener.onInputCompleted(s);
            }
        }
    }
}
