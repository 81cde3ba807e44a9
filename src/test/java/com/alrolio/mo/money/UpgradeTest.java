/*
 * Checks level upgrades paid from the balance. The level slider is dragged by sending touch
 * events, the level and price shown are read back, and the user's level and gold in the backend
 * are checked. The second test has too little balance, lands on the recharge screen, and ends in a
 * cancelled Alipay payment that leaves the order unpaid. slide is the shared step that turns a
 * percentage of the slider's track into a down-and-up touch.
 */
package com.alrolio.mo.money;

import static com.alrolio.mo.money.Screens.opened;
import static com.alrolio.mo.money.Screens.row;
import static com.alrolio.mo.money.Screens.rows;
import static com.alrolio.mo.money.Screens.string;
import static com.alrolio.mo.money.Screens.tap;
import static com.alrolio.mo.money.Screens.text;
import static com.alrolio.mo.money.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.RechargeActivity;
import com.alrolio.mo.activity.ge.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.MoneyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void aHigherLevelIsPaidFromTheBalance() throws Exception {
        MainActivity main = Screens.meTab("1001");
        Map<String, Object> me = Screens.backend.store.user("1001");
        tap(main, R.id.tv_upgrade);
        UpgradeActivity upgrade = opened(UpgradeActivity.class);
        // The current level, 12, is shown at once; the next level's label waits for the level list
        // from the server.
        assertEquals("12", text(upgrade, R.id.tv_level_now));
        Wait.until("level list", () -> text(upgrade, R.id.tv_upgrade_to).equals("升级到LV13"));
        assertEquals("每天可看视频：17条", text(upgrade, R.id.tv_free_sum));
        assertEquals("可发长视频：45s", text(upgrade, R.id.tv_duration));
        assertEquals("0", text(upgrade, R.id.tv_pay_sum));
        // Paying before a level is picked gives the select-level toast and sends nothing.
        tap(upgrade, R.id.tv_pay);
        assertEquals(string(R.string.select_level), toast());

        // A drag to 30% would land below level 12, so the choice stays at 12 and the price stays
        // 0.
        slide(upgrade, 30); // below the own level: held at it
        assertEquals("0", text(upgrade, R.id.tv_pay_sum));
        // At 70% the target is level 14 at a price of 270. The duration text keeps the value shown
        // for level 13.
        slide(upgrade, 70);
        assertEquals("14", text(upgrade, R.id.tv_level_to));
        assertEquals("可发长视频：45s", text(upgrade, R.id.tv_duration));
        assertEquals("270", text(upgrade, R.id.tv_pay_sum));
        tap(upgrade, R.id.tv_pay);
        Wait.until("upgraded", () -> upgrade.isFinishing());
        assertEquals(string(R.string.up_success), toast());
        // Worked numbers: gold 500 − 270 = 230, and the level becomes 14.
        assertEquals("14", me.get("level"));
        assertEquals("230", me.get("gold"));
    }

    @Test
    public void tooLittleBalanceLeadsToRechargeWhosePaymentStaysUnpaid() throws Exception {
        MainActivity main = Screens.meTab("7002");
        tap(main, R.id.tv_upgrade);
        UpgradeActivity upgrade = opened(UpgradeActivity.class);
        // User 7002 starts at level 3 with 20 gold, so the next level shown is 4.
        Wait.until("level list", () -> text(upgrade, R.id.tv_upgrade_to).equals("升级到LV4"));
        slide(upgrade, 25);
        // At 25% the price is 90, more than the 20 held, so paying leads to the recharge screen
        // instead of an upgrade.
        assertEquals("90", text(upgrade, R.id.tv_pay_sum));
        tap(upgrade, R.id.tv_pay);
        // The recharge screen opens only after the server refuses the upgrade, hence awaitOpened,
        // and the level stays 3.
        RechargeActivity recharge = Screens.awaitOpened(RechargeActivity.class);
        assertEquals(string(R.string.you_zhuan_shi_bu_zu), toast());
        assertEquals("3", Screens.backend.store.user("7002").get("level"));

        assertEquals("20", text(recharge, R.id.tv_left));
        Wait.until("price grid", () -> rows(recharge, R.id.recycler) == 4);
        // Pay without a price chosen gives the pick-an-amount toast; clicking row 0 chooses it.
        tap(recharge, R.id.btn_pay);
        assertEquals(string(R.string.select_chong_zhi_jin_e), toast());
        row(recharge, R.id.recycler, 0).performClick();
        tap(recharge, R.id.ll_alipay);
        tap(recharge, R.id.btn_pay);
        // The payment ends with the cancelled toast. The order holds pay_type "2" for the Alipay
        // choice and stays UNPAID, gold stays 20, and the logged requests include an /api/pay call
        // with type "2".
        Wait.until("payment answered", () -> "支付取消".equals(toast()));
        Map<String, Object> order = Screens.money.lastOrder("7002");
        assertEquals("2", order.get("pay_type"));
        assertEquals(MoneyEndpoints.UNPAID, order.get("status"));
        assertEquals("20", Screens.backend.store.user("7002").get("gold"));
        assertTrue(Screens.backend.requests.stream().anyMatch(r -> r.path.endsWith("/api/pay") && "2".equals(r.get("type"))));
    }

    /** Drags the level slider to a share of its length and lets go. */
    private static void slide(UpgradeActivity upgrade, int percent) {
        SeekBar seek = upgrade.findViewById(R.id.seek);
        // x is a point along the track, inside the paddings. For example, with 10 px padding on
        // each side and a width of 220, the track is 200, so 70% gives x = 10 + 140 = 150. y is
        // the vertical middle.
        float x = seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) * percent / 100f;
        float y = seek.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, act as a tap on the track; idling afterwards
        // lets the screen update its texts.
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
