/*
 * Feeds other members' actions into a joined room as received custom commands and user events
 * through `TRTCCloud`, and checks the chat list, seat labels, charm and online count. Each step
 * first changes the backend's room state, where the app will reload it, and then delivers the
 * message that makes the app refresh. Command 6 carries chat, 3 a gift, 1 a seat taken and 12 an
 * entry notice. The user first takes seat 3 so that the later exit of another seated member can be
 * seen not to disturb it.
 */
package com.alrolio.mo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.bean.CharmArrBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.RoomEndpoints;

/** What the other members do reaches the room through the TRTC stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OthersTest {

    @After
    public void closeScreens() {
        Rooms.closeAll();
    }

    /**
     * Delivers text as UTF-8 bytes under a command id from the given uid; the third argument is
     * always 1 here.
     */
    private static void deliver(String from, int cmd, String text) {
        TRTCCloud.deliverCustomCmdMsg(from, cmd, 1, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Level "3" is set on every line built here.
     */
    private static LiWuBean.DataBean line(String uid, String name, String content) {
        LiWuBean.DataBean b = new LiWuBean.DataBean();
        b.setUid(uid);
        b.setName(name);
        b.setContent(content);
        b.level = "3";
        return b;
    }

    @Test
    public void othersChatGiveMoveEnterAndLeave() throws Exception {
        Backend backend = Session.logIn("1001");
        RoomEndpoints area = backend.area(RoomEndpoints.class);
        SoundLiveOnLineActivity room = Rooms.joinListed("阿杰的房间", "阿杰");
        Rooms.settle();
        Rooms.tap(room, R.id.head_iv3);
        Wait.until("on seat 3", () -> "小鹿".equals(Rooms.text(room, R.id.tv33)));
        Rooms.settle();
        String chat = "the chat";

        deliver("4001", 6, line("4001", "星语", "晚上好").toString());
        Wait.until(chat, () -> Rooms.texts(room.findViewById(R.id.sound_live_rv)).contains("星语： | 晚上好"));

        // 阿木 gives 星语 a car: his client paid the stand-in, then told the room
        List<Map<String, Object>> charm = area.giveFrom("1002", "4002", "3", 1, "4001");
        LiWuBean.DataBean gift = line("4002", "阿木", null);
        gift.setNameTo("星语");
        gift.setGiviId("3");
        gift.setGiviName("跑车");
        gift.setGiviDisplay("gift/car.png");
        gift.charm_arr = new Gson().fromJson(new Gson().toJson(charm), new TypeToken<List<CharmArrBean>>() { }.getType());
        deliver("4002", 3, new Gson().toJson(gift));
        Wait.until(chat, () -> Rooms.texts(room.findViewById(R.id.sound_live_rv)).contains("阿木： | 送给 |  星语  | 跑车 |  x 1"));
        assertEquals("312", Rooms.text(room, R.id.tv_meili2));
        assertTrue("the gift banner", Rooms.texts(room.findViewById(R.id.llgiftcontent)).contains("送出 跑车"));

        // The seat is taken in the backend first; the "上麦" command only makes the room reload its
        // seats.
        area.sit("1002", "4002", 5);
        deliver("4002", 1, "上麦");
        Wait.until("阿木 on seat 5", () -> "阿木".equals(Rooms.text(room, R.id.tv55)));

        // 4003 is added online in the backend, joins the session and posts an entry notice; the
        // online count is then expected to reach 5.
        area.enter("1002", "4003");
        TRTCCloud.deliverUserEnter("4003");
        deliver("4003", 12, line("4003", "小雨", "进入房间").toString());
        Wait.until(chat, () -> Rooms.texts(room.findViewById(R.id.sound_live_rv)).contains("小雨： | 进入房间"));
        Wait.until("online count", () -> "5".equals(Rooms.text(room, R.id.sound_live_online_num_tv)));

        // 星语 closed his room first (his client freed seat 2), then the service reports his exit
        Rooms.room(backend, "1002").seat(2).uid = "0";
        TRTCCloud.deliverUserExit("4001", 0);
        Wait.until("星语's seat freed", () -> "号".equals(Rooms.text(room, R.id.tv22)));
        Rooms.settle();
        assertEquals("the user keeps seat 3", "1001", Rooms.room(backend, "1002").seat(3).uid);
        assertEquals("小鹿", Rooms.text(room, R.id.tv33));

        // The owner's exit ends the room: a toast, and the screen finishes.
        TRTCCloud.deliverUserExit("1002", 0);
        Rooms.waitToast("Sorry,主播关播了");
        assertTrue(room.isFinishing());
    }
}
