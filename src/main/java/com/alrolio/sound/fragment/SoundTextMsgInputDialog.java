/*
 * Shows a themed dialog for typing a room message. The constructor sets the send-message layout
 * and looks up its input field and send button right away, so both are found only if that layout
 * has those ids. show and dismiss only delegate to Dialog.
 */
package com.alrolio.sound.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.mo.R;

public class SoundTextMsgInputDialog extends Dialog {
    private static final String TAG = "SoundTextMsgInputDialog";

    private Context              mContext;
    private EditText messageTextView;
    private TextView             confirmBtn;
    private InputMethodManager   imm;

    public SoundTextMsgInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.sound_live_send_message_lay);
        messageTextView = (EditText) findViewById(R.id.input_et);
        confirmBtn = (TextView) findViewById(R.id.input_send_bt);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

}
