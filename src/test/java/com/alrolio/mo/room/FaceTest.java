/*
 * Plays emotes and seat mini-games from one's own room and checks, step by step, what reaches the
 * seat views, the outgoing custom commands and the chat list. Each face goes out as a JSON
 * `CustomSendFaceGifBean` on command 7 (plain faces) or 9 (dice, roulette, paper-scissors-stone).
 * Its random field then picks the text that the chat line must show. The main looper's clock is
 * moved on by hand with `Rooms.after`, so every wait below is simulated time. The steps depend on
 * each other: a face sent while the dice result still shows is refused.
 */
package com.alrolio.mo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.sound.bean.CustomSendFaceGifBean;
import com.google.gson.Gson;

import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Faces and the mini-games on one's own seat. */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {

    @After
    public void closeScreens() {
        Rooms.closeAll();
    }

    /**
     * Opens the face sheet from the bottom bar, taps one face and waits until the sheet has gone,
     * so the next tap lands on the room.
     */
    private static void face(SoundLiveOnLineActivity room, int id) {
        Rooms.tap(room, R.id.room_bottom_face_iv);
        Rooms.choose(room, "face", id);
    }

    @Test
    public void facesAndGamesPlayOnOwnSeat() throws Exception {
        Session.logIn("1001");
        SoundLiveOnLineActivity room = Rooms.openOwn("小鹿");
        // Lets the room's start-up requests finish before any face is sent; otherwise the seat
        // state may not be loaded yet.
        Rooms.settle();

        face(room, R.id.face_v1_1);
        assertTrue("the face plays on seat 0", Rooms.shows(room, R.id.room_head_face_iv));
        CustomSendFaceGifBean sent = new Gson().fromJson(Rooms.sent(7).get(0), CustomSendFaceGifBean.class);
        // Seat 0, type 1, position 1 and face type 0 describe a plain face shown on the owner's
        // own seat.
        assertEquals(Arrays.asList(0, 1, 1, 0), Arrays.asList(sent.getViewPos(), sent.getType(), sent.getPos(), sent.getFaceType()));
        // 2100 ms is just past the face's two-second run, so its view must be hidden again.
        Rooms.after(2100);
        assertFalse("the face ends after 2 s", Rooms.shows(room, R.id.room_head_face_iv));

        face(room, R.id.face_v2_4);
        CustomSendFaceGifBean dice = new Gson().fromJson(Rooms.sent(9).get(0), CustomSendFaceGifBean.class);
        assertEquals(101, dice.getFaceType());
        // The dice value is an index from 0 to 5; it later selects the chat text, for example 2
        // gives "三点".
        assertTrue(dice.getRandom() >= 0 && dice.getRandom() < 6);
        Rooms.after(2100);
        // After the roll animation the result face stays on the seat rather than disappearing.
        assertTrue("the dice result shows", Rooms.shows(room, R.id.room_head_face_iv));
        face(room, R.id.face_v1_2);
        Rooms.waitToast("请稍后发送");
        // The refused face was never sent: command 7 still holds only the first face.
        assertEquals(1, Rooms.sent(7).size());
        // The dice chat line is posted on a delay, so the clock is moved on before waiting for it.
        Rooms.after(500);
        List<String> points = Arrays.asList("一点", "二点", "三点", "四点", "五点", "六点");
        Wait.until("the dice line", () -> Rooms.texts(room.findViewById(R.id.sound_live_rv))
                .contains("小鹿： | 掷出  | " + points.get(dice.getRandom())));

        // Lets the dice result run out before the roulette, so this face is not refused like the
        // one above.
        Rooms.after(2000);
        face(room, R.id.face_v2_6);
        assertTrue("the roulette turns", Rooms.shows(room, R.id.roll_fl0));
        // The roulette is the second command-9 message, with face type 102.
        assertEquals(102, new Gson().fromJson(Rooms.sent(9).get(1), CustomSendFaceGifBean.class).getFaceType());
        // 2600 ms covers the roulette spin; the chat line follows it, and a further second hides
        // the roulette view.
        Rooms.after(2600);
        Wait.until("the roulette line", () -> Rooms.texts(room.findViewById(R.id.sound_live_rv)).contains("小鹿： | 抽签 "));
        Rooms.after(1000);
        assertFalse(Rooms.shows(room, R.id.roll_fl0));

        face(room, R.id.face_v2_3);
        // Face type 100 marks paper-scissors-stone, the third command-9 message.
        CustomSendFaceGifBean rps = new Gson().fromJson(Rooms.sent(9).get(2), CustomSendFaceGifBean.class);
        assertEquals(100, rps.getFaceType());
        // another member's chat line while the throw runs leaves its result in place
        LiWuBean.DataBean line = new LiWuBean.DataBean();
        line.setUid("4001");
        line.setName("星语");
        line.setContent("好");
        line.level = "3";
        TRTCCloud.deliverCustomCmdMsg("4001", 6, 1, line.toString().getBytes(StandardCharsets.UTF_8));
        Rooms.after(2600);
        // The random index picks from this three-item list, for example 1 gives "剪刀".
        String thrown = Arrays.asList("布", "剪刀", "石头").get(rps.getRandom());
        Wait.until("the throw line", () -> Rooms.texts(room.findViewById(R.id.sound_live_rv)).contains("小鹿： | 出  | " + thrown));
        Rooms.after(2000);

        face(room, R.id.face_v2_5);
        assertTrue("the lamp plays on seat 0", Rooms.shows(room, R.id.room_head_svg_iv));
        // The lamp is a plain command-7 face with position 5, shown in the seat's SVG view rather
        // than the face view.
        assertEquals(5, new Gson().fromJson(Rooms.sent(7).get(1), CustomSendFaceGifBean.class).getPos());
        Rooms.after(2100);
        assertFalse(Rooms.shows(room, R.id.room_head_svg_iv));
    }
}
