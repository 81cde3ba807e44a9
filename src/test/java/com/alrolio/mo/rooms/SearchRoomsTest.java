/*
 * Robolectric tests of room search from the home tab's search icon, checking the list, the toasts,
 * and the keyword and page that each /api/SearchLive request sends. The first test pages through
 * one keyword by pulling the list up and then starts over with a new keyword. The second test
 * covers a keyword with no match and then a search that finds rooms.
 */
package com.alrolio.mo.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.home.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/** Searching rooms from the home tab's search icon, page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchRoomsTest {

    @Test
    public void keywordListsMatchingRoomsPageByPage() throws Exception {
        Backend backend = Session.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sound_search_iv).performClick();
        SearchActivity search = Ui.next(main, SearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.search_room_rv);

        // Tapping search with an empty keyword gives only this toast.
        assertEquals("请输入要搜索的内容", Ui.toastAfter(() -> search.findViewById(R.id.search_room_tv).performClick()));

        search(search, "歌友会");
        // A first page holds ten rooms, so the eleventh match appears only on the next page.
        Wait.until("the first page", () -> rv.getAdapter().getItemCount() == 10);
        assertEquals("歌友会", backend.last("/api/SearchLive").get("search"));
        assertEquals("歌友会1 | ID 3001 | 只唱老歌", Ui.texts(Ui.row(rv, "歌友会1")));
        assertFalse(Ui.texts(rv).contains("歌友会11"));

        View smart = search.findViewById(R.id.search_smart);
        // A drag of -600 starts near the bottom of the refresh layout and moves up, which asks for
        // the next page; here it adds one room, for eleven in all.
        Ui.drag(smart, -600);
        Wait.until("the second page", () -> rv.getAdapter().getItemCount() == 11);
        assertEquals("2", backend.last("/api/SearchLive").get("page"));
        assertEquals("歌友会11 | ID 3011 | 一起唱歌", Ui.texts(Ui.row(rv, "歌友会11")));

        // no third page: its message, and no more pulling up
        String end = Ui.toastAfter(() -> Ui.drag(smart, -600));
        // A pull-up that finds no further page shows this toast.
        assertEquals("没有更多房间了", end);
        int asked = backend.requests.size();
        Ui.drag(smart, -600);
        // After the last page, pulling up sends no request, so the request count stays the same.
        assertEquals(asked, backend.requests.size());

        // a new keyword starts again at its first page: by room id
        search(search, "3012");
        // A new keyword replaces the list and asks for page 1 again, so a keyword that matches one
        // room id gives one row.
        Wait.until("the room of that id", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("1", backend.last("/api/SearchLive").get("page"));
        assertEquals("深夜电台 | ID 3012 | 陪你入睡", Ui.texts(rv));
    }

    @Test
    public void keywordWithoutRoomsShowsItsMessage() throws Exception {
        Session.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sound_search_iv).performClick();
        SearchActivity search = Ui.next(main, SearchActivity.class);
        search(search, "不存在的房间");
        TextView hint = search.findViewById(R.id.tv_base_hint);
        Wait.until("the empty result", () -> hint.isShown());
        // A search with no match shows the hint and leaves the list empty.
        assertEquals("没有找到相关房间", hint.getText().toString());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.search_room_rv)).getAdapter().getItemCount());

        search(search, "电台");
        // The next search that finds rooms hides the hint again.
        Wait.until("the results", () -> !hint.isShown());
        assertTrue(Ui.texts(search.findViewById(R.id.search_room_rv)).contains("深夜电台"));
    }

    private static void search(SearchActivity search, String keyword) {
        ((TextView) search.findViewById(R.id.search_room_et)).setText(keyword);
        search.findViewById(R.id.search_room_tv).performClick();
    }
}
