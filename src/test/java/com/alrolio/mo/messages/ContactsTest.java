/*
 * Checks the three lists of ContactsActivity opened with change set to normal: mutual follows,
 * users that 1001 follows, and fans. Follows are seeded in the backend store first, so 8001 is
 * mutual, 8002 is only followed and 8003 is only a fan. Each list is compared as name:button rows,
 * and tapping the fan's follow button follows them back.
 */
package com.alrolio.mo.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.msg.ContactsActivity;
import com.alrolio.mo.activity.msg.ContactsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The follow and fan lists (served by this area: Like/allLike, iLikeNew, likeMeNew), as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Renders each row as name, a colon and the follow button's label, so a whole list compares as
     * one string in adapter order.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < Im.rows(list); i++) {
            View row = Im.row(list, i);
            rows.add(Im.text(row, R.id.tv_name) + ":" + Im.text(row, R.id.tv_focus));
        }
        return rows;
    }

    @Test
    public void mutualFollowedAndFansListsAndFollowBack() throws Exception {
        Backend backend = Session.logIn("1001");
        backend.store.follow("1001", "8001", true);
        backend.store.follow("1001", "8002", true);
        backend.store.follow("8001", "1001", true);
        backend.store.follow("8003", "1001", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class);
        intent.putExtra("change", "normal");
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
        ViewPager pages = contacts.findViewById(R.id.contacts_vp);
        List<RecyclerView> lists = new ArrayList<>();
        // The lists are collected in the order the fragment manager reports, and the test relies
        // on that matching the pager pages 0, 1 and 2.
        for (android.support.v4.app.Fragment f : contacts.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) {
                lists.add(f.getView().findViewById(R.id.recycler));
            }
        }
        Wait.until("mutual follows", () -> Im.rows(lists.get(0)) == 1);
        assertEquals("[小雨:已关注]", rows(lists.get(0)).toString());
        // Each page is selected before its list is waited on.
        pages.setCurrentItem(1);
        Wait.until("followed", () -> Im.rows(lists.get(1)) == 2);
        assertEquals("[小雨:已关注, 老周:已关注]", rows(lists.get(1)).toString());
        pages.setCurrentItem(2);
        Wait.until("fans", () -> Im.rows(lists.get(2)) == 2);
        assertEquals("[小雨:已关注, 阿紫:关注]", rows(lists.get(2)).toString());

        // Row 1 of the fans list is 8003, whose button still offers to follow; the click follows
        // back, and both the row and the store change.
        Im.row(lists.get(2), 1).findViewById(R.id.tv_focus).performClick();
        Wait.until("followed back", () -> rows(lists.get(2)).contains("阿紫:已关注"));
        assertTrue(backend.store.isFollowing("1001", "8003"));
    }
}
