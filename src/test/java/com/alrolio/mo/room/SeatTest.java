/*
 * Covers seats: a listener taking, moving and leaving seats, the owner locking, mic-banning and
 * moving, admin and kick on another user, and the bottom-bar mic and mute-all buttons. Each action
 * is checked against the backend's seat record, the seat views and the custom command it sends.
 * Seat fields are strings: `seat` "0" locked and "1" open, `mike` "0" banned, `showanim` "1" mic
 * open, and `uid` "0" empty. Commands seen: 1 seat taken, 2 seat left, 4 mic ban, 5 lock, 13 mic
 * notice, 18 and 19 admin added and removed.
 */
package com.alrolio.mo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.sound.activity.OnlineAudienceActivity;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;
import backend.Req;
import backend.RoomEndpoints;

/** Seats, one's own mic and muting all, and the ban notice. */
@RunWith(RobolectricTestRunner.class)
public class SeatTest {

    @After
    public void closeScreens() {
        Rooms.closeAll();
    }

    @Test
    public void listenerTakesMovesAndLeavesASeat() throws Exception {
        Backend backend = Session.logIn("1001");
        RoomEndpoints.Room state = backend.area(RoomEndpoints.class).room("1002");
        // Locks seat 5 before joining, so a tap on it must not request a seat.
        state.seat(5).seat = "0";
        SoundLiveOnLineActivity room = Rooms.joinListed("阿杰的房间", "阿杰");
        Rooms.settle();

        Rooms.tap(room, R.id.head_iv3);
        Wait.until("on seat 3", () -> "小鹿".equals(Rooms.text(room, R.id.tv33)));
        Rooms.settle();
        Req take = backend.last("/api/Live/toseat");
        // A first seat is requested with `key` "null" and `tokey` "3"; a later move sends the old
        // seat as `key`.
        assertEquals(Arrays.asList("null", "3"), Arrays.asList(take.get("key"), take.get("tokey")));
        assertEquals("1001", state.seat(3).uid);
        assertTrue(Rooms.shows(room, R.id.room_bottom_face_iv) && Rooms.shows(room, R.id.room_bottom_mic_iv));
        assertEquals(Arrays.asList("上麦"), Rooms.sent(1));

        Rooms.tap(room, R.id.head_iv5);
        Rooms.after(500);
        // Same request object means no new `/api/Live/toseat` call was made.
        assertTrue("a locked seat is not taken", backend.last("/api/Live/toseat") == take);

        Rooms.tap(room, R.id.head_iv6);
        Wait.until("moved to seat 6", () -> "小鹿".equals(Rooms.text(room, R.id.tv66)));
        Rooms.settle();
        assertEquals("号", Rooms.text(room, R.id.tv33));
        assertEquals("3", backend.last("/api/Live/toseat").get("key"));
        assertEquals("1001", state.seat(6).uid);

        Rooms.tap(room, R.id.head_iv6);
        View down = Rooms.sheet(room, "down");
        // On one's own seat the cut-mic option is hidden; only leaving the seat is offered.
        assertEquals(View.INVISIBLE, down.findViewById(R.id.user_cut_mike_fl).getVisibility());
        Rooms.choose(room, "down", R.id.user_cut_down_mai_fl);
        Rooms.settle();
        Wait.until("off the seat", () -> "号".equals(Rooms.text(room, R.id.tv66)));
        assertEquals("0", state.seat(6).uid);
        assertFalse(Rooms.shows(room, R.id.room_bottom_mic_iv));
        assertEquals(Arrays.asList("下麦"), Rooms.sent(2));

        // Off the seats, tapping another user's seat offers a gift rather than a seat.
        Rooms.tap(room, R.id.head_iv2);
        assertNotNull("another's seat opens the gift sheet", Rooms.sheet(room, "gift"));
    }

    @Test
    public void ownerLocksAndBansEmptySeatsAndMoves() throws Exception {
        Backend backend = Session.logIn("1001");
        SoundLiveOnLineActivity room = Rooms.openOwn("小鹿");
        RoomEndpoints.Room state = Rooms.room(backend, "1001");

        // In one's own room, tapping an empty seat opens the owner's seat sheet.
        Rooms.tap(room, R.id.head_iv6);
        View sheet = Rooms.sheet(room, "bottom");
        assertEquals("禁麦此座位", Rooms.text(sheet, R.id.sound_bottom_voice_tv));
        assertEquals("封锁此座位", Rooms.text(sheet, R.id.sound_bottom_seat_tv));
        Rooms.choose(room, "bottom", R.id.sound_bottom_seat_tv);
        Wait.until("seat 6 locked", () -> "0".equals(state.seat(6).seat));
        Wait.until("lock notice", () -> Rooms.sent(5).contains("禁座"));

        Rooms.tap(room, R.id.head_iv6);
        assertEquals("解封此座位", Rooms.text(Rooms.sheet(room, "bottom"), R.id.sound_bottom_seat_tv));
        Rooms.choose(room, "bottom", R.id.sound_bottom_voice_tv);
        Wait.until("mic ban shown", () -> Rooms.shows(room, R.id.room_head_mai6));
        assertEquals("0", state.seat(6).mike);
        // the ban goes out as the ban notice, whatever the gift list holds
        assertEquals(Arrays.asList("禁麦"), Rooms.sent(4));

        Rooms.tap(room, R.id.head_iv6);
        assertEquals("解禁此座位", Rooms.text(Rooms.sheet(room, "bottom"), R.id.sound_bottom_voice_tv));
        Rooms.choose(room, "bottom", R.id.sound_bottom_seat_tv);
        Wait.until("seat 6 open", () -> "1".equals(state.seat(6).seat));

        Rooms.tap(room, R.id.head_iv7);
        // Moving the owner to seat 7 frees seat 0 in the backend.
        Rooms.choose(room, "bottom", R.id.sound_bottom_move_tv);
        Wait.until("owner on seat 7", () -> "小鹿".equals(Rooms.text(room, R.id.tv77)));
        assertEquals("0", state.seat(0).uid);

        Rooms.tap(room, R.id.head_iv8);
        Rooms.choose(room, "bottom", R.id.sound_bottom_invite_tv);
        // Inviting to an empty seat opens the online audience screen.
        Rooms.started(room, OnlineAudienceActivity.class);
    }

