/*
 * Tests the ranking sheet opened inside a room. enter gets into room 1002 from its home-tab card.
 * The sheet's child fragments are SubRankRoomLeftFragment for contribution and
 * SubRankRoomRightFragment for charm, one per period given in param1. list waits for a period's
 * rows, and column joins one field across all rows for comparison. The follow buttons change the
 * store's follow table, which the test reads back and also edits directly to force a refusal.
 */
package com.alrolio.mo.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.fragment.SubRankRoomLeftFragment;
import com.alrolio.sound.fragment.SubRankRoomRightFragment;
import com.alrolio.sound.view.RoomRankingBottomDialog;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/** A room's contribution and charm rankings, following a ranked user from a row, and the row's avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RoomRankingTest {

    @Test
    public void roomRankingsFollowAndProfile() throws Exception {
        Backend backend = Session.logIn("1001");
        Gifts.given(backend.store);
        // 1001 already follows 3004 before entering, so 糖糖's row starts as 已关注.
        backend.store.follow("1001", "3004", true);
        SoundLiveOnLineActivity room = enter();
        room.findViewById(R.id.sound_room_pai).performClick();
        RoomRankingBottomDialog sheet = Ui.fragment(room.getSupportFragmentManager(), RoomRankingBottomDialog.class, f -> true);
        // The period tabs are taken from the parent fragment of a contribution page.
        TabLayout periods = Ui.fragment(sheet.getChildFragmentManager(), SubRankRoomLeftFragment.class, f -> true)
                .getParentFragment().getView().findViewById(R.id.tb);

        RecyclerView day = list(sheet, SubRankRoomLeftFragment.class, "1", "麦霸阿明");
        assertEquals("1002", backend.last("/api/Live/live_ranking_bution").get("roomid"));
        // Only gifts given in room 1002 count. 3003's 200 was given in room 3001, so 大熊 is absent,
        // leaving 600, 300, 100 and 50.
        assertEquals("送出600钻石 ; 送出300钻石 ; 送出100钻石 ; 送出50钻石", column(day, R.id.tv_sendmoney));
        assertEquals("麦霸阿明 ; 小雨 ; 糖糖 ; 小鹿", column(day, R.id.tv_name));
        assertEquals("关注 ; 关注 ; 已关注 ; 关注", column(day, R.id.tv_at));

        // follow and unfollow from a row: the stand-in's follow changes, the row follows it
        View xiaoyu = Ui.row(day, "小雨");
        assertEquals("关注成功", Ui.toastAfter(() -> xiaoyu.findViewById(R.id.tv_at).performClick()));
        assertTrue(backend.store.isFollowing("1001", "3002"));
        // The toast comes first and the label changes after it, so the label is waited for.
        Wait.until("followed", () -> "已关注".equals(at(day, "小雨")));
        assertEquals("取消关注成功", Ui.toastAfter(() -> Ui.row(day, "小雨").findViewById(R.id.tv_at).performClick()));
        assertFalse(backend.store.isFollowing("1001", "3002"));
        Wait.until("unfollowed", () -> "关注".equals(at(day, "小雨")));

        // one's own row does nothing; a follow the stand-in refuses (made elsewhere meanwhile) is told
        int asked = backend.requests.size();
        Ui.row(day, "小鹿").findViewById(R.id.tv_at).performClick();
        Wait.until("nothing", () -> true);
        assertEquals(asked, backend.requests.size());
        // The follow is made in the store without the row knowing, so the row still offers 关注 and
        // the follow the tap asks for is refused.
        backend.store.follow("1001", "3001", true);
        assertEquals("关注失败", Ui.toastAfter(() -> Ui.row(day, "麦霸阿明").findViewById(R.id.tv_at).performClick()));
        // After a refusal, the label stays unchanged.
        assertEquals("关注", at(day, "麦霸阿明"));

        // the avatar opens the user's page
        Ui.row(day, "糖糖").findViewById(R.id.riv).performClick();
        Intent profile = Ui.started(room);
        assertEquals(DynamicActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("3004", profile.getStringExtra("id"));

        periods.getTabAt(1).select();
        RecyclerView week = list(sheet, SubRankRoomLeftFragment.class, "2", "小雨");
        assertEquals("小雨 ; 麦霸阿明 ; 糖糖 ; 小鹿", column(week, R.id.tv_name));
        // The week adds 3002's 1200 to its 300, making 1500 and moving 小雨 to the top.
        assertEquals("送出1500钻石", column(week, R.id.tv_sendmoney).split(" ; ")[0]);
        periods.getTabAt(2).select();
        // The month matches the week, because 3006's gift was given in room 3001 and 3007's is
        // older than a month.
        assertEquals("小雨 ; 麦霸阿明 ; 糖糖 ; 小鹿", column(list(sheet, SubRankRoomLeftFragment.class, "3", "小雨"), R.id.tv_name));

        // the charm page: what the room's users received
        Ui.find(sheet.getView().findViewById(R.id.pop_room_tab), "房间魅力榜").performClick();
        RecyclerView charmDay = list(sheet, SubRankRoomRightFragment.class, "1", "阿杰");
        assertEquals("1002", backend.last("/api/Live/live_ranking_charm").get("roomid"));
        // Room 1002's charm is what 1002 received there: 600 + 300 + 100 + 50 = 1050 for the day,
        // plus 1200 for the week, making 2250.
        assertEquals("收获1050钻石", column(charmDay, R.id.tv_sendmoney));
        assertEquals("收获2250钻石", column(list(sheet, SubRankRoomRightFragment.class, "2", "阿杰"), R.id.tv_sendmoney));

        sheet.getView().findViewById(R.id.dialog_close_iv).performClick();
        // The sheet counts as closed once it is no longer added.
        Wait.until("the sheet closes", () -> !sheet.isAdded());
    }

    /** Into 阿杰's room from its card on the home tab. */
    private static SoundLiveOnLineActivity enter() {
        // Clears static state shared between tests before a room is entered.
        TRTCCloud.resetForTest();
        SoundLiveOnLineActivity.lastRoom = -1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rooms = RoomListTest.rooms(main, "1");
        Wait.until("the rooms", () -> rooms.getAdapter().getItemCount() > 1);
        Ui.row(rooms, "阿杰的房间").performClick();
        SoundLiveOnLineActivity room = Ui.next(main, SoundLiveOnLineActivity.class);
        // Entering counts as done once the owner's name shows, which needs the room's seats to
        // have loaded.
        Wait.until("the room's seats", () -> "阿杰".equals(((TextView) room.findViewById(R.id.sound_live_user_name)).getText().toString()));
        return room;
    }

    /** The list of one period (status_date) of a ranking page, once its first row shows a name. */
    private static RecyclerView list(RoomRankingBottomDialog sheet, Class<? extends Fragment> page, String period, String first) {
        // Each page fragment is chosen by its param1 period, and its list is the view
        // R.id.recyclve.
        Fragment f = Ui.fragment(sheet.getChildFragmentManager(), page, p -> period.equals(p.getArguments().getString("param1")));
        RecyclerView rv = f.getView().findViewById(R.id.recyclve);
        // Waits for a first row containing the expected name, so an empty list or one from another
        // period is not read.
        Wait.until("the " + period + " list", () -> rv.getChildCount() > 0 && Ui.texts(rv.getChildAt(0)).contains(first));
        return rv;
    }

    private static String at(RecyclerView rv, String name) {
        // Reads the follow label of the row that shows the given name.
        return ((TextView) Ui.row(rv, name).findViewById(R.id.tv_at)).getText().toString();
    }

    /** One view's text in each row, " ; " between them. */
    private static String column(RecyclerView rv, int id) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only attached rows are read, which relies on the tall screen laying out all of them.
            sb.append(i == 0 ? "" : " ; ").append(((TextView) rv.getChildAt(i).findViewById(id)).getText());
        }
        return sb.toString();
    }
}
