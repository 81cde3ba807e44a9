// Stand-in for VerificationCodeEditText (com.jkb.vcedittext, not served by any registry): only the members this app calls.
package com.jkb.vcedittext;

public interface VerificationAction {

    interface OnVerificationCodeChangedListener {

        /** The code changed (as TextWatcher.onTextChanged). */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** All the code's figures are in. */
        void onInputCompleted(CharSequence s);
    }
}