    @Test
    public void ownerMakesAdminKicksAndBansAnotherUser() throws Exception {
        Backend backend = Session.logIn("1001");
        backend.area(RoomEndpoints.class).sit("1001", "4001", 1);
        backend.area(RoomEndpoints.class).sit("1001", "4002", 2);
        SoundLiveOnLineActivity room = Rooms.openOwn("小鹿");
        RoomEndpoints.Room state = Rooms.room(backend, "1001");
        Wait.until("4001 on seat 1", () -> "星语".equals(Rooms.text(room, R.id.tv11)));

        Rooms.tap(room, R.id.head_iv1);
        View card = Rooms.sheet(room, "author");
        assertEquals("星语", Rooms.text(card, R.id.author_head_name_tv));
        assertEquals("4001", Rooms.text(card, R.id.author_head_id_tv2));
        assertEquals("设为房管", Rooms.text(card, R.id.author_admin_tv));
        Rooms.choose(room, "author", R.id.author_admin_room);
        Rooms.waitToast("设置房管成功");
        assertTrue(state.admins.contains("4001"));
        assertEquals(Arrays.asList("4001"), Rooms.sent(18));

        Rooms.settle();
        Rooms.tap(room, R.id.head_iv1);
        assertEquals("移除房管", Rooms.text(Rooms.sheet(room, "author"), R.id.author_admin_tv));
        Rooms.tap(Rooms.sheet(room, "author").findViewById(R.id.author_cut_ta_down));
        // An admin on a seat cannot be kicked; the toast asks for the admin role to be removed
        // first.
        Rooms.waitToast("当前麦位为房主，请先解除房主");
        Rooms.choose(room, "author", R.id.author_admin_room);
        Rooms.waitToast("已移除房管");
        assertFalse(state.admins.contains("4001"));
        assertEquals(Arrays.asList("4001"), Rooms.sent(19));

        Rooms.settle();
        Rooms.tap(room, R.id.head_iv1);
        Rooms.choose(room, "author", R.id.author_cut_ta_down);
        Wait.until("4001 off seat 1", () -> "号".equals(Rooms.text(room, R.id.tv11)));
        assertEquals("0", state.seat(1).uid);

        Rooms.settle();
        Rooms.tap(room, R.id.head_iv2);
        Rooms.choose(room, "author", R.id.author_jin_ta_mai);
        // The ban sends command 4 once the server has replied; settling afterwards lets the seat
        // view update.
        Wait.until("the ban's reply", () -> !Rooms.sent(4).isEmpty());
        Rooms.settle();
        assertTrue("4002's mic banned", Rooms.shows(room, R.id.room_head_mai2));
        // The banned member's audio is also muted locally.
        assertTrue(TRTCCloud.sharedInstance(room).isRemoteAudioMuted("4002"));
        assertEquals(Arrays.asList("禁麦"), Rooms.sent(4));
    }

    @Test
    public void ownMicOnAndOffAndMuteEveryone() throws Exception {
        Backend backend = Session.logIn("1001");
        SoundLiveOnLineActivity room = Rooms.openOwn("小鹿");
        TRTCCloud trtc = TRTCCloud.sharedInstance(room);
        RoomEndpoints.Room state = Rooms.room(backend, "1001");
        // The owner's own mic starts muted.
        assertTrue("the mic starts closed", trtc.isLocalAudioMuted());

        Rooms.tap(room, R.id.room_bottom_mic_iv);
        Wait.until("mic open on the seat", () -> "1".equals(state.seat(0).showanim) && Rooms.shows(room, R.id.voice_anim0));
        assertFalse(trtc.isLocalAudioMuted());
        // Opening the mic reports `type` "1" to `/api/Live/showAnim` and tells the room through
        // command 13.
        assertEquals("1", backend.last("/api/Live/showAnim").get("type"));
        Wait.until("mic notice", () -> Rooms.sent(13).contains("notify"));

        Rooms.tap(room, R.id.room_bottom_mic_iv);
        Wait.until("mic closed on the seat", () -> "0".equals(state.seat(0).showanim) && !Rooms.shows(room, R.id.voice_anim0));
        assertTrue(trtc.isLocalAudioMuted());

        // The speaker button toggles muting of all remote audio.
        Rooms.tap(room, R.id.room_bottom_sound);
        assertTrue(trtc.isAllRemoteAudioMuted());
        Rooms.tap(room, R.id.room_bottom_sound);
        assertFalse(trtc.isAllRemoteAudioMuted());
    }
}
