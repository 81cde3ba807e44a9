/*
 * Drives the post detail screen end to end against the fake Backend. openFromCollection seeds user
 * 1001's collection, walks Me → My collection → the post, and returns once the header row shows an
 * author name. The first test acts on the header (like, collect, follow, share) and on the comment
 * box, checking each effect both on screen and in the backend store. The second test opens a
 * comment's reply thread through the popup that a comment tap shows. Every row lookup goes through
 * Screens.row, which lays the list out first.
 */
package com.alrolio.mo.posts;

import static com.alrolio.mo.posts.Screens.next;
import static com.alrolio.mo.posts.Screens.row;
import static com.alrolio.mo.posts.Screens.tap;
import static com.alrolio.mo.posts.Screens.text;
import static com.alrolio.mo.posts.Screens.texts;
import static com.alrolio.mo.posts.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.CollectionActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.TalkDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.MeEndpoints;
import backend.PostEndpoints;

/** A post's detail (DynamicDetailActivity), opened from My collection, and its reply threads. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /** Me → My collection → the collected post. */
    static DynamicDetailActivity openFromCollection(Backend backend, String zoneId) {
        // Seeds the collection before the main screen is built, so the list loads with this post
        // in it. The inner map is keyed by post id with the collect time as its value, and
        // computeIfAbsent keeps any posts already collected for 1001.
        backend.area(MeEndpoints.class).collections.computeIfAbsent("1001", k -> new LinkedHashMap<>())
                .put(zoneId, System.currentTimeMillis());
        MainActivity main = Screens.main(R.id.rb_home_ge);
        tap(main, R.id.tv_collection);
        CollectionActivity collection = next(main);
        RecyclerView rows = collection.findViewById(R.id.recycler);
        // The collection list fills only after its request answers, so tapping row 0 before a row
        // exists would fail in Screens.row.
        Wait.until("collection", () -> rows.getAdapter().getItemCount() > 0);
        tap(row(rows, 0));
        DynamicDetailActivity detail = next(collection);
        RecyclerView list = detail.findViewById(R.id.recycler);
        // An empty author name means the header is bound but the post data has not arrived yet.
        Wait.until("detail", () -> !text(row(list, 0), R.id.tv_name).isEmpty());
        return detail;
    }

    /** The comment row that shows a text. */
    static View commentRow(RecyclerView list, String content) {
        // Starts at 1 because row 0 is the post header, which also has a tv_content view and would
        // match a comment with the post's text.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Rows without a tv_content view are skipped rather than letting text() fail on a null
            // view.
            if (row.findViewById(R.id.tv_content) != null && content.equals(text(row, R.id.tv_content))) {
                return row;
            }
        }
        // Returns null instead of failing, so callers can also wait for a comment to disappear, as
        // after the delete.
        return null;
    }

    /** Taps an entry of the bottom popup that a comment tap opens. */
    static void choose(String entry) {
        // The popup read here is the last one the app showed, so choose must run right after the
        // tap that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView entries = popup.getContentView().findViewById(R.id.recycleview);
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            View row = row(entries, i);
            // Matches the whole joined text of the entry row, so an entry that shows any extra
            // text would not match.
            if (texts(row).equals(entry)) {
                tap(row);
                return;
            }
        }
        // Lists what the popup did show, to tell a renamed entry from a popup that never opened.
        throw new AssertionError("no " + entry + " in " + texts(popup.getContentView()));
    }

    @Test
    public void detailShowsThePostAndTakesLikeCollectFollowCopyAndComments() throws Exception {
        Backend backend = Session.logIn("1001");
        PostEndpoints posts = backend.area(PostEndpoints.class);
        MeEndpoints me = backend.area(MeEndpoints.class);
        DynamicDetailActivity detail = openFromCollection(backend, "1");
        RecyclerView list = detail.findViewById(R.id.recycler);
        View header = row(list, 0);
        assertEquals("今日份心情", text(header, R.id.tv_theme));
        assertEquals("周末的白裙子，清爽一夏", text(header, R.id.tv_content));
        assertEquals("雨桐", text(header, R.id.tv_name));
        assertEquals("lv25", text(header, R.id.tv_user_level));
        assertTrue(texts(header.findViewById(R.id.ftv_tags)).contains("唱歌 | 旅行"));
        assertEquals(View.VISIBLE, header.findViewById(R.id.ngv_imgs).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.rl_video).getVisibility());
        assertEquals("好看！", text(row(list, 1), R.id.tv_content));

        tap(header.findViewById(R.id.tv_admire));
        // The like count for this post starts from zero in this data, so one like shows "1".
        Wait.until("liked", () -> "1".equals(text(row(list, 0), R.id.tv_admire)));
        assertTrue(posts.isLiked("1001", "1"));

        // The post is already collected (seeded by openFromCollection), so this tap uncollects it.
        // With a count of 12, for example, the label must drop to 11.
        int collected = Integer.parseInt(text(row(list, 0), R.id.tv_collection));
        tap(row(list, 0).findViewById(R.id.tv_collection));
        Wait.until("uncollected", () -> !me.isCollected("1001", "1"));
        Wait.until("count", () -> text(row(list, 0), R.id.tv_collection).equals(String.valueOf(collected - 1)));

        tap(row(list, 0).findViewById(R.id.tv_focus));
        Wait.until("followed", () -> "已关注".equals(text(row(list, 0), R.id.tv_focus)));
        // The follow is stored against user 5001, the post's author in the backend data.
        assertTrue(backend.store.isFollowing("1001", "5001"));

        tap(row(list, 0).findViewById(R.id.tv_share));
        assertEquals("已复制到剪切板", toast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(posts.post("1").get("shareUrl"), clipboard.getText().toString());

        EditText input = detail.findViewById(R.id.et_comment);
        // The send button is looked up beside the input, in its parent, rather than from the
        // activity.
        View send = ((View) input.getParent()).findViewById(R.id.tv_comment);
        tap(send);
        assertEquals("评论内容不能为空", toast());
        // An empty send is refused on the device: the toast shows and no publish request reaches
        // the backend.
        assertNull(backend.last("/api/ZoneComment/publish"));

        input.setText("在哪里买的");
        tap(send);
        Wait.until("comment shown", () -> commentRow(list, "在哪里买的") != null);
        assertEquals("", input.getText().toString());
        // New comments are appended to the store, so the last stored one is the comment just sent.
        Map<String, Object> mine = backend.store.comments.get(backend.store.comments.size() - 1);
        assertEquals("在哪里买的", mine.get("zoco_content"));
        assertEquals("1001", mine.get("uid"));

        tap(commentRow(list, "在哪里买的"));
        choose("删除");
        Wait.until("comment deleted", () -> commentRow(list, "在哪里买的") == null);
        // Compares by map equality, so the deleted comment must be gone from the store itself, not
        // only from the list.
        assertFalse(backend.store.comments.contains(mine));
    }

    @Test
    public void replyThreadShowsTheCommentAndItsRepliesAndTakesAReply() throws Exception {
        Backend backend = Session.logIn("1001");
        DynamicDetailActivity detail = openFromCollection(backend, "1");
        RecyclerView list = detail.findViewById(R.id.recycler);
        View others = commentRow(list, "好看！");
        // The thread seeded for this comment holds one reply, which the next screen shows under
        // it.
        assertEquals("1条回复", text(others, R.id.tv_reply_count));
        tap(others);
        choose("回复");
        TalkDetailsActivity thread = next(detail);
        RecyclerView replies = thread.findViewById(R.id.recycler);
        // Two rows are expected: the comment itself as the head, then its one reply.
        Wait.until("thread", () -> replies.getAdapter().getItemCount() == 2);
        View head = row(replies, 0);
        assertEquals("阿杰", text(head, R.id.tv_name));
        assertEquals("好看！", text(head, R.id.tv_content));
        assertEquals("谢谢～", text(row(replies, 1), R.id.tv_content));
        assertEquals("雨桐", text(row(replies, 1), R.id.tv_name));

        // Taps send with the input empty, expecting the same refusal as on the detail screen.
        tap(thread, R.id.bt_input_pop);
        assertEquals("评论内容不能为空", toast());

        ((EditText) thread.findViewById(R.id.et_input_pop)).setText("同问");
        tap(thread, R.id.bt_input_pop);
        // A third row means the reply was posted and now shows in the thread.
        Wait.until("reply shown", () -> replies.getAdapter().getItemCount() == 3);
        assertEquals("同问", text(row(replies, 2), R.id.tv_content));
        Map<String, Object> reply = backend.store.comments.get(backend.store.comments.size() - 1);
        assertEquals("同问", reply.get("zoco_content"));
        // The reply is stored as a comment whose parent is comment 1 in post 1.
        assertEquals("1", reply.get("zoco_parentid"));
        assertEquals("1", reply.get("zoco_zoneid"));
        // The input is expected to be cleared after a successful send.
        assertEquals("", ((EditText) thread.findViewById(R.id.et_input_pop)).getText().toString());
    }
}
