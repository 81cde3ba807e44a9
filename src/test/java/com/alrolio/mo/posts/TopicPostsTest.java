/*
 * Robolectric tests that log a user into the in-process backend and walk from the home shell
 * through the followed-topics list into a topic's post list. Each test then checks that list
 * against the backend store. openTopic is the shared way in, and VideoTest uses it too. Every
 * network reply arrives asynchronously, so each visible change is polled with Wait.until before
 * anything is asserted. The tests check both the row texts and the store's state after each tap,
 * so the screen and the backend must agree at every step.
 */
package com.alrolio.mo.posts;

import static com.alrolio.mo.posts.Screens.confirmDialog;
import static com.alrolio.mo.posts.Screens.finishTo;
import static com.alrolio.mo.posts.Screens.next;
import static com.alrolio.mo.posts.Screens.nextName;
import static com.alrolio.mo.posts.Screens.postRow;
import static com.alrolio.mo.posts.Screens.pullUp;
import static com.alrolio.mo.posts.Screens.row;
import static com.alrolio.mo.posts.Screens.tap;
import static com.alrolio.mo.posts.Screens.text;
import static com.alrolio.mo.posts.Screens.texts;
import static com.alrolio.mo.posts.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.activity.home.search.TopicActivity;
import com.alrolio.mo.activity.msg.TopicFocusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;
import backend.MeEndpoints;
import backend.PostEndpoints;

/** A topic's page (TopicActivity), opened from the followed topics, and acting on its posts. */
@RunWith(RobolectricTestRunner.class)
public class TopicPostsTest {

    /** Messages → followed topics → a topic. */
    static TopicActivity openTopic(String name) {
        // The home shell opens on the rb_home_sheng tab, which holds the rl1 entry to the followed
        // topics.
        MainActivity main = Screens.main(R.id.rb_home_sheng);
        tap(main, R.id.rl1);
        TopicFocusActivity focus = next(main);
        RecyclerView topics = focus.findViewById(R.id.recycler);
        // The list fills asynchronously; without this wait the loop below would see no rows and
        // tap nothing.
        Wait.until("followed topics", () -> topics.getAdapter().getItemCount() > 0);
        // Taps the ll_tj_hua_ti child of the first row whose texts contain the name, and break
        // stops any second tap; if no row matches, nothing is tapped.
        for (int i = 0; i < topics.getAdapter().getItemCount(); i++) {
            if (texts(row(topics, i)).contains(name)) {
                tap(row(topics, i).findViewById(R.id.ll_tj_hua_ti));
                break;
            }
        }
        TopicActivity topic = next(focus);
        RecyclerView posts = topic.findViewById(R.id.recycler);
        // Returns only after the first page of posts is bound, so callers can read rows at once.
        Wait.until("posts", () -> posts.getAdapter().getItemCount() > 0);
        return topic;
    }

    @Test
    public void topicPageListsItsPostsPaged() throws Exception {
        Backend backend = Session.logIn("1001");
        // The expected total comes from the seeded store rather than a fixed number, so paging is
        // checked against whatever the seed data holds for the topic.
        long inTopic = backend.store.posts.stream().filter(p -> "今日份心情".equals(p.get("topic"))).count();
        TopicActivity topic = openTopic("今日份心情");
        RecyclerView posts = topic.findViewById(R.id.recycler);
        assertEquals("今日份心情", text(topic.getWindow().getDecorView(), R.id.tv_base_title));
        // The first page holds 10 rows; the topic has more posts in the store, which is why the
        // pull-up below loads a second page.
        assertEquals(10, posts.getAdapter().getItemCount());
        assertEquals("周末的白裙子，清爽一夏", text(row(posts, 0), R.id.tv_content));
        assertEquals("#今日份心情#", text(row(posts, 0), R.id.tv_theme));
        assertEquals("雨桐", text(row(posts, 0), R.id.tv_name));

        // Pulling up loads the next page; the count reaching inTopic shows page 2 brought all the
        // remaining posts, and the last SearchTopic request carried page "2".
        pullUp(topic.findViewById(R.id.refresh));
        Wait.until("page 2", () -> posts.getAdapter().getItemCount() == inTopic);
        assertEquals("2", backend.last("/api/SearchTopic").get("page"));

        // A third pull-up only shows the end-of-list toast, and the unchanged count shows that no
        // rows were appended twice.
        pullUp(topic.findViewById(R.id.refresh));
        Wait.until("end of the list", () -> "没有更多动态了".equals(toast()));
        assertEquals(inTopic, posts.getAdapter().getItemCount());
    }

