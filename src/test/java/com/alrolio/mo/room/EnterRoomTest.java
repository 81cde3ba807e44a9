/*
 * Tests entering a room: one's own room from the home icon or from the Me tab, which creates the
 * room and seats the owner, and a listed room whose state is seeded in RoomEndpoints before
 * joining. The checks cover the header texts, seat labels, charm values, mute marks, the TRTCCloud
 * room and the entry notice sent as custom message 12. closeAll runs after each test so room
 * screens do not carry over.
 */
package com.alrolio.mo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;
import backend.RoomEndpoints;

/** Jobs 1 and 2: into one's own room or a listed one; the room shows its state from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    @After
    public void closeScreens() {
        Rooms.closeAll();
    }

    @Test
    public void ownRoomFromTheHomeIconIsMadeOnFirstEntry() throws Exception {
        Backend backend = Session.logIn("1001");
        MainActivity main = Rooms.shell().get();
        Rooms.tap(main, R.id.sound_home_iv);
        SoundLiveOnLineActivity room = Rooms.shown(Rooms.next(main, SoundLiveOnLineActivity.class), "小鹿");

        assertEquals("小鹿的房间", Rooms.text(room, R.id.sound_live_title_tv));
        assertEquals("ID: 1001", Rooms.text(room, R.id.sound_live_id_tv));
        Wait.until("online count", () -> "1".equals(Rooms.text(room, R.id.sound_live_online_num_tv)));
        assertEquals("号", Rooms.text(room, R.id.tv11));
        assertEquals("沙发", Rooms.text(room, R.id.tv88));
        // On first entry the owner takes seat 0, which is why the face and mic buttons show.
        assertTrue("seated: face and mic buttons", Rooms.shows(room, R.id.room_bottom_face_iv) && Rooms.shows(room, R.id.room_bottom_mic_iv));
        RoomEndpoints.Room state = Rooms.room(backend, "1001");
        assertEquals("1001", state.seat(0).uid);
        assertEquals("1001", state.owner);
        // TRTCCloud joins the room whose id equals the owner's id, 1001.
        assertTrue(TRTCCloud.sharedInstance(room).isInRoom());
        assertEquals(1001, TRTCCloud.sharedInstance(room).getRoomParams().roomId);
    }

    @Test
    public void ownRoomFromTheMeTab() throws Exception {
        Backend backend = Session.logIn("1001");
        MainActivity main = Rooms.shell().get();
        ((RadioButton) main.findViewById(R.id.rb_home_ge)).setChecked(true);
        // The Me tab's views appear asynchronously after the tab is checked, so the wait must come
        // before the tap.
        Wait.until("the Me tab", () -> main.findViewById(R.id.tv_live_broadcast) != null);
        Rooms.tap(main, R.id.tv_live_broadcast);
        SoundLiveOnLineActivity room = Rooms.shown(Rooms.next(main, SoundLiveOnLineActivity.class), "小鹿");
        // Entering from the Me tab requests getPushUrl with the user's id and seats the user as
        // well.
        assertEquals("1001", backend.last("/api/Live/getPushUrl").get("id"));
        assertEquals("1001", Rooms.room(backend, "1001").seat(0).uid);
    }

    @Test
    public void listedRoomShowsItsStateFromTheStandIn() throws Exception {
        Backend backend = Session.logIn("1001");
        // All seat and room state is set before joining, because the room reads it on entry.
        RoomEndpoints.Room state = backend.area(RoomEndpoints.class).room("1002");
        state.seat(2).showanim = "1";
        state.seat(4).mike = "0";
        // 4002 sits in seat 4, whose mike is "0", so that seat shows the ban mark and 4002's
        // remote audio is muted.
        backend.area(RoomEndpoints.class).sit("1002", "4002", 4);
        state.topic = "今晚聊聊天";
        state.pwd = "8888";
        SoundLiveOnLineActivity room = Rooms.joinListed("阿杰的房间", "阿杰");

        assertEquals("阿杰的房间", Rooms.text(room, R.id.sound_live_title_tv));
        assertEquals("ID: 1002", Rooms.text(room, R.id.sound_live_id_tv));
        assertEquals("推荐", Rooms.text(room, R.id.sound_live_chat_type));
        assertEquals("今晚聊聊天", Rooms.text(room, R.id.sound_live_chat_type2));
        assertTrue("locked room", Rooms.shows(room, R.id.sound_live_suo_iv));
        // Empty seats show the placeholder label and taken seats show the sitter's name.
        assertEquals(Arrays.asList("号", "星语", "号", "阿木"), Arrays.asList(Rooms.text(room, R.id.tv11),
                Rooms.text(room, R.id.tv22), Rooms.text(room, R.id.tv33), Rooms.text(room, R.id.tv44)));
        assertEquals("30", Rooms.text(room, R.id.tv_meili0));
        assertEquals("12", Rooms.text(room, R.id.tv_meili2));
        assertFalse("no charm on an empty seat", Rooms.shows(room, R.id.ll_meili1));
        assertTrue("4001 speaks", Rooms.shows(room, R.id.voice_anim2));
        assertTrue("4002's mic is banned", Rooms.shows(room, R.id.room_head_mai4));
        assertTrue(TRTCCloud.sharedInstance(room).isRemoteAudioMuted("4002"));
        assertFalse("not seated: no face or mic button", Rooms.shows(room, R.id.room_bottom_mic_iv));
        // The online count of 4 includes 1001 after joining.
        Wait.until("online count", () -> "4".equals(Rooms.text(room, R.id.sound_live_online_num_tv)));
        assertTrue(state.online.contains("1001"));
        // The entry notice is sent after a delay: once the clock moves 800 ms, exactly one type-12
        // message carries the entry text, and the room's own list shows it as the user's line.
        Rooms.after(800);
        Wait.until("entry notice", () -> Rooms.sent(12).size() == 1);
        assertTrue(Rooms.sent(12).get(0).contains("进入房间"));
        Wait.until("own entry line", () -> Rooms.texts(room.findViewById(R.id.sound_live_rv)).contains("小鹿： | 进入房间"));
    }
}
