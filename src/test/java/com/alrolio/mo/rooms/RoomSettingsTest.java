/*
 * Robolectric tests that log in as user 1001, open that user's own room from the home tab and act
 * on it as the owner would. They cover editing and saving the room settings, listing and removing
 * the room's people, and opening the listener list from an empty seat. Each test checks both what
 * the screens show and what the backend records in its room data and request log. ownRoom must run
 * before openSettings, since the settings are reached only from the room screen that ownRoom
 * returns. The tall screen qualifier keeps every list row laid out, so Ui.row can find rows
 * without scrolling.
 */
package com.alrolio.mo.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.sound.activity.AdminListActivity;
import com.alrolio.sound.activity.OnlineAudienceActivity;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.activity.SoundRoomSettingActivity;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.Backend;
import backend.RoomEndpoints;

/** Jobs 6, 7 and 8: the owner's room settings, the room's people, and the listeners to invite to a seat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RoomSettingsTest {

    @Test
    public void settingsAreSavedAndTheRoomShowsThem() throws Exception {
        Backend backend = Session.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SoundLiveOnLineActivity room = ownRoom(main);

        SoundRoomSettingActivity settings = openSettings(room);
        // The settings open with the room's current values: the seeded name, no password, the gift
        // switch on and the other switch off.
        assertEquals("小鹿的房间", text(settings, R.id.room_set_name_et));
        assertEquals("", text(settings, R.id.room_set_paw_et));
        assertTrue(checked(settings, R.id.room_set_sb_gift));
        assertFalse(checked(settings, R.id.room_set_sb_yinxiao));
        RecyclerView labels = settings.findViewById(R.id.room_set_tab_rv);
        // The label list fills after its data arrives, so the test waits for it rather than
        // reading it at once.
        Wait.until("the labels", () -> Ui.texts(labels).equals("推荐 | 交友 | 电台"));

        type(settings, R.id.room_set_name_et, "");
        // Saving with an empty name stops at this toast, and the screen stays open.
        assertEquals("请输入房间名称", Ui.toastAfter(() -> Ui.tap(settings.findViewById(R.id.room_set_save))));

        type(settings, R.id.room_set_name_et, "小鹿的电台");
        type(settings, R.id.room_set_paw_et, "6666");
        type(settings, R.id.room_set_hua_ti_et, "睡前故事");
        Ui.row(labels, "电台").performClick();
        // The chosen label is the one shown disabled, so picking 电台 disables its row and enables
        // the row that was chosen before.
        Wait.until("the chosen label", () -> !Ui.find(labels, "电台").isEnabled() && Ui.find(labels, "推荐").isEnabled());
        Ui.tap(settings.findViewById(R.id.room_set_sb_gift));
        // Each tap flips its switch: after these two the gift switch is off and the other is on.
        Ui.tap(settings.findViewById(R.id.room_set_sb_yinxiao));
        assertEquals("设置成功", Ui.toastAfter(() -> Ui.tap(settings.findViewById(R.id.room_set_save))));
        // A successful save closes the settings screen.
        assertTrue(settings.isFinishing());

        RoomEndpoints.Room saved = backend.area(RoomEndpoints.class).rooms.get("1001");
        // The room record under the owner's id now holds the new name, password, topic and label.
        assertEquals(Arrays.asList("小鹿的电台", "6666", "睡前故事", "电台"), Arrays.asList(saved.title, saved.pwd, saved.topic, saved.lcname));
        // The switches are saved as numbers: gift off gives special 0 here, and gift on gives
        // special 1 after the second save; the other switch on gives quality 1.
        assertEquals(0, saved.special);
        assertEquals(1, saved.quality);
        Wait.until("the room's new name", () -> "小鹿的电台".equals(text(room, R.id.sound_live_title_tv)));
        assertEquals("电台", text(room, R.id.sound_live_chat_type));
        assertEquals("睡前故事", text(room, R.id.sound_live_chat_type2));
        // A room with a non-empty password shows the lock icon.
        assertTrue("locked", room.findViewById(R.id.sound_live_suo_iv).isShown());

        // the room now shows in its label's category, the next time the home tab loads
        RecyclerView radio = RoomListTest.rooms(Robolectric.buildActivity(MainActivity.class).setup().get(), "3");
        // A fresh MainActivity is built so that the home tab loads its room list again.
        Wait.until("the own room listed", () -> Ui.texts(radio).contains("小鹿的电台"));

        // the settings open with what was saved; an empty password unlocks the room
        SoundRoomSettingActivity again = openSettings(room);
        assertEquals("6666", text(again, R.id.room_set_paw_et));
        assertEquals("睡前故事", text(again, R.id.room_set_hua_ti_et));
        assertFalse(checked(again, R.id.room_set_sb_gift));
        assertTrue(checked(again, R.id.room_set_sb_yinxiao));
        RecyclerView labels2 = again.findViewById(R.id.room_set_tab_rv);
        // The wait first checks for a non-null row, because the label rows appear only after the
        // list loads.
        Wait.until("the saved label", () -> Ui.find(labels2, "电台") != null && !Ui.find(labels2, "电台").isEnabled());
        // a switch slid over, not tapped, is saved as it shows
        ((CompoundButton) again.findViewById(R.id.room_set_sb_gift)).setChecked(true);
        type(again, R.id.room_set_paw_et, "");
        assertEquals("设置成功", Ui.toastAfter(() -> Ui.tap(again.findViewById(R.id.room_set_save))));
        // `saved` is not looked up again, so the record is updated in place; an emptied password
        // is stored as "0".
        assertEquals("0", saved.pwd);
        assertEquals(1, saved.special);
        Wait.until("unlocked", () -> !room.findViewById(R.id.sound_live_suo_iv).isShown());
    }

    @Test
    public void roomPeopleListAndRemovingOne() throws Exception {
        Backend backend = Session.logIn("1001");
        RoomEndpoints.Room own = backend.area(RoomEndpoints.class).room("1001");
        // The admins are added before the app starts, so the people list loads them on its first
        // request.
        own.admins.addAll(Arrays.asList("3001", "3002"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SoundRoomSettingActivity settings = openSettings(ownRoom(main));
        Ui.tap(settings.findViewById(R.id.room_set_black_fl));
        AdminListActivity people = Ui.next(settings, AdminListActivity.class);
        RecyclerView rv = people.findViewById(R.id.admin_rv);
        // There is one row per admin, so two rows here.
        Wait.until("the room's people", () -> rv.getChildCount() == 2);
        assertEquals("ID 3001 | LV25 | 移除", Ui.texts(Ui.row(rv, "ID 3001")));
        assertEquals("ID 3002 | LV8 | 移除", Ui.texts(Ui.row(rv, "ID 3002")));

        assertEquals("已移除房管", Ui.toastAfter(() -> Ui.row(rv, "ID 3002").findViewById(R.id.room_admin_remove_tv).performClick()));
        assertEquals(Arrays.asList("3001"), Arrays.asList(own.admins.toArray()));
        // The removal request carries the room id, and the backend drops only the removed user
        // from the admin set.
        assertEquals("1001", backend.last("/api/Live/clean_live_house_people").get("roomid"));
        Wait.until("the row goes", () -> rv.getChildCount() == 1);

        // removed meanwhile (by the owner in the room): the stand-in refuses and the row stays
        own.admins.clear();
        Ui.row(rv, "ID 3001").findViewById(R.id.room_admin_remove_tv).performClick();
        // Counting the requests to that path waits for this second removal to be sent, after the
        // first one.
        Wait.until("the refusal", () -> backend.requests.stream().filter(r -> r.path.endsWith("clean_live_house_people")).count() == 2);
        Wait.until("settled", () -> true);
        // A refused removal leaves the row in place, so one row is still shown.
        assertEquals(1, rv.getChildCount());
    }

    @Test
    public void emptySeatInviteListsTheRoomsListeners() throws Exception {
        Backend backend = Session.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SoundLiveOnLineActivity room = ownRoom(main);
        backend.area(RoomEndpoints.class).enter("1001", "3002");
        // The two listeners enter after the owner's room has opened.
        backend.area(RoomEndpoints.class).enter("1001", "3004");
        Ui.tap(room.findViewById(R.id.head_iv3));
        // Tapping an empty seat opens a dialog fragment tagged "bottom" that holds the invite
        // item.
        View sheet = Ui.fragment(room.getSupportFragmentManager(), android.support.v4.app.DialogFragment.class,
                f -> "bottom".equals(f.getTag())).getView();
        sheet.findViewById(R.id.sound_bottom_invite_tv).performClick();
        // The invite intent is only read here, and the next line builds the listener screen from
        // it.
        Intent invite = Ui.started(room);
        assertEquals("1001", invite.getStringExtra("roomid"));
        OnlineAudienceActivity audience = Robolectric.buildActivity(OnlineAudienceActivity.class, invite).setup().get();
        RecyclerView rv = audience.findViewById(R.id.rv_audience);
        // The list shows three rows: the owner and the two listeners who entered.
        Wait.until("the listeners", () -> rv.getChildCount() == 3);
        assertEquals("1001", backend.last("/api/Live/roomidpeo").get("roomid"));
        assertEquals("小鹿 | 小雨 | 糖糖", Ui.texts(rv));
    }

    /** The user's own room, from the home tab's room icon, once it shows its seats. */
    private static SoundLiveOnLineActivity ownRoom(MainActivity main) {
        // Both resets touch state that outlives one test in the same process, so every test's room
        // opens from the same starting point.
        TRTCCloud.resetForTest();
        SoundLiveOnLineActivity.lastRoom = -1;
        Ui.tap(main.findViewById(R.id.sound_home_iv));
        SoundLiveOnLineActivity room = Ui.next(main, SoundLiveOnLineActivity.class);
        // The room is returned only once its title has loaded.
        Wait.until("the room's title", () -> "小鹿的房间".equals(text(room, R.id.sound_live_title_tv)));
        return room;
    }

    /** The room's settings sheet, then its "room settings" item. */
    private static SoundRoomSettingActivity openSettings(SoundLiveOnLineActivity room) {
        Ui.tap(room.findViewById(R.id.sound_live_set_iv));
        View sheet = Ui.fragment(room.getSupportFragmentManager(), android.support.v4.app.DialogFragment.class,
                f -> "set".equals(f.getTag())).getView();
        // The settings sheet is the dialog fragment tagged "set"; its room_set_set item opens the
        // settings screen.
        sheet.findViewById(R.id.room_set_set).performClick();
        return Ui.next(room, SoundRoomSettingActivity.class);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static boolean checked(android.app.Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }
}
