/*
 * Drives the search flow in Robolectric: the history screen is built from a plain intent, a
 * keyword is typed and search tapped, and the result screen is built from the intent that search
 * started. The five result tabs are fragments in a ViewPager, so each tab's page and list are
 * reached through the pager adapter. Helpers build on one another: openSearch, then search, then
 * results, which adds next and a wait on the users tab. Each test logs in first, and the Backend
 * it gets supplies the hot words and stored posts the assertions compare with, and records the
 * requests sent.
 */
package com.alrolio.mo.posts;

import static com.alrolio.mo.posts.Screens.finishTo;
import static com.alrolio.mo.posts.Screens.next;
import static com.alrolio.mo.posts.Screens.postRow;
import static com.alrolio.mo.posts.Screens.row;
import static com.alrolio.mo.posts.Screens.tap;
import static com.alrolio.mo.posts.Screens.text;
import static com.alrolio.mo.posts.Screens.texts;
import static com.alrolio.mo.posts.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.home.search.SearchHistoryActivity;
import com.alrolio.mo.activity.home.search.SearchResultActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.PostEndpoints;

/** Search (SearchHistoryActivity, started by its intent) and its result tabs (SearchResultActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * setup takes the screen through create, start and resume, so its views and hot-word request
     * exist before a test reads them.
     */
    static SearchHistoryActivity openSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHistoryActivity.class);
        return Robolectric.buildActivity(SearchHistoryActivity.class, intent).setup().get();
    }

    /**
     * Types into the field and taps search, the path a user takes; the caller picks up the started
     * result screen with next.
     */
    static void search(SearchHistoryActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        tap(search, R.id.tv_search);
    }

    /** The page of a result tab (0 all, 1 pictures, 2 videos, 3 topics, 4 users). */
    static View tab(SearchResultActivity result, int i) {
        ViewPager pager = result.findViewById(R.id.vp_search);
        // The page is the root view of the fragment that getItem returns for position i, so a
        // fragment whose view is not made yet gives null here and the callers fail.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    static RecyclerView tabList(SearchResultActivity result, int i) {
        // Every listing tab keeps its items in a RecyclerView with the same id, so one lookup
        // serves any index.
        return tab(result, i).findViewById(R.id.recycler);
    }

    /** Searches from the search screen and waits for the result tabs to be filled. */
    static SearchResultActivity results(SearchHistoryActivity search, String keyword) {
        search(search, keyword);
        SearchResultActivity result = next(search);
        // Only the users tab (4) is waited on, so other tabs may still be loading on return; that
        // is why the tests wait again on each tab they read.
        Wait.until("results", () -> tabList(result, 4).getAdapter().getItemCount() > 0);
        return result;
    }

    @Test
    public void searchShowsHotWordsAndHistoryAndRefusesAnEmptyKeyword() throws Exception {
        Backend backend = Session.logIn("1001");
        SearchHistoryActivity search = openSearch();
        ViewGroup hot = search.findViewById(R.id.ftv_hot);
        // The hot words are child views read joined with " | "; the wait passes only when they
        // equal the backend's list joined the same way, in the same order.
        Wait.until("hot words", () -> texts(hot).equals(String.join(" | ", backend.area(PostEndpoints.class).hotWords)));

        // With the field empty, search must show the prompt toast and start nothing, which
        // nextName reports as "none".
        tap(search, R.id.tv_search);
        assertEquals("请输入要搜索的内容", toast());
        assertEquals("none", Screens.nextName(search));

        // Tapping the hot word at index 1 copies its text into the search field.
        tap(hot.getChildAt(1));
        assertEquals("唱歌", ((EditText) search.findViewById(R.id.et_search)).getText().toString());

        // Nine searches against a history that keeps eight, so the oldest keyword has to be
        // dropped.
        for (int i = 1; i <= 9; i++) {
            search(search, "词" + i);
        }
        // Each search started a result screen; the loop runs until started gives null, so no
        // leftover intent is taken as the next screen later.
        while (Screens.started(search) != null) {
            // the result screens asked for; the user comes back from the last one
        }
        // Coming back from the last result screen is delivered as a result carrying "kw"; the
        // history is read only after this step.
        shadowOf(search).receiveResult(new Intent(search, SearchResultActivity.class).putExtra("kw", "词9"), 0, null);
        ViewGroup history = search.findViewById(R.id.ftv_history);
        assertEquals(8, history.getChildCount());
        assertTrue(texts(history).contains("词9"));
        assertFalse(texts(history).contains("词1"));

        // The delete icon removes every history entry, leaving the group with no children.
        tap(search, R.id.iv_del);
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void resultTabsListPostsTopicsAndUsersWhichCanBeActedOnAndFiltered() throws Exception {
        Backend backend = Session.logIn("1001");
        SearchHistoryActivity search = openSearch();
        SearchResultActivity result = results(search, "大山");
        // The titles run all, pictures, videos, topics, users, the same order as the indexes
        // tab(result, i) takes.
        assertEquals("全部 | 图文 | 视频 | 话题 | 用户", texts(result.findViewById(R.id.tab_search)));

        RecyclerView all = tabList(result, 0);
        // Both matching posts are in the all tab; the pictures and videos tabs each hold one of
        // them, and the topics tab shows its empty notice instead of a list.
        Wait.until("all", () -> all.getAdapter().getItemCount() == 2);
        assertEquals("翻唱一首晴天", text(row(all, 0), R.id.tv_content));
        assertEquals("心情日记第10天", text(row(all, 1), R.id.tv_content));
        Wait.until("pictures", () -> tabList(result, 1).getAdapter().getItemCount() == 1);
        assertEquals("心情日记第10天", text(row(tabList(result, 1), 0), R.id.tv_content));
        Wait.until("videos", () -> tabList(result, 2).getAdapter().getItemCount() == 1);
        assertEquals("翻唱一首晴天", text(row(tabList(result, 2), 0), R.id.tv_content));
        Wait.until("topics", () -> texts(tab(result, 3)).contains("暂无相关动态"));

        // a post in a result tab is acted on like in any list
        tap(postRow(all, "翻唱一首晴天").findViewById(R.id.tv_admire));
        // The row is found again by its text inside the wait, since the like rebinds it; the
        // backend then has user 1001 liking post "2".
        Wait.until("liked", () -> "1".equals(text(postRow(all, "翻唱一首晴天"), R.id.tv_admire)));
        assertTrue(backend.area(PostEndpoints.class).isLiked("1001", "2"));

        RecyclerView users = tabList(result, 4);
        View user = row(users, 0);
        assertEquals("大山", text(user, R.id.tv_name));
        // Level and ID share one view, separated by four spaces.
        assertEquals("lv8    ID:5002", text(user, R.id.tv_level_id));
        tap(user.findViewById(R.id.tv_focus));
        // Row 0 is fetched anew on each check, because the follow button's text changes when the
        // row is rebound.
        Wait.until("followed", () -> "已关注".equals(text(row(users, 0), R.id.tv_focus)));
        assertTrue(backend.store.isFollowing("1001", "5002"));

        // the gender filter: women only, then men only
        tap(result, R.id.tv_base_menu);
        // The filter menu is the latest dialog; position 2 chooses women only and position 1 men
        // only.
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        filter.getListView().performItemClick(null, 2, 2);
        Wait.until("women", () -> texts(tab(result, 4)).contains("没有找到相关用户"));
        // The women filter sends sex "2" with page "1": a filter change loads the user list from
        // its first page.
        assertEquals("2", backend.last("/api/SearchMember").get("sex"));
        assertEquals("1", backend.last("/api/SearchMember").get("page"));
        tap(result, R.id.tv_base_menu);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // With men chosen, the single user row is back, and the pager still shows the users tab,
        // position 4.
        Wait.until("men", () -> users.getAdapter().getItemCount() == 1 && "大山".equals(text(row(users, 0), R.id.tv_name)));
        assertEquals(4, ((ViewPager) result.findViewById(R.id.vp_search)).getCurrentItem());

        // Returning to the search screen puts the searched keyword first in its history.
        finishTo(result, search);
        assertTrue(texts(search.findViewById(R.id.ftv_history)).startsWith("大山"));
    }

    @Test
    public void topicTabTakesTheChangesMadeInTheDetail() throws Exception {
        Backend backend = Session.logIn("1001");
        SearchHistoryActivity search = openSearch();
        search(search, "萌宠");
        // results is not used here, as it waits on the users tab; this test waits on the topics
        // tab instead.
        SearchResultActivity result = next(search);
        RecyclerView topics = tabList(result, 3);
        Wait.until("topic tab", () -> topics.getAdapter().getItemCount() > 0);
        String cat = "家里的猫在晒太阳";
        tap(postRow(topics, cat));
        com.alrolio.mo.activity.home.DynamicDetailActivity detail = next(result);
        RecyclerView detailList = detail.findViewById(R.id.recycler);
        // The detail counts as loaded once its first row shows a name.
        Wait.until("detail", () -> !text(row(detailList, 0), R.id.tv_name).isEmpty());
        tap(row(detailList, 0).findViewById(R.id.tv_admire));
        Wait.until("liked", () -> "1".equals(text(row(detailList, 0), R.id.tv_admire)));
        // Back is sent as a key event so the detail's own back handling runs before finishTo
        // returns to the result screen.
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        finishTo(detail, result);
        // The topic row shows the count of 1 from the detail, and the backend has user 1001 liking
        // post "3".
        assertEquals("1", text(postRow(topics, cat), R.id.tv_admire));
        assertTrue(backend.area(PostEndpoints.class).isLiked("1001", "3"));
    }

    @Test
    public void allTabTakesADetailResultAfterARefreshLeftFewerPosts() throws Exception {
        Backend backend = Session.logIn("1001");
        SearchResultActivity result = results(openSearch(), "大山");
        RecyclerView all = tabList(result, 0);
        Wait.until("all", () -> all.getAdapter().getItemCount() == 2);
        tap(postRow(all, "心情日记第10天"));
        com.alrolio.mo.activity.home.DynamicDetailActivity detail = next(result);
        RecyclerView detailList = detail.findViewById(R.id.recycler);
        Wait.until("detail", () -> !text(row(detailList, 0), R.id.tv_name).isEmpty());
        tap(row(detailList, 0).findViewById(R.id.tv_admire));
        Wait.until("liked", () -> "1".equals(text(row(detailList, 0), R.id.tv_admire)));
        // the list is refreshed to one post while the detail is open
        backend.store.posts.removeIf(p -> "翻唱一首晴天".equals(p.get("zone_content")));
        ((SmartRefreshLayout) tab(result, 0).findViewById(R.id.refresh)).autoRefresh();
        // The opened post was row 1 of two; after the refresh it is the only row, at 0, while the
        // detail is still open.
        Wait.until("refreshed", () -> all.getAdapter().getItemCount() == 1);
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        finishTo(detail, result);
        // After the detail returns, row 0 must still show the opened post.
        assertEquals("心情日记第10天", text(row(all, 0), R.id.tv_content));
    }
}