    @Test
    public void postsInTheListAreFollowedLikedCollectedCopiedAndWatched() throws Exception {
        Backend backend = Session.logIn("1001");
        // The like state is read from PostEndpoints and the collection state from MeEndpoints,
        // while follows live in the store.
        PostEndpoints posts = backend.area(PostEndpoints.class);
        MeEndpoints me = backend.area(MeEndpoints.class);
        TopicActivity topic = openTopic("唱歌打卡");
        RecyclerView list = topic.findViewById(R.id.recycler);
        String song = "翻唱一首晴天";

        // Each step looks the row up again by its content text instead of keeping the View from an
        // earlier step.
        tap(postRow(list, song).findViewById(R.id.tv_focus));
        Wait.until("followed", () -> "已关注".equals(text(postRow(list, song), R.id.tv_focus)));
        assertTrue(backend.store.isFollowing("1001", "5002"));
        // Unfollowing needs the confirm dialog, while following takes effect on a single tap.
        tap(postRow(list, song).findViewById(R.id.tv_focus));
        confirmDialog();
        Wait.until("unfollowed", () -> "关注".equals(text(postRow(list, song), R.id.tv_focus)));
        assertFalse(backend.store.isFollowing("1001", "5002"));

        tap(postRow(list, song).findViewById(R.id.tv_admire));
        // This post starts with 0 likes, so its count toggles between "1" and "0"; the store is
        // checked for user 1001 and post "2".
        Wait.until("liked", () -> "1".equals(text(postRow(list, song), R.id.tv_admire)));
        assertTrue(posts.isLiked("1001", "2"));
        tap(postRow(list, song).findViewById(R.id.tv_admire));
        Wait.until("unliked", () -> "0".equals(text(postRow(list, song), R.id.tv_admire)));
        assertFalse(posts.isLiked("1001", "2"));

        // The count is read first and the waits expect it plus one, then the same text again (for
        // example "3", then "4", then "3"), so the test does not depend on the seeded number.
        String collects = text(postRow(list, song), R.id.tv_collection);
        tap(postRow(list, song).findViewById(R.id.tv_collection));
        Wait.until("collected", () -> text(postRow(list, song), R.id.tv_collection).equals(String.valueOf(Integer.parseInt(collects) + 1)));
        assertTrue(me.isCollected("1001", "2"));
        tap(postRow(list, song).findViewById(R.id.tv_collection));
        Wait.until("uncollected", () -> text(postRow(list, song), R.id.tv_collection).equals(collects));
        assertFalse(me.isCollected("1001", "2"));

        // Sharing is synchronous: the toast and the clipboard are checked without waiting, and the
        // clipboard must hold the post's shareUrl.
        tap(postRow(list, song).findViewById(R.id.tv_share));
        assertEquals("已复制到剪切板", toast());
        ClipboardManager clipboard = (ClipboardManager) topic.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(posts.post("2").get("shareUrl"), clipboard.getText().toString());

        // another user's video is paid for first
        tap(postRow(list, song).findViewById(R.id.iv_video));
        // Another user's video costs 10 gold before it opens: the stored balance ends at "490",
        // and the VideoActivity intent carries the video's smurl as "url".
        Wait.until("paid", () -> "已扣除10金币".equals(toast()));
        assertEquals("490", backend.store.user("1001").get("gold"));
        Intent watch = Screens.started(topic);
        assertEquals(VideoActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(((Map<?, ?>) posts.post("2").get("video")).get("smurl"), watch.getStringExtra("url"));

        // With 5 gold, below the 10 needed, the tap only shows the refusal toast; "none" from
        // nextName means no screen was started, and the balance stays "5".
        backend.store.user("1001").put("gold", "5");
        tap(postRow(list, "路边弹唱").findViewById(R.id.iv_video));
        Wait.until("refused", () -> "金币不足，观看需要10金币".equals(toast()));
        assertEquals("none", nextName(topic));
        assertEquals("5", backend.store.user("1001").get("gold"));
    }

    @Test
    public void listTakesTheChangesMadeInTheDetailAndOnTheProfile() throws Exception {
        Backend backend = Session.logIn("1001");
        TopicActivity topic = openTopic("今日份心情");
        RecyclerView list = topic.findViewById(R.id.recycler);
        String dress = "周末的白裙子，清爽一夏";

        tap(postRow(list, dress));
        DynamicDetailActivity detail = next(topic);
        RecyclerView detailList = detail.findViewById(R.id.recycler);
        // The detail's first row is the post itself, and its name stays empty until the reply is
        // bound.
        Wait.until("detail", () -> !text(row(detailList, 0), R.id.tv_name).isEmpty());
        tap(row(detailList, 0).findViewById(R.id.tv_admire));
        Wait.until("liked", () -> "1".equals(text(row(detailList, 0), R.id.tv_admire)));
        tap(row(detailList, 0).findViewById(R.id.tv_focus));
        Wait.until("followed", () -> "已关注".equals(text(row(detailList, 0), R.id.tv_focus)));
        // Going back through onKeyDown is the path that sets result code 1001, which this
        // assertion checks.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1001, shadowOf(detail).getResultCode());
        // finishTo hands the detail's result to the topic page; the assertions right after it do
        // not wait, so the row must change as soon as that result arrives.
        finishTo(detail, topic);
        assertEquals("1", text(postRow(list, dress), R.id.tv_admire));
        assertEquals("已关注", text(postRow(list, dress), R.id.tv_focus));

        String diary = "心情日记第9天";
        tap(postRow(list, diary).findViewById(R.id.iv_head));
        DynamicActivity profile = next(topic);
        Wait.until("profile", () -> "阿杰".equals(text(profile.getWindow().getDecorView(), R.id.tv_name)));
        tap(profile, R.id.fl_focus);
        Wait.until("followed on the profile", () -> "已关注".equals(text(profile.getWindow().getDecorView(), R.id.tv_focus)));
        assertTrue(backend.store.isFollowing("1001", "1002"));
        tap(profile, R.id.iv_back);
        // The profile's back button sets result code 1002, distinct from the detail's 1001.
        assertEquals(1002, shadowOf(profile).getResultCode());
        finishTo(profile, topic);
        // Every row by the same author must show followed, not only the tapped row, so the loop
        // checks each row whose name matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.tv_name).equals("阿杰")) {
                assertEquals("已关注", text(row, R.id.tv_focus));
            }
        }
        assertEquals("已关注", text(postRow(list, diary), R.id.tv_focus));
    }
}
