/*
 * Opens each notice screen from the messages tab and checks what it lists and where its rows lead.
 * Every test logs in user 1001 and keeps the main shell's controller. open() taps a tab row,
 * checks the started intent, stops the shell and builds the target screen from that intent.
 * backToTab() returns to the tab so its tips can be checked again. Official notices load ten at a
 * time and show a toast at the end, interactions refresh from the backend store, and followed
 * topics open the topic page.
 */
package com.alrolio.mo.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.search.TopicActivity;
import com.alrolio.mo.activity.msg.InteractMessageActivity;
import com.alrolio.mo.activity.msg.OfficialActivity;
import com.alrolio.mo.activity.msg.TopicFocusActivity;
import com.alrolio.mo.activity.user.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * Holds the logged-in backend, so tests can add records to its store and read the requests it
     * received.
     */
    private Backend backend;
    /**
     * Kept as a controller rather than only the activity, so open() can pause and stop the shell
     * and backToTab() can take it back.
     */
    private ActivityController<MainActivity> shell;
    private MainActivity main;
    private View tab;

    @Before
    public void openTab() throws Exception {
        Im.fresh();
        backend = Session.logIn("1001");
        shell = Im.shell("1001");
        main = shell.get();
        tab = Im.messagesTab(main).getView();
    }

    private <T extends android.app.Activity> ActivityController<T> open(int row, Class<T> type) {
        Im.tap(tab.findViewById(row));
        Intent intent = Im.next(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The shell is paused and stopped, as it would be behind the new screen, before that
        // screen is built from the same intent.
        shell.pause().stop();
        return Robolectric.buildActivity(type, intent).setup();
    }

    private void backToTab(ActivityController<?> screen) {
        Im.back(screen, shell);
    }

    @Test
    public void officialNoticesPageAndOpen() {
        ActivityController<OfficialActivity> c = open(R.id.v_guan, OfficialActivity.class);
        OfficialActivity official = c.get();
        RecyclerView list = official.findViewById(R.id.recycler);
        // The first load shows 10 rows. One pull-up adds the last 2 of 12, and a third pull finds
        // none, shows the end toast and leaves 12 rows.
        Wait.until("first page", () -> Im.rows(list) == 10);
        View first = Im.row(list, 0);
        assertEquals("年度盛典预告", Im.text(first, R.id.tv_tj_hua_ti));
        // The seconds timestamp is multiplied by 1000 for Date and formatted in the default locale
        // and time zone, so the expected text follows the same zone the screen uses.
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1700950400L * 1000));
        assertEquals(when, Im.text(first, R.id.tv_tjht_count));

        Im.pullUp(official.findViewById(R.id.refresh), list);
        Wait.until("second page", () -> Im.rows(list) == 12);
        assertEquals("平台公约更新", Im.text(Im.row(list, 11), R.id.tv_tj_hua_ti));
        Im.pullUp(official.findViewById(R.id.refresh), list);
        Wait.until("end of list", () -> "没有更多消息了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, Im.rows(list));

        // Row 0 opens the notice as a web page whose URL carries notice id 12.
        Im.row(list, 0).findViewById(R.id.ll_tj_hua_ti).performClick();
        Intent page = Im.next(official);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("消息内容", page.getStringExtra("title"));
        assertEquals("http://api.example/notice/12.html", page.getStringExtra("url"));

        // every notice is read now: the official row has no tip and no dot
        backToTab(c);
        // Waits for the tip to disappear after returning, after which the dot must be hidden too.
        Wait.until("tips", () -> !Im.shown(tab, R.id.msg_guan_tip_tv));
        assertFalse(Im.shown(tab, R.id.msg_guan_red_v));
    }

    @Test
    public void interactionsListCommentsAndRepliesAndOpenThePost() {
        ActivityController<InteractMessageActivity> c = open(R.id.v_hu_dong, InteractMessageActivity.class);
        RecyclerView list = c.get().findViewById(R.id.comment_rv);
        // The store starts with three interactions, listed newest first; row 1 is a reply and the
        // other two are comments.
        Wait.until("interactions", () -> Im.rows(list) == 3);
        View newest = Im.row(list, 0);
        assertEquals("老周", Im.text(newest, R.id.item_comment_title_name_tv));
        assertEquals("好美的天", Im.text(newest, R.id.item_comment_details_tv));
        assertEquals("评论了你", Im.text(newest, R.id.item_comment_state_tv));
        View reply = Im.row(list, 1);
        assertEquals("小雨", Im.text(reply, R.id.item_comment_title_name_tv));
        assertEquals("常来玩呀", Im.text(reply, R.id.item_comment_details_tv));
        assertEquals("回复了你", Im.text(reply, R.id.item_comment_state_tv));
        assertEquals("评论了你", Im.text(Im.row(list, 2), R.id.item_comment_state_tv));

        // another user comments on my post; a pull brings it in
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("zoco_id", "8299");
        comment.put("zoco_zoneid", "8101");
        comment.put("zoco_parentid", "0");
        comment.put("uid", "8003");
        comment.put("zoco_content", "沙发");
        // The time is the current moment in seconds, and the pull below must bring the comment in
        // at row 0.
        comment.put("zoco_time", String.valueOf(System.currentTimeMillis() / 1000));
        backend.store.comments.add(comment);
        Im.pullDown(c.get().findViewById(R.id.comment_smart), list);
        Wait.until("new comment", () -> Im.rows(list) == 4);
        // The new row shows the name for uid 8003.
        assertEquals("阿紫", Im.text(Im.row(list, 0), R.id.item_comment_title_name_tv));

        // After the insert the former newest row sits at index 1, and it opens post 8102, not the
        // 8101 that the added comment belongs to.
        Im.row(list, 1).performClick();
        Intent post = Im.next(c.get());
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("8102", post.getStringExtra("zone_id"));

        backToTab(c);
        // Once the interactions have been seen, the tab hides their tip and dot.
        Wait.until("seen", () -> !Im.shown(tab, R.id.msg_wx_tip_tv));
        assertFalse(Im.shown(tab, R.id.msg_wx_red_v));
    }

    @Test
    public void followedTopicsOpenTheTopicPage() {
        ActivityController<TopicFocusActivity> c = open(R.id.rl1, TopicFocusActivity.class);
        RecyclerView list = c.get().findViewById(R.id.recycler);
        Wait.until("topics", () -> Im.rows(list) == 2);
        View first = Im.row(list, 0);
        assertEquals("今日份心情", Im.text(first, R.id.tv_tj_hua_ti));
        // The expected count is the number of stored posts tagged with the first topic, followed
        // by the suffix text.
        long posts = backend.store.posts.stream().filter(p -> "今日份心情".equals(p.get("topic"))).count();
        assertEquals(posts + "条新内容", Im.text(first, R.id.tv_tjht_count));
        assertEquals("唱歌打卡", Im.text(Im.row(list, 1), R.id.tv_tj_hua_ti));

        Im.row(list, 1).findViewById(R.id.ll_tj_hua_ti).performClick();
        Intent topic = Im.next(c.get());
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        // Tapping the second topic passes its id and title as string extras.
        assertEquals("2", topic.getStringExtra("id"));
        assertEquals("唱歌打卡", topic.getStringExtra("title"));
        // The topic list request must have carried the islook parameter; its value is not checked.
        assertTrue(backend.last("/api/topicList").params.containsKey("islook"));
    }
}
