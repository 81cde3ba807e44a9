/*
 * Checks the contribution and charm rankings of the rank tab. Each ranking page holds its day,
 * week and month views as child fragments, hiding all but the chosen one. The tests switch period
 * with the radio buttons and wait until the visible child shows an expected first place. They then
 * compare its top three and list rows with the gifts given to the backend store. The charm test
 * also covers a gift given after loading, a pull-to-refresh, and a refresh reply that fails after
 * the screen is destroyed.
 */
package com.alrolio.mo.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.sound.fragment.NewRank2Fragment;
import com.alrolio.sound.fragment.NewRankingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

import backend.Backend;
import backend.Req;
import backend.RoomEndpoints;

/** The rank tab's contribution and charm rankings, by day, week and month, from the gifts the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RankingsTest {

    @Test
    public void contributionRankingByDayWeekAndMonth() throws Exception {
        Backend backend = Session.logIn("1001");
        Gifts.given(backend.store);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the rank tab button makes the ranking pages before they are looked up.
        main.findViewById(R.id.rb_home_fen).performClick();
        // Contribution is the page whose param2 is "1".
        NewRank2Fragment contribution = rankPage(main, "1");

        View day = shown(contribution, "麦霸阿明");
        // The day period sends status_date "1" and the week sends "2".
        assertEquals("1", backend.last("/api/Live/live_ranking_all").get("status_date"));
        // Each place reads as name and value; each row reads as rank, name, kind of value and
        // value.
        assertEquals("麦霸阿明 贡献值600 | 小雨 贡献值300 | 大熊 贡献值200", top3(day));
        assertEquals("4 | 糖糖 | 贡献值 | 100 ; 5 | 小鹿 | 贡献值 | 50", rows(day));

        contribution.getView().findViewById(R.id.rb_time2).performClick();
        View week = shown(contribution, "小雨");
        assertEquals("2", backend.last("/api/Live/live_ranking_all").get("status_date"));
        assertEquals("小雨 贡献值1500 | 麦霸阿明 贡献值600 | 大熊 贡献值200", top3(week));
        assertEquals("4 | 糖糖 | 贡献值 | 100 ; 5 | 小鹿 | 贡献值 | 50 ; 6 | 夜猫子 | 贡献值 | 50", rows(week));

        contribution.getView().findViewById(R.id.rb_time3).performClick();
        View month = shown(contribution, "老K");
        assertEquals("老K 贡献值4800 | 小雨 贡献值1500 | 麦霸阿明 贡献值600", top3(month));
        // Only the start of the month list is checked.
        assertTrue(rows(month).startsWith("4 | 大熊 | 贡献值 | 200 ; 5 | 糖糖"));

        // the first place and a row open their users' pages
        month.findViewById(R.id.tab2).performClick();
        // The middle place (tab2) is rank 1 and opens that user's page, whose id is read from the
        // started intent.
        assertEquals("3006", Ui.started(main).getStringExtra("id"));
        // A list row opens the dynamic screen instead.
        Ui.row(month.findViewById(R.id.recycleview), "大熊").performClick();
        assertEquals(DynamicActivity.class.getName(), Ui.started(main).getComponent().getClassName());
    }

    @Test
    public void charmRankingFollowsNewGiftsAndAnEmptyPlaceIsToCome() throws Exception {
        Backend backend = Session.logIn("1001");
        Gifts.given(backend.store);
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        main.findViewById(R.id.rb_home_fen).performClick();
        rankPage(main, "1");
        View titles = main.findViewById(R.id.magic_indicator);
        // The charm title is waited for before the tap, since the indicator fills its titles
        // later.
        Wait.until("the titles", () -> Ui.texts(titles).contains("魅力榜"));
        Ui.find(titles, "魅力榜").performClick();
        NewRank2Fragment charm = rankPage(main, "2");

        View day = shown(charm, "阿杰");
        assertEquals("1", backend.last("/api/Live/live_ranking_play").get("status_date"));
        // The day has only two charm places, so the third is empty and top3 ends with " | ".
        assertEquals("阿杰 魅力值1050 | 麦霸阿明 魅力值200 | ", top3(day));
        // Tapping the empty third place shows a toast and opens no page.
        assertEquals("敬请期待", Ui.toastAfter(() -> day.findViewById(R.id.tab3).performClick()));
        day.findViewById(R.id.tab1).performClick();
        assertEquals("3001", Ui.started(main).getStringExtra("id"));

        charm.getView().findViewById(R.id.rb_time2).performClick();
        View week = shown(charm, "阿杰");
        assertEquals("阿杰 魅力值2250 | 麦霸阿明 魅力值250 | ", top3(week));
        charm.getView().findViewById(R.id.rb_time3).performClick();
        View month = shown(charm, "麦霸阿明");
        assertEquals("麦霸阿明 魅力值5050 | 阿杰 魅力值2250 | ", top3(month));

        // a gift given now: pulling the day's ranking down shows it
        backend.area(RoomEndpoints.class).giveFrom("3012", "3001", "4", 5, "3012");
        // The day view found earlier is reused, and a downward drag of 600 on its refresh layout
        // reloads it.
        charm.getView().findViewById(R.id.rb_time1).performClick();
        Ui.drag(day.findViewById(R.id.swip), 600);
        Wait.until("the new first place", () -> top3(day).startsWith("主播小夏 魅力值6000"));
        // The new gift puts its receiver first at 6000, and the earlier two move down to second
        // and third.
        assertEquals("主播小夏 魅力值6000 | 阿杰 魅力值1050 | 麦霸阿明 魅力值200", top3(day));

        // a refresh that fails once the screen is gone is passed over
        CountDownLatch gone = new CountDownLatch(1);
        // The route blocks until the latch opens and then fails, so the failed reply arrives only
        // after the shell is destroyed.
        backend.route("/api/Live/live_ranking_play", r -> {
            gone.await();
            throw new IllegalStateException("the ranking is down");
        });
        // The last recorded request is kept so a newly recorded one can be told apart by identity.
        Req before = backend.last("/api/Live/live_ranking_play");
        Ui.drag(day.findViewById(R.id.swip), 600);
        Wait.until("the refresh is sent", () -> backend.last("/api/Live/live_ranking_play") != before);
        // The shell is destroyed before the latch is released; the test passes if handling the
        // failed reply throws nothing.
        shell.pause().stop().destroy();
        gone.countDown();
        Wait.forReplies();
    }

    /** The first three places: rank 1 in the middle (tab2), 2 on the left (tab1), 3 on the right (tab3). */
    private static String top3(View page) {
        // Places are read in rank order, not layout order: rank 1 uses the ids ending in 1, rank 2
        // tv_nickname and tv_meili2, rank 3 those ending in 3.
        return place(page, R.id.tv_nickname1, R.id.tv_meili1) + " | " + place(page, R.id.tv_nickname, R.id.tv_meili2)
                + " | " + place(page, R.id.tv_nickname3, R.id.tv_meili3);
    }

    private static String place(View page, int name, int value) {
        TextView v = page.findViewById(value);
        // The value is added only when its view is shown, and trim drops the space, so an empty
        // place gives "".
        return (((TextView) page.findViewById(name)).getText() + (v.isShown() ? " " + v.getText() : "")).trim();
    }

    /** The list below the first three: each row's rank, name, kind of value and value. */
    private static String rows(View page) {
        RecyclerView rv = page.findViewById(R.id.recycleview);
        StringBuilder sb = new StringBuilder();
        // Only laid-out children are read, not adapter items; the 2000dp-high screen set in
        // @Config leaves room for all rows.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            sb.append(i == 0 ? "" : " ; ");
            for (int id : new int[] {R.id.tv_order, R.id.name, R.id.tv_value, R.id.votes}) {
                sb.append(id == R.id.tv_order ? "" : " | ").append(((TextView) row.findViewById(id)).getText());
            }
        }
        return sb.toString();
    }

    /** The ranking page of the tab shown (param2 "1" contribution, "2" charm). */
    private static NewRank2Fragment rankPage(MainActivity main, String type) {
        // Of the NewRank2Fragment pages attached, the one of this type that the pager is showing
        // is picked.
        return Ui.fragment(main.getSupportFragmentManager(), NewRank2Fragment.class,
                f -> type.equals(f.getArguments().getString("param2")) && f.getUserVisibleHint());
    }

    /** The period shown now (the one not hidden), once its first place shows a name. */
    private static View shown(NewRank2Fragment host, String first) {
        View[] page = new View[1];
        // The last visible period child is kept, and the wait ends only when its first place
        // matches, so a page still showing the previous period is never returned.
        Wait.until("first place " + first, () -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof NewRankingFragment && !f.isHidden() && f.getView() != null) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null && first.equals(((TextView) page[0].findViewById(R.id.tv_nickname1)).getText().toString());
        });
        return page[0];
    }
}
