/*
 * Exercises the messages screens on top of TIMStandInService: the conversation list, the
 * one-to-one chat, the friends list and incoming friend requests. @Before logs in as 1001, builds
 * the shell and prepares users 8001, 8002 and 8003, one with ALLOW_ANY and two with
 * ALLOW_NEED_CONFIRM. Tests put messages or friend requests into the service before opening a
 * screen. Each screen is built from the intent the previous one started, after the previous
 * controller is paused and stopped. The helpers peers, messages and ids turn adapter contents and
 * friend lists into short strings for assertions.
 */
package com.alrolio.mo.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.msg.AddFriendMessageActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.activity.msg.MessageListActivity;
import com.alrolio.mo.activity.msg.NewMyFriendFragment;
import com.alrolio.mo.activity.msg.PersonalChatFragment;
import com.alrolio.mo.activity.msg.RelateSettingActivity;
import com.alrolio.mo.view.chatsession.DefineC2CChatPanel;
import com.alrolio.mo.view.sessionpannel.DefineSessionPannel;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.uikit.business.chat.view.widget.ChatAdapter;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The conversation list, the friends list, friend requests and the one-to-one chat (IM stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ImListsTest {
    /**
     * Kept as a controller so messageList can pause and stop the shell when the list screen takes
     * over.
     */
    private ActivityController<MainActivity> shell;
    private MainActivity main;

    @Before
    public void shell() throws Exception {
        Im.fresh();
        Session.logIn("1001");
        shell = Im.shell("1001");
        main = shell.get();
        Im.user("8001", "小雨", 2, 7, TIMStandInService.ALLOW_ANY);
        Im.user("8002", "老周", 1, 15, TIMStandInService.ALLOW_NEED_CONFIRM);
        Im.user("8003", "阿紫", 2, 3, TIMStandInService.ALLOW_NEED_CONFIRM);
    }

    /**
     * Taps the list entry in the messages tab and checks the intent targets MessageListActivity.
     * It then builds that activity from the intent, after pausing and stopping the shell.
     */
    private ActivityController<MessageListActivity> messageList() {
        Im.tap(Im.messagesTab(main).getView().findViewById(R.id.v_list));
        Intent intent = Im.next(main);
        assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
        shell.pause().stop();
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup();
    }

    /**
     * One "title:unread" string per row in adapter order; a peer with two unread messages gives
     * "老周:2".
     */
    private static List<String> peers(DefineSessionPannel panel) {
        List<String> peers = new ArrayList<>();
        for (int i = 0; i < panel.getSessionAdapter().getCount(); i++) {
            SessionInfo s = panel.getSessionAdapter().getItem(i);
            peers.add(s.getTitle() + ":" + s.getUnRead());
        }
        return peers;
    }

    /**
     * Uses each item's extra as its displayed text, so a sent text "来了" appears as "来了".
     */
    private static List<String> messages(DefineC2CChatPanel panel) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < panel.mAdapter.getItemCount(); i++) {
            texts.add(String.valueOf(panel.mAdapter.getItem(i).getExtra()));
        }
        return texts;
    }

    @Test
    public void conversationsOpenTheChatWhereMessagesGoBothWays() {
        TIMStandInService.deliverIncoming("8001", Im.text("在吗"));
        TIMStandInService.deliverIncoming("8002", Im.text("晚上开黑"));
        TIMStandInService.deliverIncoming("8002", Im.text("来不来"));
        ActivityController<MessageListActivity> list = messageList();
        DefineSessionPannel sessions = list.get().findViewById(R.id.session_panel);
        Wait.until("conversations", () -> sessions.getSessionAdapter().getCount() == 2);
        // 8002's two messages were delivered last, and its row is expected first with unread count
        // 2.
        assertEquals("[老周:2, 小雨:1]", peers(sessions).toString());
        assertEquals("http://api.example/avatar/8002.png", sessions.getSessionAdapter().getItem(0).getIconUrl());

        ListView rows = sessions.mSessionList;
        // Clicking row 0 opens the chat with 8002.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent intent = Im.next(list.get());
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        list.pause().stop();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        PersonalChatFragment fragment = Im.fragment(chat.get(), PersonalChatFragment.class);
        Wait.until("chat", () -> fragment != null && fragment.getView() != null);
        // Top view 1 carries the peer's name as the chat title.
        assertEquals("老周", ((android.widget.TextView) fragment.getTopView(1)).getText().toString());
        DefineC2CChatPanel panel = chat.get().findViewById(R.id.chat_panel);
        Wait.until("messages", () -> messages(panel).size() == 2);
        assertEquals("[晚上开黑, 来不来]", messages(panel).toString());

        // send a text; it reaches the other side
        panel.mInputGroup.msgEditor.setText("来了");
        panel.mInputGroup.sendBtn.performClick();
        Wait.until("sent", () -> messages(panel).size() == 3);
        // Sending clears the editor, and the text is stored as the latest message in 8002's
        // conversation with 1001.
        assertEquals("", panel.mInputGroup.msgEditor.getText().toString());
        List<TIMMessage> theirs = TIMStandInService.getMessages("8002", "1001");
        assertEquals("来了", ((TIMTextElem) theirs.get(theirs.size() - 1).getElement(0)).getText());

        // a message handed in while the chat is open shows up
        TIMStandInService.deliverIncoming("8002", Im.text("等你"));
        Wait.until("incoming", () -> messages(panel).size() == 4);
        assertEquals("等你", messages(panel).get(3));

        // my avatar opens my page, the other's opens the chat settings
        Im.row(panel.mChatList, 2);
        ((ChatAdapter.MessageHolder) panel.mChatList.findViewHolderForAdapterPosition(2)).icon.performClick();
        Intent mine = Im.next(chat.get());
        assertEquals(DynamicActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("1001", mine.getStringExtra("id"));
        Im.row(panel.mChatList, 3);
        ((ChatAdapter.MessageHolder) panel.mChatList.findViewHolderForAdapterPosition(3)).icon.performClick();
        Intent other = Im.next(chat.get());
        assertEquals(RelateSettingActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("8002", other.getStringExtra("id"));

        // back on the list: the conversation is read
        Im.back(chat, list);
        // Opening the chat marks the conversation read, so its unread count drops to 0.
        Wait.until("read", () -> peers(sessions).contains("老周:0"));
    }

    @Test
    public void friendsAndFriendRequests() {
        TIMStandInService.addFriend("1001", "8001");            // 8001 lets anyone add them
        // Both requests to 1001 return 30539 and later show as requests on 1001's side, since
        // their targets need confirmation.
        assertEquals(30539, TIMStandInService.addFriend("8002", "1001").getResultCode());
        assertEquals(30539, TIMStandInService.addFriend("8003", "1001").getResultCode());
        ActivityController<MessageListActivity> list = messageList();
        NewMyFriendFragment friendsTab = Im.fragment(list.get(), NewMyFriendFragment.class);
        RecyclerView friends = friendsTab.getView().findViewById(R.id.recycler);
        Wait.until("friends", () -> Im.rows(friends) == 2);    // the header and one friend
        assertEquals("小雨", Im.text(Im.row(friends, 1), R.id.new_friend_im_name_tv));
        Im.row(friends, 1).performClick();
        Intent chat = Im.next(list.get());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("8001", chat.getStringExtra("peer_id"));

        // The header row's head area opens the friend requests screen.
        Im.row(friends, 0).findViewById(R.id.v_friend_head_fl).performClick();
        Intent intent = Im.next(list.get());
        assertEquals(AddFriendMessageActivity.class.getName(), intent.getComponent().getClassName());
        list.pause().stop();
        ActivityController<AddFriendMessageActivity> requests = Robolectric.buildActivity(AddFriendMessageActivity.class, intent).setup();
        RecyclerView rows = requests.get().findViewById(R.id.add_friend_rv);
        Wait.until("requests", () -> Im.rows(rows) == 2);
        // 8003's request was sent last and is expected in the top row.
        View newest = Im.row(rows, 0);
        assertEquals("阿紫", Im.text(newest, R.id.item_add_user_name_tv));
        assertEquals("同意", Im.text(newest, R.id.item_add_state_tv1));
        assertEquals("拒绝", Im.text(newest, R.id.item_add_state_tv2));

        // reject 阿紫, accept 老周
        newest.findViewById(R.id.item_add_state_tv2).performClick();
        Wait.until("rejected", () -> Im.shown(Im.row(rows, 0), R.id.item_add_state_tv3));
        rows.getAdapter().notifyDataSetChanged(); // bound again, as after a scroll, the row keeps the answer
        assertEquals("已拒绝", Im.text(Im.row(rows, 0), R.id.item_add_state_tv3));
        assertFalse(Im.shown(Im.row(rows, 0), R.id.item_add_state_tv1));
        // After the rejection, 8003 has nothing pending and 1001 is not among its friends.
        assertTrue(TIMStandInService.getPendencies("8003", 2, 0, 0).isEmpty());
        assertFalse(ids(TIMStandInService.getFriends("8003")).contains("1001"));
        Im.row(rows, 1).findViewById(R.id.item_add_state_tv1).performClick();
        Wait.until("accepted", () -> Im.shown(Im.row(rows, 1), R.id.item_add_state_tv3));
        assertEquals("已同意", Im.text(Im.row(rows, 1), R.id.item_add_state_tv3));
        // Accepting makes each side list the other as a friend.
        assertTrue(ids(TIMStandInService.getFriends("8002")).contains("1001"));
        assertTrue(ids(TIMStandInService.getFriends("1001")).contains("8002"));

        // the friends list has the new friend after a pull
        Im.back(requests, list);
        // The friends list changes only after a pull, which adds 老周 as the third row.
        Im.pullDown(friendsTab.getView().findViewById(R.id.refresh), friends);
        Wait.until("new friend", () -> Im.rows(friends) == 3);
        assertEquals("老周", Im.text(Im.row(friends, 2), R.id.new_friend_im_name_tv));
    }

    @Test
    public void noFriendRequestsSaysSo() {
        // Built without an intent and with no request made in this test, so the empty text shows
        // and the list stays hidden.
        ActivityController<AddFriendMessageActivity> requests = Robolectric.buildActivity(AddFriendMessageActivity.class).setup();
        Wait.until("empty", () -> Im.shown(requests.get().getWindow().getDecorView(), R.id.tv_no_one));
        assertFalse(Im.shown(requests.get().getWindow().getDecorView(), R.id.add_friend_rv));
    }

    /**
     * Collects each friend's identifier from its profile, in list order.
     */
    private static List<String> ids(List<TIMFriend> friends) {
        List<String> ids = new ArrayList<>();
        for (TIMFriend f : friends) {
            ids.add(f.getTimUserProfile().getIdentifier());
        }
        return ids;
    }
}
