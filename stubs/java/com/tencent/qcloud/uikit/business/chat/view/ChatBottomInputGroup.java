// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
package com.tencent.qcloud.uikit.business.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The chat's input bar: a text field and a send button (the chat panel handles the button). */
public class ChatBottomInputGroup extends LinearLayout {
    public EditText msgEditor;
    public Button sendBtn;

    public ChatBottomInputGroup(Context context) {
        super(context);
        init();
    }

    public ChatBottomInputGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        msgEditor = new EditText(getContext());
        msgEditor.setHint("输入消息");
        addView(msgEditor, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendBtn = new Button(getContext());
        sendBtn.setText("发送");
        addView(sendBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
