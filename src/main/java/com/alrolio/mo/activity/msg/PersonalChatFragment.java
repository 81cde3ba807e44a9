/*
 * Shows a one-to-one chat panel and sends taps on message avatars to profile screens. initView
 * reads the chat id, the header-click flag, the peer's avatar and the nickname from the fragment
 * arguments. It passes the signed-in user's avatar, the peer's avatar and the chat id to
 * DefineC2CChatPanel, and hides the panel's own title bar so the base fragment's top view acts as
 * the header. initListeners then routes a tap on the signed-in user's own avatar to
 * DynamicActivity and a tap on any other avatar to RelateSettingActivity, and it swallows long
 * presses.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.business.chat.view.widget.ChatListEvent;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.chatsession.DefineC2CChatPanel;

//日常聊天fragment,可以在此魔改版本
public class PersonalChatFragment extends BaseFragment {

    private PageTitleBar chatTitleBar;
    private DefineC2CChatPanel chatPanel;
    private ImageView backImage;
    private String chatId;
    String head, nickName;
    private boolean unClick = false;//设置head点击
    @Override
    public void initView(View mBaseView) {
        // Arguments are required here: without them getArguments returns null and the next line
        // throws.
        Bundle bundle = getArguments();
        chatId = bundle.getString("INTENT_DATA");
        unClick = bundle.getBoolean("headerunclick");
        head = CommonUtil.imageHttp(bundle.getString("userInfo"),"");
        nickName = bundle.getString("usernickname");
        chatPanel = (DefineC2CChatPanel) mBaseView.findViewById(R.id.chat_panel);
        backImage = (ImageView) getTopView(0);
        Log.i("han","头像"+"   --"+"  ："+head);
        Log.i("han","昵称"+"   --"+"  ："+nickName);
        // t is the signed-in user's own portrait from stored user info, so setAdapter receives the
        // own avatar first and the peer's avatar second.
        String t= CommonUtil.imageHttp(UserInfoUtils.getUserInfo(mInstance, "portrait"),"");
        Log.i("han","t"+"--"+head);
        chatPanel.initDefault();
        chatPanel.setAdapter(t, head ,unClick);//设置头像
        chatPanel.setBaseChatId(chatId);
        chatTitleBar = chatPanel.getTitleBar();
        chatTitleBar.setVisibility(View.GONE);
        // Only the exact string "1" strips the panel down to the message view and removes the top
        // view. Any other value, including a missing one, keeps the top view and shows the
        // nickname as its title.
        if ("1".equals(getArguments().getString("showOnlyMsgView"))) {
            chatPanel.showOnlyMsgView();
            removeTopView();
        } else {
            setPageTitle(nickName);//设置title
        }
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Back closes the whole hosting activity, not just this fragment.
              mInstance.finish();
            }
        });
    }
@Override
    public void initListeners() {
        chatPanel.setChatListEvent(new ChatListEvent() {//聊天列表点击事件

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                //禁止长按事件
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {//点击头像进入关系页
                // Both targets get the sender id under the extra "id". Only the screen chosen
                // depends on whether the sender is the signed-in user.
                if(messageInfo.getFromUser().equals(mInstance.userid)){
                    Intent intent = new Intent(mInstance, DynamicActivity.class);
                    intent.putExtra("id",messageInfo.getFromUser());
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(mInstance, RelateSettingActivity.class);
                intent.putExtra("id",messageInfo.getFromUser());
                startActivity(intent);
            }
        });
    }

    private void initView() {
    }

    @Override
    public void refresh() {

    }

    @Override
    public int getLayout() {
        return R.layout.chat_fragment_personal;
    }

    @Override
    public void initData() {

    }

}
