/*
 * Tests a user's page in three setups: one's own page from the Me tab, another user's page from
 * the search's user list, and pages opened directly, without a login or with an empty id. Each
 * test seeds the store (gifts, follows, tokens) before the page opens, because the page reads that
 * data as it loads. gift appends raw gift-log entries, and shown reads a text from the page's
 * window by view id. PREFS names the preferences file from which the chat test removes the IM
 * login flag.
 */
package com.alrolio.mo.posts;

import static com.alrolio.mo.posts.Screens.next;
import static com.alrolio.mo.posts.Screens.row;
import static com.alrolio.mo.posts.Screens.tap;
import static com.alrolio.mo.posts.Screens.text;
import static com.alrolio.mo.posts.Screens.texts;
import static com.alrolio.mo.posts.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.ge.LoveLookLiverActivity;
import com.alrolio.mo.activity.ge.mylive.GiftActivity;
import com.alrolio.mo.activity.home.search.SearchHistoryActivity;
import com.alrolio.mo.activity.home.search.SearchResultActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.MeEndpoints;

/** A user's page (DynamicActivity): one's own from Me, another's from the search's user list. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    /** Where UserInfoUtils keeps the session. */
    static final String PREFS = "mosheng";

    /**
     * Builds one gift-log entry in the store's key layout: roomid is set equal to the receiver,
     * and time is the current clock.
     */
    static void gift(Backend backend, String from, String to, String giftId, int num, long money) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("from", from);
        log.put("to", to);
        log.put("roomid", to);
        log.put("gift_id", giftId);
        log.put("num", num);
        log.put("money", money);
        log.put("time", System.currentTimeMillis());
        backend.store.giftLog.add(log);
    }

    /**
     * Looks the id up in the whole window of the given activity and returns its text.
     */
    static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void ownPageShowsTheHeaderAndGiftWallAndOpensTheGiftLogAndWhoLikesMe() throws Exception {
        Backend backend = Session.logIn("5001");
        // Two gifts are seeded: 3 of gift "1" worth 30 received from 1002, and 1 of gift "3" worth
        // 300 sent to 1002. The wall below shows only the received one, as a single row with × 3.
        gift(backend, "1002", "5001", "1", 3, 30);
        gift(backend, "5001", "1002", "3", 1, 300);
        // One follower (1001) and one followed user (1002) give the "1" in both tv_atcount and
        // tv_funs_count.
        backend.store.follow("1001", "5001", true);
        backend.store.follow("5001", "1002", true);
        MainActivity main = Screens.main(R.id.rb_home_ge);
        tap(main, R.id.tv_dynamic);
        DynamicActivity page = next(main);
        Wait.until("header", () -> "雨桐".equals(shown(page, R.id.tv_name)));
        assertEquals("lv25", shown(page, R.id.tv_user_level));
        assertEquals("喜欢唱歌和旅行", shown(page, R.id.tv_sign));
        assertEquals("1", shown(page, R.id.tv_atcount));
        assertEquals("1", shown(page, R.id.tv_funs_count));
        assertEquals("中国", shown(page, R.id.tv_location));
        assertEquals("22岁", shown(page, R.id.tv_age));
        assertEquals("ID  5001", shown(page, R.id.tv_uid));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_jue_levle).getVisibility());
        // On one's own page the bottom bar ll_bottom is hidden and ll_show is visible.
        assertEquals(View.GONE, page.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_show).getVisibility());
        assertEquals("唱歌", texts(row(page.findViewById(R.id.recycleview_classtify), 0)));
        assertEquals("4 | 阿杰", texts(row(page.findViewById(R.id.recycleview_hui), 0)));
        RecyclerView wall = page.findViewById(R.id.recycler);
        assertEquals(1, wall.getAdapter().getItemCount());
        assertEquals("玫瑰 | 10青椒 | × 3", texts(row(wall, 0)));

        tap(page, R.id.ll_commit);
        GiftActivity log = next(page);
        RecyclerView gifts = log.findViewById(R.id.recycler);
        // The log lists 3 rows although only 2 gifts were seeded here, so the test checks rows 1
        // and 2 and leaves row 0 alone.
        Wait.until("gift log", () -> gifts.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(gifts, 1)).startsWith("送礼 | 跑车 | 300"));
        assertTrue(texts(row(gifts, 2)).startsWith("收礼 | 玫瑰 | 30"));

        // The tap goes straight to the page's view even though GiftActivity was started on top,
        // since that screen is never finished.
        tap(page, R.id.ll_like);
        LoveLookLiverActivity likes = next(page);
        RecyclerView fans = likes.findViewById(R.id.recycleview);
        Wait.until("who likes me", () -> fans.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(fans, 0)).contains("小鹿"));
    }

    @Test
    public void anotherUsersPageIsFollowedUnfollowedAndChattedWith() throws Exception {
        Backend backend = Session.logIn("1001");
        // the session the login screen leaves: the token in the common headers
        backend.store.user("1001").put("token", "tk1001page");
        // The same token is put in the store, in UserInfoUtils and in OkGo's common headers, so
        // the page's requests carry a token the backend knows for 1001.
        UserInfoUtils.setToken("tk1001page");
        com.lzy.okgo.model.HttpHeaders headers = new com.lzy.okgo.model.HttpHeaders();
        headers.put("token", "tk1001page");
        OkGo.getInstance().addCommonHeaders(headers);
        // The follow is seeded first, so the page opens already showing the followed state.
        backend.store.follow("1001", "5002", true);
        Screens.main(R.id.rb_home_shou);
        SearchHistoryActivity search = SearchTest.openSearch();
        SearchResultActivity result = SearchTest.results(search, "大山");
        // Result tab 4 is the user list, and its row 0 is the searched user.
        tap(row(SearchTest.tabList(result, 4), 0));
        DynamicActivity page = next(result);
        Wait.until("header", () -> "大山".equals(shown(page, R.id.tv_name)));
        assertEquals("已关注", shown(page, R.id.tv_focus));
        assertEquals("未知", shown(page, R.id.tv_location));
        // Opening another user's page records a visit from 1001 to 5002.
        assertTrue(backend.area(MeEndpoints.class).visits.stream()
                .anyMatch(v -> "1001".equals(v.get("visitor")) && "5002".equals(v.get("owner"))));

        // On the page itself, unfollowing toggles with a single tap and shows no confirm dialog.
        tap(page, R.id.fl_focus);
        Wait.until("unfollowed", () -> "关注".equals(shown(page, R.id.tv_focus)));
        assertTrue(!backend.store.isFollowing("1001", "5002"));
        tap(page, R.id.fl_focus);
        Wait.until("followed", () -> "已关注".equals(shown(page, R.id.tv_focus)));
        assertTrue(backend.store.isFollowing("1001", "5002"));

        // the IM connection dropped
        page.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("im_login").commit();
        // With im_login removed, the first chat tap only shows a toast while the IM login runs
        // again; the wait polls the stored flag until it reads "1". After that, a second tap
        // starts ChatActivity with the peer's id and nick name.
        tap(page, R.id.fl_chat);
        assertEquals("正在连接聊天服务，请稍后再试", toast());
        Wait.until("IM logged in", () -> "1".equals(UserInfoUtils.getUserInfo(page, "im_login")));
        tap(page, R.id.fl_chat);
        Intent chat = Screens.started(page);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("5002", chat.getStringExtra("peer_id"));
        assertEquals("大山", chat.getStringExtra("nick_name"));
    }

    @Test
    public void visitorsMustLogInAndAUserWithoutAnImIdCannotBeChattedWith() throws Exception {
        // Backend.start without Session.logIn leaves no logged-in user, so both the follow and the
        // chat tap start LoginActivity instead.
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class).putExtra("id", "5002");
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, intent).setup().get();
        Wait.until("header", () -> "大山".equals(shown(page, R.id.tv_name)));
        tap(page, R.id.fl_focus);
        assertEquals(LoginActivity.class.getName(), Screens.nextName(page));
        tap(page, R.id.fl_chat);
        assertEquals(LoginActivity.class.getName(), Screens.nextName(page));

        Session.logIn("1001");
        // im_login is preset to "1", so the refusal below comes from the empty id and not from the
        // IM state.
        UserInfoUtils.saveUserInfo(RuntimeEnvironment.getApplication(), "im_login", "1");
        // An empty id leaves the page with no profile: the chat tap shows the member-info error
        // toast and starts nothing.
        Intent noId = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class).putExtra("id", "");
        DynamicActivity broken = Robolectric.buildActivity(DynamicActivity.class, noId).setup().get();
        tap(broken, R.id.fl_chat);
        assertEquals("会员信息异常", toast());
        assertEquals("none", Screens.nextName(broken));
        // the likes row opens nothing while the page has no profile
        tap(broken, R.id.ll_like);
        assertEquals("none", Screens.nextName(broken));
    }
}
