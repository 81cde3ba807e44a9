/*
 * Drives the Me tab's follow, fan and friend entries end to end. entry checks an entry's label,
 * taps it, builds the ContactsActivity it started and waits for the pager to reach the wanted tab.
 * list then picks that tab's ContactsFragment by its "type" argument to reach the RecyclerView.
 * The single test reads row texts, toggles a follow twice against the backend store, checks the
 * chat and user-page intents, follows a fan back and finally looks at the mutual list.
 */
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

/** The follow and fan lists. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void unfollowAndFollowFromTheListsOpenChatAndUserPage() throws Exception {
        Me me = Me.open();
        Store store = me.backend.store;
        // In every call the pager tab index and the fragment's type string are the same number,
        // here 1 and "1".
        ContactsActivity contacts = entry(me, R.id.ll_focus, "关注", 1);

        RecyclerView following = list(contacts, "1");
        // Rows are bound after the backend replies, so the count is waited on before any row text
        // is read.
        Wait.until("users I follow", () -> following.getChildCount() == 2);
        assertEquals("青柠 | 喜欢唱歌 | 已关注", Me.texts(following.getChildAt(0)));
        assertEquals("大熊 | 夜猫子 | 已关注", Me.texts(following.getChildAt(1)));

        // The follow button on user 6003's row is pressed twice. The first press must unfollow in
        // the store, the second must follow again, so the test ends with the follow set it began
        // with.
        following.getChildAt(1).findViewById(R.id.tv_focus).performClick();
        Me.toast("已取消关注");
        assertFalse(store.isFollowing(Me.ME, "6003"));
        // The store has changed by the time of the toast, but the row may redraw later, so its
        // label is waited on.
        Wait.until("row shows follow", () -> Me.texts(following.getChildAt(1)).endsWith("| 关注"));
        following.getChildAt(1).findViewById(R.id.tv_focus).performClick();
        Me.toast("关注成功");
        assertTrue(store.isFollowing(Me.ME, "6003"));

        // A tap on the row body starts a chat and a tap on the avatar opens the user page. Each
        // intent is taken off the queue, so the second check sees only the second start.
        following.getChildAt(0).performClick();
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("6002", chat.getStringExtra("peer_id"));
        following.getChildAt(0).findViewById(R.id.iv_header).performClick();
        Intent page = shadowOf(contacts).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("6002", page.getStringExtra("id"));

        // my fans: 米粒 follows me and I don't follow back; following her makes us friends
        RecyclerView fans = list(entry(me, R.id.ll_fans, "粉丝", 2), "2");
        Wait.until("fans", () -> fans.getChildCount() == 2 && Me.texts(fans).contains("米粒"));
        // The order of fans is not asserted, so the row is chosen by its leading name: index 0 if
        // the first row starts with it, else 1.
        View mili = fans.getChildAt(Me.texts(fans.getChildAt(0)).startsWith("米粒") ? 0 : 1);
        assertTrue(Me.texts(mili).endsWith("| 关注"));
        mili.findViewById(R.id.tv_focus).performClick();
        Me.toast("关注成功");
        assertTrue(store.isFollowing(Me.ME, "6004"));
        // The same View object is polled, so this waits for that row to be rebound in place.
        Wait.until("row shows followed", () -> Me.texts(mili).endsWith("| 已关注"));

        RecyclerView friends = list(entry(me, R.id.ll_extension, "好友", 0), "0");
        Wait.until("mutual follows", () -> friends.getChildCount() > 0);
        // Only the presence of user 6002's row is checked, not the fan just followed back.
        assertTrue(Me.texts(friends).contains("青柠"));
    }

    /** Taps the Me tab's entry that shows a label; the contacts screen it opens, on its tab. */
    private static ContactsActivity entry(Me me, int id, String label, int tab) {
        // The label is checked before the tap, so a wrong id fails here rather than in the started
        // screen.
        assertEquals(label, Me.texts(me.ge.getView().findViewById(id)));
        me.tap(id);
        ContactsActivity contacts = Me.next(me.main, ContactsActivity.class);
        ViewPager pager = contacts.findViewById(R.id.contacts_vp);
        // The pager may change its page after it is built, so this polls until the current item is
        // the requested tab.
        Wait.until("tab " + tab, () -> pager.getCurrentItem() == tab);
        return contacts;
    }

    /**
     * Finds the tab by the fragment's "type" argument, not by its position in the fragment list.
     * It throws AssertionError when no attached fragment has that type.
     */
    private static RecyclerView list(ContactsActivity contacts, String type) {
        for (Fragment f : contacts.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + type);
    }
}
