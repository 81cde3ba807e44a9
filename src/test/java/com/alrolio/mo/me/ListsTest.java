/*
 * Covers three lists reached from the Me tab: collected posts, visitors and watch history. Each
 * test opens the tab with Me.open, taps an entry, builds the started screen with Me.next and waits
 * for its RecyclerView to bind. Expected post texts are not hard-coded. post, content and author
 * derive them from the backend store's seeded posts, so they follow whatever the store holds.
 * Changes made through the UI are then checked against the MeEndpoints state in me.area.
 */
package com.alrolio.mo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.CollectionActivity;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.ge.LookRecoredActivity;
import com.alrolio.mo.activity.ge.VisitorActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** My collection, my visitors and my watch history. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void collectionListsPostsOpensThemAndUncollects() throws Exception {
        Me me = Me.open();
        me.tap(R.id.tv_collection);
        CollectionActivity collection = Me.next(me.main, CollectionActivity.class);
        RecyclerView rows = collection.findViewById(R.id.recycler);
        Wait.until("collections", () -> rows.getChildCount() == 2);
        // Rows begin with the post content and the " | " separator that Me.texts joins with, so
        // the prefix check ignores the rest of the row.
        assertTrue(Me.texts(rows.getChildAt(0)).startsWith(content(me, "2") + " | ")); // newest first
        assertTrue(Me.texts(rows.getChildAt(1)).startsWith(content(me, "1") + " | "));

        // The second row is zone 1, so its click must start the detail screen with zone_id "1".
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(collection).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("zone_id"));

        // The checkbox is toggled twice, first removing the collection and then restoring it, so
        // zone 1 ends up collected as it began.
        rows.getChildAt(1).findViewById(R.id.cb_collection).performClick();
        Me.toast("已取消收藏");
        assertFalse(me.area.isCollected(Me.ME, "1"));
        rows.getChildAt(1).findViewById(R.id.cb_collection).performClick();
        Me.toast("收藏成功");
        assertTrue(me.area.isCollected(Me.ME, "1"));
    }

    @Test
    public void visitorsOpenTheirPagesAndAreCleared() throws Exception {
        Me me = Me.open();
        // A new visit makes 6004 the most recent visitor. The expected order puts that row above
        // the two visitors the store already holds.
        me.area.visit("6004", Me.ME); // 米粒 opens my page now
        me.tap(R.id.tv_visitor);
        VisitorActivity visitors = Me.next(me.main, VisitorActivity.class);
        RecyclerView rows = visitors.findViewById(R.id.recycler);
        Wait.until("visitors", () -> rows.getChildCount() == 3);
        // Only the name and the online state at the start of each row are compared. The rest of
        // the row is not.
        assertTrue(Me.texts(rows.getChildAt(0)).startsWith("米粒 | 在线 | "));
        assertTrue(Me.texts(rows.getChildAt(1)).startsWith("大熊 | 离线 | "));
        assertTrue(Me.texts(rows.getChildAt(2)).startsWith("青柠 | 在线 | "));

        // Row 1 belongs to user 6003, whose page must be opened with that id in the "id" extra.
        rows.getChildAt(1).performClick();
        Intent page = shadowOf(visitors).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("6003", page.getStringExtra("id"));

        // The menu button clears the visitors. The empty state is read from the loading view's
        // text, and the endpoint's visits must then be empty too.
        Me.tap(visitors, R.id.tv_base_menu);
        Me.toast("访客记录已清空");
        Wait.until("empty list", () -> Me.texts(visitors.findViewById(R.id.ll_base_loadding)).equals("暂无数据"));
        assertTrue(me.area.visits.isEmpty());
    }

    @Test
    public void watchHistoryGroupsByDayAndIsDeleted() throws Exception {
        Me me = Me.open();
        me.tap(R.id.tv_see_recored);
        LookRecoredActivity history = Me.next(me.main, LookRecoredActivity.class);
        RecyclerView days = history.findViewById(R.id.recycleview);
        // The outer list has one row per day, and two days are expected, with today first.
        Wait.until("history", () -> days.getChildCount() == 2);
        View today = days.getChildAt(0);
        // Each day row holds its own inner list under the same id, so searching from the day view
        // finds the inner RecyclerView.
        RecyclerView todayRows = today.findViewById(R.id.recycleview);
        Wait.until("today's rows", () -> todayRows.getChildCount() == 2);
        // Today's first row is a live room, marked by a visible tv_live. The second row is a post
        // with a visible play icon, and its texts are the content and then the author.
        assertEquals(View.VISIBLE, todayRows.getChildAt(0).findViewById(R.id.tv_live).getVisibility());
        assertTrue(Me.texts(todayRows.getChildAt(0)).endsWith("阿杰的房间 | 阿杰"));
        assertEquals(View.VISIBLE, todayRows.getChildAt(1).findViewById(R.id.iv_play).getVisibility());
        assertEquals(content(me, "2") + " | " + author(me, "2"), Me.texts(todayRows.getChildAt(1)));
        RecyclerView earlierRows = days.getChildAt(1).findViewById(R.id.recycleview);
        // The earlier day's first row must be zone 1's post, compared as exact text.
        assertEquals(content(me, "1") + " | " + author(me, "1"), Me.texts(earlierRows.getChildAt(0)));

        Me.tap(history, R.id.tv_base_menu);
        Me.toast("操作成功");
        // After deletion the screen's isLoadShow flag and hint text show the empty state. The
        // adapter's item count confirms that the data is gone and not only the views.
        Wait.until("empty history", () -> history.isLoadShow);
        assertEquals("暂无观看记录", Me.text(history, R.id.tv_base_hint));
        assertEquals(0, days.getAdapter().getItemCount());
    }

    private static Map<String, Object> post(Me me, String zoneId) {
        // findFirst().get() throws NoSuchElementException when no seeded post has that zone_id,
        // which fails the test.
        return me.backend.store.posts.stream().filter(p -> zoneId.equals(p.get("zone_id"))).findFirst().get();
    }

    private static String content(Me me, String zoneId) {
        // String.valueOf turns a missing field into the text "null" rather than throwing.
        return String.valueOf(post(me, zoneId).get("zone_content"));
    }

    private static String author(Me me, String zoneId) {
        // The author is found in two steps: the post's zone_imid names the user, and that user's
        // name is then read from the store.
        return String.valueOf(me.backend.store.user(String.valueOf(post(me, zoneId).get("zone_imid"))).get("name"));
    }
}
