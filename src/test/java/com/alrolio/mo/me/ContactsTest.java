package com.alrolio.mo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.activity.msg.ContactsActivity;
import com.alrolio.mo.activity.msg.ContactsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 4: the follow and fan lists. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void unfollowAndFollowFromTheListsOpenChatAndUserPage() throws Exception {
        Me me = Me.open();
        Store store = me.backend.store;
        assertEquals("关注", Me.texts(me.ge.getView().findViewById(R.id.ll_focus)));
        me.tap(R.id.ll_focus);
        ContactsActivity contacts = Me.next(me.main, ContactsActivity.class);
        ViewPager pager = contacts.findViewById(R.id.contacts_vp);
        Wait.until("the follow tab", () -> pager.getCurrentItem() == 1);

        RecyclerView following = list(contacts, "1");
        Wait.until("users I follow", () -> following.getChildCount() == 2);
        assertEquals("青柠 | 喜欢唱歌 | 已关注", Me.texts(following.getChildAt(0)));
        assertEquals("大熊 | 夜猫子 | 已关注", Me.texts(following.getChildAt(1)));

        following.getChildAt(1).findViewById(R.id.tv_focus).performClick();
        Me.toast("已取消关注");
        assertFalse(store.isFollowing(Me.ME, "6003"));
        Wait.until("row shows follow", () -> Me.texts(following.getChildAt(1)).endsWith("| 关注"));
        following.getChildAt(1).findViewById(R.id.tv_focus).performClick();
        Me.toast("关注成功");
        assertTrue(store.isFollowing(Me.ME, "6003"));

        following.getChildAt(0).performClick();
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("6002", chat.getStringExtra("peer_id"));
        following.getChildAt(0).findViewById(R.id.iv_header).performClick();
        Intent page = shadowOf(contacts).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("6002", page.getStringExtra("id"));

        // my fans: 米粒 follows me and I don't follow back; following her makes us friends
        assertEquals("粉丝", Me.texts(me.ge.getView().findViewById(R.id.ll_fans)));
        me.tap(R.id.ll_fans);
        ContactsActivity fansScreen = Me.next(me.main, ContactsActivity.class);
        ViewPager fansPager = fansScreen.findViewById(R.id.contacts_vp);
        Wait.until("the fan tab", () -> fansPager.getCurrentItem() == 2);
        RecyclerView fans = list(fansScreen, "2");
        Wait.until("fans", () -> fans.getChildCount() == 2 && Me.texts(fans).contains("米粒"));
        View mili = fans.getChildAt(Me.texts(fans.getChildAt(0)).startsWith("米粒") ? 0 : 1);
        assertTrue(Me.texts(mili).endsWith("| 关注"));
        mili.findViewById(R.id.tv_focus).performClick();
        Me.toast("关注成功");
        assertTrue(store.isFollowing(Me.ME, "6004"));
        Wait.until("row shows followed", () -> Me.texts(mili).endsWith("| 已关注"));

        assertEquals("好友", Me.texts(me.ge.getView().findViewById(R.id.ll_extension)));
        me.tap(R.id.ll_extension);
        ContactsActivity friendsScreen = Me.next(me.main, ContactsActivity.class);
        assertEquals(0, ((ViewPager) friendsScreen.findViewById(R.id.contacts_vp)).getCurrentItem());
        RecyclerView friends = list(friendsScreen, "0");
        Wait.until("mutual follows", () -> friends.getChildCount() > 0);
        assertTrue(Me.texts(friends).contains("青柠"));
    }

    private static RecyclerView list(ContactsActivity contacts, String type) {
        for (Fragment f : contacts.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + type);
    }
}
