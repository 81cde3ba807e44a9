// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
package com.tencent.qcloud.uikit.business.chat.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.uikit.business.chat.view.widget.ChatAdapter;
import com.tencent.qcloud.uikit.business.chat.view.widget.ChatListEvent;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

/** A chat screen: title bar, message list (RecyclerView) and input bar, top to bottom. */
public abstract class ChatPanel extends LinearLayout {
    public PageTitleBar mTitleBar;
    public RecyclerView mChatList;
    public ChatAdapter mAdapter;
    public ChatBottomInputGroup mInputGroup;

    private ChatListEvent mEvent;

    public ChatPanel(Context context) {
        super(context);
        init();
    }

    public ChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTitleBar = new PageTitleBar(getContext());
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mChatList = new RecyclerView(getContext());
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setStackFromEnd(true);
        mChatList.setLayoutManager(lm);
        addView(mChatList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputGroup = new ChatBottomInputGroup(getContext());
        addView(mInputGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setChatAdapter(new ChatAdapter());
    }

    /** Installs the message list's adapter (the current ChatListEvent goes with it). */
    public void setChatAdapter(ChatAdapter adapter) {
        mAdapter = adapter == null ? new ChatAdapter() : adapter;
        mAdapter.setChatListEvent(mEvent);
        mChatList.setAdapter(mAdapter);
    }

    public void setChatListEvent(ChatListEvent event) {
        mEvent = event;
        if (mAdapter != null) {
            mAdapter.setChatListEvent(event);
        }
    }

    public PageTitleBar getTitleBar() {
        return mTitleBar;
    }

    public void scrollToEnd() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mChatList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    public abstract void initDefault();
}
