/*
 * Starts a one-to-one chat. startC2CChat packs the peer id, avatar and nickname as extras.
 * initView repacks them, with IS_GROUP set to false, under the argument keys given to
 * PersonalChatFragment, then puts that fragment into chat_content_fl.
 */
package com.alrolio.mo.activity.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

/**
 * One-to-one chat screen. It only hosts PersonalChatFragment, which brings its own title bar
 * (peer nickname and back arrow), so this activity's top bar is removed.
 */
public class ChatActivity extends BaseActivity {

    private static final String PEER_ID = "peer_id";
    private static final String FACE_URL = "face_url";
    private static final String NICK_NAME = "nick_name";

    /**
     * Opens the chat with peerId. faceUrl and nickName may be empty; they are the peer's avatar and
     * the title shown above the chat.
     */
    public static void startC2CChat(Context context, String peerId, String faceUrl, String nickName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(PEER_ID, peerId);
        intent.putExtra(FACE_URL, faceUrl);
        intent.putExtra(NICK_NAME, nickName);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        removeTopView();
        Intent intent = getIntent();
        PersonalChatFragment fragment = new PersonalChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_GROUP", false);
        // Any extra missing from the intent arrives in the bundle as a null string.
        bundle.putString("INTENT_DATA", intent.getStringExtra(PEER_ID));
        bundle.putString("userInfo", intent.getStringExtra(FACE_URL));
        bundle.putString("usernickname", intent.getStringExtra(NICK_NAME));
        fragment.setArguments(bundle);
        // Uses replace rather than add, so a repeated initView still leaves a single chat fragment
        // in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_content_fl, fragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }
}
