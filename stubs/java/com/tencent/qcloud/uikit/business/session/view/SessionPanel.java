// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
// A plain working view over the in-process IM service (com.tencent.imsdk.TIMStandInService).
package com.tencent.qcloud.uikit.business.session.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.view.wedgit.SessionAdapter;
import com.tencent.qcloud.uikit.business.session.view.wedgit.SessionClickListener;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's C2C conversations, most recent first: title bar above a ListView. The list is
 * filled at once by initDefault() and follows the service while the panel is attached to a window.
 * A row tap calls the SessionClickListener (unless the list's item click listener is replaced).
 */
public class SessionPanel extends LinearLayout {
    public PageTitleBar mTitleBar;
    public ListView mSessionList;

    private SessionAdapter mAdapter = new SessionAdapter();
    private SessionClickListener mSessionClickListener;

    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public SessionPanel(Context context) {
        super(context);
        init();
    }

    public SessionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SessionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTitleBar = new PageTitleBar(getContext());
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSessionList = new ListView(getContext());
        addView(mSessionList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mSessionList.setAdapter(mAdapter);
        mSessionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSessionClickListener != null) {
                    mSessionClickListener.onSessionClick(mAdapter.getItem(position));
                }
            }
        });
    }

    /** Sets the title and loads the conversations now. */
    public void initDefault() {
        mTitleBar.setTitle("会话");
        refresh();
    }

    /** Never null; empty when nobody is logged in or there are no conversations. */
    public SessionAdapter getSessionAdapter() {
        return mAdapter;
    }

    public void setSessionClick(SessionClickListener clickListener) {
        mSessionClickListener = clickListener;
    }

    /** Reloads the conversations of the logged-in user from the service. */
    public void refresh() {
        String me = TIMStandInService.getLoginUser();
        List<SessionInfo> list = new ArrayList<>();
        for (TIMConversation c : TIMStandInService.getConversations(me)) {
            TIMUserProfile p = TIMStandInService.getUserProfile(c.getPeer());
            String title = TextUtils.isEmpty(p.getNickName()) ? c.getPeer() : p.getNickName();
            MessageInfo last = new MessageInfo(c.getLastMsg());
            list.add(new SessionInfo(c.getPeer(), title, p.getFaceUrl(), (int) c.getUnreadMessageNum(),
                    String.valueOf(last.getExtra())));
        }
        mAdapter.setDataSource(list);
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
