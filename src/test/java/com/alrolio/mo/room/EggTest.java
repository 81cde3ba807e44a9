/*
 * Tests egg draws opened from the room's banner: choosing a count, paying in gold, the luckDraw
 * request, backpack growth, a refusal when the balance is short, the jackpot list and one's own
 * records. eggSheet opens the draw sheet, clickable finds the banner's tappable view, and packed
 * totals 1001's backpack. Results appear after a delay, so Rooms.after advances the clock before
 * each result is checked.
 */
package com.alrolio.mo.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import backend.Backend;
import backend.Req;
import backend.RoomEndpoints;

/** Egg draws from the room's banner; the jackpot and one's records. */
@RunWith(RobolectricTestRunner.class)
public class EggTest {

    @After
    public void closeScreens() {
        Rooms.closeAll();
    }

    /**
     * Taps the banner's first clickable view, picks an egg in the "golden" chooser and returns the
     * "details" sheet after its balance reply has arrived.
     */
    private static View eggSheet(SoundLiveOnLineActivity room, int egg) {
        View banner = room.findViewById(R.id.sound_room_banner);
        Rooms.tap(clickable(banner));
        Rooms.choose(room, "golden", egg);
        View sheet = Rooms.sheet(room, "details");
        Rooms.settle(); // the balance's reply (the sheet shows 0 until then)
        return sheet;
    }

    /**
     * Searches depth-first in child order, starting with the view itself, and returns the first
     * view that has a click listener; it returns null when none is found.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Adds up the counts of every item in 1001's backpack.
     */
    private static int packed(Backend backend) {
        int n = 0;
        for (int c : backend.area(RoomEndpoints.class).backpacks.get("1001").values()) {
            n += c;
        }
        return n;
    }

    @Test
    public void drawTenAndACustomCountThenSeeJackpotAndRecords() throws Exception {
        Backend backend = Session.logIn("1001");
        Map<String, Object> me = backend.store.user("1001");
        SoundLiveOnLineActivity room = Rooms.openOwn("小鹿");
        Rooms.settle();
        View sheet = eggSheet(room, R.id.smash_select_left_iv);
        assertEquals("500", Rooms.text(sheet, R.id.gold_jin_bi_tv));

        Rooms.tap(sheet.findViewById(R.id.open_ten_tv));
        // The chosen count marks itself by becoming disabled.
        assertFalse("the chosen count is marked", sheet.findViewById(R.id.open_ten_tv).isEnabled());
        Rooms.tap(sheet.findViewById(R.id.smash_gold_start));
        Rooms.settle();
        // Ten draws cost 200 gold: 500 − 200 = 300, so one draw of this egg costs 20.
        assertEquals("300", me.get("gold"));
        Req draw = backend.last("/api/Probability/luckDraw");
        assertEquals(Arrays.asList("1", "10", "1001"), Arrays.asList(draw.get("prizeid"), draw.get("num"), draw.get("room_id")));
        assertEquals(13, packed(backend));
        // The prizes and the new balance appear only after the 1000 ms result delay.
        Rooms.after(1000);
        Wait.until("the prizes", () -> Rooms.texts(sheet.findViewById(R.id.fl_content)).contains("青椒"));
        Wait.until("the new balance", () -> "300".equals(Rooms.text(sheet, R.id.gold_jin_bi_tv)));
        // Compares positions in backend.requests, so only a gitpsack made after this draw counts.
        Wait.until("the room reloads the backpack", () -> backend.requests.indexOf(backend.last("/api/Probability/gitpsack")) > backend.requests.indexOf(draw));

        Rooms.tap(sheet.findViewById(R.id.open_cus_tv));
        Rooms.tap(sheet.findViewById(R.id.smash_gold_start));
        Rooms.settle();
        // The custom count posts num 15 and costs 15 × 20 = 300, which is exactly the remaining
        // balance, so the gold ends at 0.
        assertEquals("0", me.get("gold"));
        assertEquals("15", backend.last("/api/Probability/luckDraw").get("num"));
        Rooms.after(1000);
        Rooms.settle();

        Rooms.tap(sheet.findViewById(R.id.open_thousand_tv));
        Rooms.tap(sheet.findViewById(R.id.smash_gold_start));
        Rooms.waitToast("青椒不足");
        // 28 = 13 + 15 from the custom draw, so the refused draw added nothing.
        assertEquals(28, packed(backend));
        DialogFragment details = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("details");
        // After a refusal the dialog fragment is cancelable again.
        assertTrue("a refused draw lets the sheet close", details.isCancelable());
        Rooms.after(1000);

        me.put("gold", "2000");
        Rooms.tap(sheet.findViewById(R.id.smash_gold_start));
        Rooms.settle();
        // With 2000 gold the same selection posts num 100, and 100 × 20 = 2000 leaves 0.
        assertEquals("the same sheet draws again", "100", backend.last("/api/Probability/luckDraw").get("num"));
        assertEquals("0", me.get("gold"));
        Rooms.after(1300); // the result, then the records' reload 300 ms after the draw ends
        Rooms.settle();

        Wait.until("the jackpot", () -> Rooms.texts(sheet.findViewById(R.id.jackpot_rv)).equals("玫瑰 | 10 青椒 | 棒棒糖 | 20 青椒 | 跑车 | 300 青椒"));
        Rooms.tapText(sheet, "记录");
        Wait.until("my records", () -> Rooms.texts(sheet.findViewById(R.id.record_rv)).contains("青椒"));
        // The records list has one row per entry in the backend's drawRecords for 1001.
        assertEquals(backend.area(RoomEndpoints.class).drawRecords.get("1001").size(),
                ((android.support.v7.widget.RecyclerView) sheet.findViewById(R.id.record_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aDrawTheBalanceCannotPayIsNotPosted() throws Exception {
        Backend backend = Session.logIn("1001");
        SoundLiveOnLineActivity room = Rooms.openOwn("小鹿");
        Rooms.settle();
        // the diamond egg's price, as the writer the code reads it from would keep it (no such
        // writer in the app: see the report)
        SPUtils.getInstance().put("dan_money2", 100);
        View sheet = eggSheet(room, R.id.smash_select_right_iv);
        Rooms.tap(sheet.findViewById(R.id.open_ten_tv));
        Rooms.tap(sheet.findViewById(R.id.smash_gold_start));
        Rooms.waitToast("青椒不足");
        Rooms.settle();
        // last returns null when no luckDraw request was ever made.
        assertNull("no draw posted (S14)", backend.last("/api/Probability/luckDraw"));

        Rooms.tap(sheet.findViewById(R.id.open_one_tv));
        Rooms.tap(sheet.findViewById(R.id.smash_gold_start));
        Rooms.settle();
        assertEquals("400", backend.store.user("1001").get("gold"));
        assertEquals("2", backend.last("/api/Probability/luckDraw").get("prizeid"));
    }
}
