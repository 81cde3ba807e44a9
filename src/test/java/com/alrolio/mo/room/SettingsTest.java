/*
 * Robolectric tests drive a voice room's settings sheets through the Rooms helpers and check each
 * tap against the backend's RoomEndpoints.Room state and against the extras of the screens it
 * starts. The owner test keeps one Room object across all its steps, so later checks see the
 * effects of earlier ones; for example, special is still 0 when the room settings screen opens.
 * The listener test works in another user's room and checks what a non-owner can and cannot see.
 * Screens left open are closed after every test.
 */
package com.alrolio.mo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.msg.TipOffsActivity;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.activity.SoundRoomSettingActivity;
import com.alrolio.sound.bean.CustomSetBean;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.RoomEndpoints;

/** Jobs 10 and 11: the owner's and a listener's settings sheets, charm display, online list, message sheet. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs after each test, even one that fails, so a room left open cannot carry into the next
     * test.
     */
    @After
    public void closeScreens() {
        Rooms.closeAll();
    }

    @Test
    public void ownerSwitchesScreenAndEffectsClearsCharmAndExits() throws Exception {
        Backend backend = Session.logIn("1001");
        // Seats user 4001 on seat 1 of room 1001 and gives them 50 charm before the room opens, so
        // the first display check has a known value: tv_meili1 reads "50".
        backend.area(RoomEndpoints.class).sit("1001", "4001", 1);
        backend.area(RoomEndpoints.class).room("1001").charm.put("4001", 50L);
        SoundLiveOnLineActivity room = Rooms.openOwn("小鹿");
        RoomEndpoints.Room state = Rooms.room(backend, "1001");
        Rooms.settle();
        assertEquals("50", Rooms.text(room, R.id.tv_meili1));

        Rooms.tap(room, R.id.sound_live_set_iv);
        View sheet = Rooms.sheet(room, "set");
        assertEquals("关闭我的礼物特效", Rooms.text(sheet, R.id.room_set_close_tx));
        assertEquals("关闭房间公屏", Rooms.text(sheet, R.id.room_set_close_gp));
        // Closing the public screen must set the room's screen to 0 and show the success toast. It
        // must also send a message under 8 whose last CustomSetBean carries screen 0. After that,
        // the message button is refused with a toast.
        Rooms.choose(room, "set", R.id.room_set_close_gp);
        Rooms.waitToast("设置成功");
        Rooms.settle();
        assertEquals(0, state.screen);
        List<String> told = Rooms.sent(8);
        assertEquals(0, new Gson().fromJson(told.get(told.size() - 1), CustomSetBean.class).getScreen());
        Rooms.tap(room, R.id.room_bottom_message);
        Rooms.waitToast("公屏被关闭");

        Rooms.tap(room, R.id.sound_live_set_iv);
        // The option's label has flipped now that the screen is closed, which shows the sheet
        // reads the current state each time it opens.
        assertEquals("打开房间公屏", Rooms.text(Rooms.sheet(room, "set"), R.id.room_set_close_gp));
        Rooms.choose(room, "set", R.id.room_set_close_tx);
        Rooms.settle();
        // Turning off the gift effects sets special to 0 while screen stays 0, so one switch does
        // not reset the other.
        assertEquals(0, state.special);
        assertEquals(0, state.screen);

        Rooms.tap(room, R.id.sound_live_set_iv);
        Rooms.tap(Rooms.sheet(room, "set").findViewById(R.id.room_clear_meili));
        Rooms.waitToast("魅力值已清除");
        // The displayed charm is polled rather than read once, because it changes only after the
        // clear is handled; the backend's charm map must also be empty.
        Wait.until("charm cleared", () -> "0".equals(Rooms.text(room, R.id.tv_meili1)));
        assertTrue(state.charm.isEmpty());
        Rooms.choose(room, "set", R.id.room_set_cancel_tv);

        Rooms.tap(room, R.id.sound_live_set_iv);
        Rooms.choose(room, "set", R.id.room_set_set);
        Intent settings = Rooms.started(room, SoundRoomSettingActivity.class);
        assertEquals("小鹿的房间", settings.getStringExtra("room_name"));
        assertEquals(1001, settings.getIntExtra("roomid", 0));
        // special arrives as 0, the value set by the effects switch earlier in this test; the
        // default of -1 tells a missing extra apart from it.
        assertEquals(0, settings.getIntExtra("special", -1));

        Rooms.tap(room, R.id.sound_live_set_iv);
        Rooms.choose(room, "set", R.id.room_set_jb);
        // The report screen gets the room owner's id, 1001, which here is the logged-in user.
        assertEquals("1001", Rooms.started(room, TipOffsActivity.class).getStringExtra("uid"));

        Rooms.tap(room, R.id.sound_live_set_iv);
        Rooms.choose(room, "set", R.id.room_set_exit);
        assertTrue(room.isFinishing());
        Rooms.settle();
        // Exiting as owner closes the live: nobody stays online, seat 1 goes back to uid "0", and
        // the TRTC instance has left its room.
        assertTrue("the live is closed", state.online.isEmpty());
        assertEquals("0", state.seat(1).uid);
        assertFalse(TRTCCloud.sharedInstance(room).isInRoom());
    }

    @Test
    public void listenerSheetCharmDisplayOnlineListAndMessages() throws Exception {
        Backend backend = Session.logIn("1001");
        SoundLiveOnLineActivity room = Rooms.joinListed("阿杰的房间", "阿杰");
        Rooms.settle();
        // The try makes sure the openMZ preference is removed even when an assertion in the charm
        // toggle fails, so it does not leak into later tests.
        try {
            Rooms.tap(room, R.id.room_bottom_more);
            assertEquals("关闭魅力值", Rooms.text(Rooms.sheet(room, "mz"), R.id.dialog_charm_tv));
            Rooms.choose(room, "mz", R.id.dialog_charm_iv);
            // Hiding charm must hide both ll_meili0 and ll_meili2; the next opening of the sheet
            // then offers "开启魅力值".
            Wait.until("charm hidden", () -> !Rooms.shows(room, R.id.ll_meili0) && !Rooms.shows(room, R.id.ll_meili2));
            Rooms.tap(room, R.id.room_bottom_more);
            assertEquals("开启魅力值", Rooms.text(Rooms.sheet(room, "mz"), R.id.dialog_charm_tv));
            Rooms.choose(room, "mz", R.id.dialog_charm_iv);
            Wait.until("charm shown", () -> Rooms.shows(room, R.id.ll_meili0) && Rooms.shows(room, R.id.ll_meili2));
        } finally {
            SPUtils.getInstance().remove("openMZ");
        }

        Rooms.tap(room, R.id.room_online_container);
        View online = Rooms.sheet(room, "online");
        // Waits for the online list in exactly this order; any extra or missing user fails the
        // match.
        Wait.until("the people", () -> Rooms.texts(online.findViewById(R.id.dialog_online_rv)).equals("阿杰 | 星语 | 阿木 | 小鹿"));
        Rooms.tapRow(online.findViewById(R.id.dialog_online_rv), "星语");
        // Tapping 星语's row opens DynamicActivity with 4001 as its id.
        assertEquals("4001", Rooms.started(room, DynamicActivity.class).getStringExtra("id"));
        Rooms.choose(room, "online", R.id.dialog_close_iv);

        Rooms.tap(room, R.id.room_bottom_message_tip);
        assertTrue(Rooms.sheet(room, "message").findViewById(R.id.message_dialog_fl) != null);
        Rooms.choose(room, "message", R.id.message_dialog_close_iv);

        Rooms.tap(room, R.id.sound_live_set_iv);
        View sheet = Rooms.sheet(room, "set2");
        // In the listener's set2 sheet, the public-screen and room-settings options are not
        // visible. The report carries the room's id, 1002, rather than the user's.
        assertFalse(sheet.findViewById(R.id.room_set_close_gp).getVisibility() == View.VISIBLE);
        assertFalse("room settings are for admins", sheet.findViewById(R.id.room_set_set).getVisibility() == View.VISIBLE);
        Rooms.choose(room, "set2", R.id.room_set_jb);
        assertEquals("1002", Rooms.started(room, TipOffsActivity.class).getStringExtra("uid"));

        Rooms.tap(room, R.id.sound_live_set_iv);
        Rooms.choose(room, "set2", R.id.room_set_exit);
        assertTrue(room.isFinishing());
        Rooms.settle();
        // A listener who leaves is removed from the room's online set while the owner 1002 stays,
        // unlike the owner's exit in the other test.
        assertFalse(Rooms.room(backend, "1002").online.contains("1001"));
        assertTrue("the owner stays", Rooms.room(backend, "1002").online.contains("1002"));
    }
}
