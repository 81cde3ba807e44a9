/*
 * Tests public chat in a listed room. Blank input is refused, sent lines appear in the room list
 * and go out as JSON on message type 6, and filtered words are masked before sending. Tapping a
 * line opens the speaker's page, and a closed public screen refuses input. say drives the input
 * dialog, and closeAll runs after each test.
 */
package com.alrolio.mo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.RoomEndpoints;

/** The public chat, its refusals, and a closed public screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void closeScreens() {
        // Runs after every test, even a failing one, so room screens do not carry over into the
        // next test.
        Rooms.closeAll();
    }

    /**
     * Takes ShadowDialog's latest dialog, so it relies on the message button having just opened
     * the input dialog.
     */
    private static void say(SoundLiveOnLineActivity room, String text) {
        Rooms.tap(room, R.id.room_bottom_message);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        Rooms.tap(input.findViewById(R.id.confrim_btn));
    }

    @Test
    public void chatLinesAndTheirRefusals() throws Exception {
        Backend backend = Session.logIn("1001");
        SoundLiveOnLineActivity room = Rooms.joinListed("阿杰的房间", "阿杰");
        Rooms.settle();

        // Whitespace-only text is refused with the input_text_message string, and sent(6) stays
        // empty.
        say(room, "   ");
        Rooms.waitToast(RuntimeEnvironment.getApplication().getString(R.string.input_text_message));
        assertTrue(Rooms.sent(6).isEmpty());

        say(room, "大家好");
        Wait.until("the line", () -> Rooms.texts(room.findViewById(R.id.sound_live_rv)).contains("小鹿： | 大家好"));
        // Each line goes out as JSON with a content field, and sent(6) keeps those messages in
        // order.
        assertTrue(Rooms.sent(6).get(0).contains("\"content\":\"大家好\""));

        say(room, "别说坏话");
        // The masked text appears both on screen and in what is sent, so the filtering happens
        // before sending.
        Wait.until("the filtered line", () -> Rooms.texts(room.findViewById(R.id.sound_live_rv)).contains("小鹿： | 别说***"));
        assertTrue(Rooms.sent(6).get(1).contains("\"content\":\"别说***\""));

        Rooms.tapRow(room.findViewById(R.id.sound_live_rv), "大家好");
        // Tapping a line opens DynamicActivity for its sender, id 1001.
        assertEquals("1001", Rooms.started(room, DynamicActivity.class).getStringExtra("id"));

        // the owner closes the public screen: the stand-in holds it and the room refreshes on the notice
        Rooms.room(backend, "1002").screen = 0;
        // Setting screen to 0 for room 1002 and then delivering custom command 14 from 1002 makes
        // the room reload; the next message tap is refused with a toast, and sent(6) stays at the
        // two earlier lines.
        TRTCCloud.deliverCustomCmdMsg("1002", 14, 1, new byte[0]);
        Rooms.settle();
        Rooms.tap(room, R.id.room_bottom_message);
        Rooms.waitToast("公屏被关闭");
        assertEquals(2, Rooms.sent(6).size());
    }
}
