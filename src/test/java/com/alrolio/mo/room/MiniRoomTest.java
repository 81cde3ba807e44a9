/*
 * Leaves a joined room with the back arrow and checks that the main screen keeps it as a floating
 * mini-room, while the audio session stays joined. Tapping the mini-room starts the room screen
 * again with the same room and owner ids. Closing the mini-room leaves the audio session, calls
 * `/api/Live/closeLive` and removes the user from the room's online list. The room screen is
 * destroyed by hand after each back tap, the way the host would, so the main screen sees it gone.
 */
package com.alrolio.mo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The back arrow keeps the room as the shell's floating mini-room; re-enter it, or close it. */
@RunWith(RobolectricTestRunner.class)
public class MiniRoomTest {

    @After
    public void closeScreens() {
        Rooms.closeAll();
    }

    /**
     * Relies on `Rooms.roomScreen` being this room's controller: `Rooms.shown` sets it, so after
     * re-entry it points at the new screen. Only `isFinishing` is set by the tap; pause, stop and
     * destroy are driven here, and 100 ms of clock lets posted work run.
     */
    private static void back(SoundLiveOnLineActivity room) {
        Rooms.tap(room, R.id.sound_live_back_iv);
        assertTrue(room.isFinishing());
        Rooms.roomScreen.pause().stop().destroy();
        Rooms.after(100);
    }

    @Test
    public void backShowsTheMiniRoomThatReentersOrCloses() throws Exception {
        Backend backend = Session.logIn("1001");
        SoundLiveOnLineActivity room = Rooms.joinListed("阿杰的房间", "阿杰");
        MainActivity main = Rooms.shell.get();
        Rooms.settle();
        back(room);
        Wait.until("the mini-room", () -> Rooms.shows(main, R.id.small_room_v));
        // Going back keeps the session joined; only closing the mini-room ends it.
        assertTrue("still in the audio room", TRTCCloud.sharedInstance(main).isInRoom());

        Rooms.tap(main, R.id.small_room_v);
        // The re-entry intent carries the room id as an int extra and the owner's id as a string
        // extra.
        Intent again = Rooms.started(main, SoundLiveOnLineActivity.class);
        assertEquals(1002, again.getIntExtra("room_id", 0));
        assertEquals("1002", again.getStringExtra("user_id"));
        // Builds the started screen from that intent and registers it, so the second back and the
        // cleanup in `closeAll` see it.
        SoundLiveOnLineActivity back = Rooms.shown(Robolectric.buildActivity(SoundLiveOnLineActivity.class, again).setup(), "阿杰");
        assertEquals("阿杰的房间", Rooms.text(back, R.id.sound_live_title_tv));
        Rooms.settle();

        back(back);
        Wait.until("the mini-room", () -> Rooms.shows(main, R.id.small_room_v));
        Rooms.tap(main, R.id.smal_room_close_iv);
        assertFalse(Rooms.shows(main, R.id.small_room_v));
        assertFalse("left the audio room", TRTCCloud.sharedInstance(main).isInRoom());
        Rooms.settle();
        // The close request names room 1002, and the backend no longer lists 1001 as online there.
        assertEquals("1002", backend.last("/api/Live/closeLive").get("roomid"));
        assertFalse(Rooms.room(backend, "1002").online.contains("1001"));
    }
}
