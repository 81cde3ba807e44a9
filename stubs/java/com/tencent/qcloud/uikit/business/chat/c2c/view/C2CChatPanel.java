// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
// A plain working view over the in-process IM service (com.tencent.imsdk.TIMStandInService).
package com.tencent.qcloud.uikit.business.chat.c2c.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.business.chat.view.ChatPanel;
import com.tencent.qcloud.uikit.business.chat.view.widget.ChatAdapter;
import com.tencent.qcloud.uikit.business.chat.view.widget.ChatListEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat of the logged-in user with the peer set by setBaseChatId: the list shows the
 * conversation (and marks it read while shown); the send button sends the typed text as a text message
 * to the peer through the service, then clears the input. A failed send keeps the text and shows a toast.
 */
public class C2CChatPanel extends ChatPanel {
    private String mChatId;

    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public C2CChatPanel(Context context) {
        super(context);
    }

    public C2CChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public C2CChatPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A fresh message list with a default (do-nothing) ChatListEvent, and the send button wired. */
    @Override
    public void initDefault() {
        setChatAdapter(new ChatAdapter());
        setChatListEvent(new ChatListEvent() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }
        });
        mInputGroup.sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(mInputGroup.msgEditor.getText().toString());
            }
        });
    }

    public void setBaseChatId(String chatId) {
        mChatId = chatId;
        TIMUserProfile p = TIMStandInService.getUserProfile(chatId);
        mTitleBar.setTitle(TextUtils.isEmpty(p.getNickName()) ? chatId : p.getNickName());
        refresh();
    }

    @Override
    public void setChatAdapter(ChatAdapter adapter) {
        super.setChatAdapter(adapter);
        refresh();
    }

    private void sendText(String text) {
        if (text == null || text.trim().length() == 0) {
            return;
        }
        int code = TIMStandInService.checkLoggedIn();
        if (code == 0 && TextUtils.isEmpty(mChatId)) {
            code = TIMStandInService.ERR_INVALID_PARAMETERS;
        }
        if (code == 0) {
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            msg.addElement(elem);
            code = TIMStandInService.sendC2CMessage(TIMStandInService.getLoginUser(), mChatId, msg);
        }
        if (code == 0) {
            mInputGroup.msgEditor.setText("");
            refresh();
        } else {
            Toast.makeText(getContext(), "发送失败(" + code + ")", Toast.LENGTH_SHORT).show();
        }
    }

    private void refresh() {
        if (mAdapter == null) {
            return;
        }
        String me = TIMStandInService.getLoginUser();
        List<MessageInfo> list = new ArrayList<>();
        if (me != null && !TextUtils.isEmpty(mChatId)) {
            TIMStandInService.markRead(me, mChatId);
            for (TIMMessage m : TIMStandInService.getMessages(me, mChatId)) {
                list.add(new MessageInfo(m));
            }
        }
        mAdapter.setDataSource(list);
        scrollToEnd();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMStandInService.addChangeListener(refresher);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMStandInService.removeChangeListener(refresher);
        super.onDetachedFromWindow();
    }
}
