/*
 * Sends gifts in a listed room and in one's own room, checking the balance, the backend's records,
 * the seat charm shown and the gift command sent to the room. Recipients are chosen by tapping
 * seat heads in the sheet's `li_wu_vp`, or "全麦" for every seated user. Shop gifts go to
 * `/api/givegift` and backpack gifts to `/api/givepsack`. Each refusal (no gift, no recipient,
 * oneself, nobody seated, balance too low, stock too small) is checked by its toast or dialog, and
 * by the request it did not make.
 */
package com.alrolio.mo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.RechargeNewActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import backend.Backend;
import backend.Req;
import backend.RoomEndpoints;

/** Jobs 6 and 7: gifts from the shop and from the backpack, to one seat or to all. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @After
    public void closeScreens() {
        Rooms.closeAll();
    }

    @Test
    public void giftToATappedSeatThenToAllSeats() throws Exception {
        Backend backend = Session.logIn("1001");
        Map<String, Object> me = backend.store.user("1001");
        // User 1001 joins room 1002, whose owner sits on seat 0; uid 4001 sits on seat 2 in the
        // backend's seed data.
        SoundLiveOnLineActivity room = Rooms.joinListed("阿杰的房间", "阿杰");
        RoomEndpoints.Room state = Rooms.room(backend, "1002");
        Rooms.settle();
        Rooms.tap(room, R.id.room_bottom_send_gift_iv);
        View sheet = Rooms.sheet(room, "gift");
        View heads = sheet.findViewById(R.id.li_wu_vp);

        // Sending before any gift is chosen only shows a toast.
        Rooms.tap(sheet.findViewById(R.id.tv_li_wu_song));
        Rooms.waitToast("请选择礼物");

        // Heads are labelled by seat number; "2" selects the user on seat 2 (uid 4001).
        Rooms.tapText(heads, "2");
        Rooms.tapText(sheet, "玫瑰");
        Rooms.tap(sheet.findViewById(R.id.tv_li_wu_song));
        Rooms.settle();
        // The balance is read from the backend's store, so 490 is the server's figure after the
        // rose; the sheet and the saved user info must follow it.
        assertEquals("490", me.get("gold"));
        Req sent = backend.last("/api/givegift");
        // the tapped recipient is the one the gift goes to (S2)
        assertEquals(Arrays.asList("4001", "4001", "1"), Arrays.asList(sent.get("mid"), sent.get("live_history_id"), sent.get("gvid")));
        // Charm 22 for 4001 on the server must also appear under seat 2 in the room.
        assertEquals(22, state.charmOf("4001"));
        Wait.until("the charm on seat 2", () -> "22".equals(Rooms.text(room, R.id.tv_meili2)));
        Wait.until("the balance", () -> "490".equals(Rooms.text(sheet, R.id.tv_li_wu_qian)));
        assertEquals("490", UserInfoUtils.getUserInfo(room, "gold"));
        // Command 3 carries the gift to the other members; its JSON names the gift.
        assertTrue(Rooms.sent(3).get(0).contains("\"giviName\":\"玫瑰\""));
        Wait.until("the gift line", () -> Rooms.texts(room.findViewById(R.id.sound_live_rv)).contains("小鹿： | 送给 |  星语  | 玫瑰 |  x 1"));
        // The newest gift log entry records sender, recipient and room.
        Map<String, Object> logged = backend.store.giftLog.get(backend.store.giftLog.size() - 1);
        assertEquals(Arrays.asList("1001", "4001", "1002"), Arrays.asList(logged.get("from"), logged.get("to"), logged.get("roomid")));

        // Tapping the same head a second time leaves no recipient chosen, so the send is refused
        // with a toast.
        Rooms.tapText(heads, "2");
        Rooms.tap(sheet.findViewById(R.id.tv_li_wu_song));
        Rooms.waitToast("请选择要送的人!");

        // Sending to every seat goes out with `mid` "0"; the balance falls from 490 to 480 and
        // 4001's charm from 22 to 32.
        Rooms.tapText(heads, "全麦");
        Rooms.tap(sheet.findViewById(R.id.tv_li_wu_song));
        Rooms.settle();
        assertEquals("480", me.get("gold"));
        assertEquals("0", backend.last("/api/givegift").get("mid"));
        assertEquals(40, state.charmOf("1002"));
        assertEquals(32, state.charmOf("4001"));
        Wait.until("the charm on both seats", () -> "40".equals(Rooms.text(room, R.id.tv_meili0)) && "32".equals(Rooms.text(room, R.id.tv_meili2)));

        // The castle costs more than the 480 left, so a dialog offers a recharge instead of a
        // request; the balance must stay unchanged.
        Rooms.tapText(sheet, "城堡");
        Rooms.tap(sheet.findViewById(R.id.tv_li_wu_song));
        // Robolectric keeps the most recently shown dialog, which here is the low-balance one.
        Dialog tooPoor = ShadowDialog.getLatestDialog();
        assertEquals("余额不足", Rooms.text(tooPoor.findViewById(android.R.id.content), R.id.tv_dialog_title));
        Rooms.tap(tooPoor.findViewById(R.id.tv_dialog_sure));
        Rooms.started(room, RechargeNewActivity.class);
        assertEquals("480", me.get("gold"));
    }

    @Test
    public void giftRefusedForOneselfAndWithNobodySeated() throws Exception {
        Backend backend = Session.logIn("1001");
        // Seats 4001 on seat 1 of the user's own room 1001, so the sheet has someone besides the
        // owner.
        backend.area(RoomEndpoints.class).sit("1001", "4001", 1);
        SoundLiveOnLineActivity own = Rooms.openOwn("小鹿");
        Rooms.settle();
        Rooms.tap(own, R.id.room_bottom_send_gift_iv);
        View sheet = Rooms.sheet(own, "gift");
        // Head "0" is the user's own seat, so the rose is refused with a toast.
        Rooms.tapText(sheet.findViewById(R.id.li_wu_vp), "0");
        Rooms.tapText(sheet, "玫瑰");
        Rooms.tap(sheet.findViewById(R.id.tv_li_wu_song));
        Rooms.waitToast("不能自己送自己哦!");

        // Emptying seats 0 and 2 of room 1002 before joining it leaves no one seated to receive a
        // gift.
        RoomEndpoints.Room listed = backend.area(RoomEndpoints.class).room("1002");
        listed.seat(0).uid = "0";
        listed.seat(2).uid = "0";
        // The empty owner name matches the owner label of a room whose owner seat is empty.
        SoundLiveOnLineActivity room = Rooms.joinListed("阿杰的房间", "");
        Rooms.settle();
        Rooms.tap(room, R.id.room_bottom_send_gift_iv);
        View empty = Rooms.sheet(room, "gift");
        Rooms.tapText(empty, "玫瑰");
        Rooms.tap(empty.findViewById(R.id.tv_li_wu_song));
        Rooms.waitToast("麦上没有人!");
        // Neither refusal reached `/api/givegift`.
        assertEquals(null, backend.last("/api/givegift"));
    }

    @Test
    public void giftFromTheBackpack() throws Exception {
        Backend backend = Session.logIn("1001");
        SoundLiveOnLineActivity room = Rooms.joinListed("阿杰的房间", "阿杰");
        RoomEndpoints.Room state = Rooms.room(backend, "1002");
        Rooms.settle();
        Rooms.tap(room, R.id.room_bottom_send_gift_iv);
        View sheet = Rooms.sheet(room, "gift");
        // Switches the sheet to the backpack, whose pages show each item's stock as "× n".
        Rooms.tapText(sheet, "背包");
        View pack = sheet.findViewById(R.id.new_gift_vp);
        Rooms.tapText(pack, "× 3");
        View page = Rooms.find(pack, "× 3");
        // Climbs from the stock label to the backpack page that holds it, so the count and send
        // views of that page can be found.
        while (page.getParent() != pack) {
            page = (View) page.getParent();
        }
        Rooms.tap(page.findViewById(R.id.gift_number_layout));
        View list = Rooms.window(R.id.pop_gif_count);
        // the popup's window is not laid out here: give its list room for every count
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        // Asking for 10 items when 3 are held is refused, and the count stays 1.
        Rooms.tapText(list, "10");
        Rooms.waitToast("礼物数量不足");
        assertEquals("1", Rooms.text(page, R.id.gift_number_text));

        Rooms.tap(page.findViewById(R.id.tv_li_wu_song));
        Rooms.settle();
        // Sending one item leaves a stock of 2 for item "2"; the recipient `mid` 1002 is the
        // owner, because no head was tapped.
        assertEquals(2, (int) backend.area(RoomEndpoints.class).backpacks.get("1001").get("2"));
        assertEquals("1002", backend.last("/api/givepsack").get("mid"));
        assertEquals(50, state.charmOf("1002"));
        Wait.until("the charm on the owner's seat", () -> "50".equals(Rooms.text(room, R.id.tv_meili0)));
        // The page redraws the stock as "× 2" once the reply is handled.
        Wait.until("the stock shown", () -> Rooms.find(pack, "× 2") != null);
        assertTrue(Rooms.sent(11).get(0).contains("\"giviName\":\"棒棒糖\""));
    }
}
