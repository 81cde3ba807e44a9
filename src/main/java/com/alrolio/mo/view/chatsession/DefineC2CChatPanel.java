/*
 * Extends the UI kit's one-to-one chat panel with two extras. setAdapter builds a new ChatAdapter
 * holding the avatar urls and the tap setting, and installs it. showOnlyMsgView hides the
 * inherited title bar. Each setAdapter call replaces the adapter installed before it.
 */
package com.alrolio.mo.view.chatsession;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qcloud.uikit.business.chat.c2c.view.C2CChatPanel;
import com.tencent.qcloud.uikit.business.chat.view.widget.ChatAdapter;

/**
 * The app's one-to-one chat panel (PersonalChatFragment): the UI kit's C2C chat panel with the two
 * avatars given by the app, and a reduced look for the live-room private chat sheet.
 */
public class DefineC2CChatPanel extends C2CChatPanel {

    public DefineC2CChatPanel(Context context) {
        super(context);
    }

    public DefineC2CChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefineC2CChatPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Installs a message list that shows selfFace next to my messages and peerFace next to the
     * peer's (an empty url falls back to the sender's IM profile picture). With headerUnClick the
     * avatars do not react to taps.
     */
    public void setAdapter(String selfFace, String peerFace, boolean headerUnClick) {
        ChatAdapter adapter = new ChatAdapter();
        // Empty strings are turned into null before they reach the adapter.
        adapter.setUserIcons(TextUtils.isEmpty(selfFace) ? null : selfFace,
                TextUtils.isEmpty(peerFace) ? null : peerFace);
        adapter.setIconClickable(!headerUnClick);
        // Installs the new adapter in place of any earlier one.
        setChatAdapter(adapter);
    }

    /**
     * Shows only the conversation: the message list and the input bar, without the panel's title
     * bar (the live-room sheet has its own header).
     */
    public void showOnlyMsgView() {
        // GONE rather than INVISIBLE, so the title bar also gives up its space.
        mTitleBar.setVisibility(View.GONE);
    }
}
