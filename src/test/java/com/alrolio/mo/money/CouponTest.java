/*
 * Checks the coupon center and the my-coupons screen reached from the me tab for user 1001, and
 * reads claims straight from the money store that Screens exposes. Claiming the first coupon shows
 * a dialog with its amount and term and leads to recharge, while a second claim adds nothing. A
 * claimed coupon then appears under the usable tab, and the used and expired tabs each show one
 * stored coupon with its own button label.
 */
package com.alrolio.mo.money;

import static com.alrolio.mo.money.Screens.dialog;
import static com.alrolio.mo.money.Screens.opened;
import static com.alrolio.mo.money.Screens.row;
import static com.alrolio.mo.money.Screens.rows;
import static com.alrolio.mo.money.Screens.startedIntent;
import static com.alrolio.mo.money.Screens.tap;
import static com.alrolio.mo.money.Screens.tapInDialog;
import static com.alrolio.mo.money.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.CouponActivity;
import com.alrolio.mo.activity.ge.MyCouponsActivity;
import com.alrolio.mo.activity.ge.RechargeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void claimingACouponKeepsItAndItsDialogLeadsToRecharge() throws Exception {
        MainActivity main = Screens.meTab("1001");
        tap(main, R.id.tv_coupon);
        CouponActivity center = opened(CouponActivity.class);
        // The center lists three coupons; in the claim counts below, row 0 is ticket 1 and row 2
        // is ticket 3.
        Wait.until("coupon list", () -> rows(center, R.id.recycler) == 3);
        assertEquals("5元优惠券", text(row(center, R.id.recycler, 0), R.id.tv_num));
        assertEquals("满50可用", text(row(center, R.id.recycler, 0), R.id.tv_reach));
        assertEquals("立即领取", text(row(center, R.id.recycler, 0), R.id.tv_btn));

        row(center, R.id.recycler, 0).findViewById(R.id.tv_btn).performClick();
        // dialog() gives the latest dialog, which may be a loading one, so the wait requires the
        // claim dialog's own tv_use button to be present and showing.
        Wait.until("claim dialog", () -> dialog().findViewById(R.id.tv_use) != null && dialog().isShowing());
        assertEquals("5元优惠券", text(dialog().findViewById(android.R.id.content), R.id.tv_num));
        assertEquals("有效期：2099-12-31", text(dialog().findViewById(android.R.id.content), R.id.tv_term));
        // The claim is already recorded by the time the dialog is up.
        assertEquals(1, claims("1", "1001"));
        tapInDialog(R.id.tv_use);
        startedIntent(RechargeNewActivity.class);

        // a second claim is refused by the server and shows nothing
        row(center, R.id.recycler, 0).findViewById(R.id.tv_btn).performClick();
        // Waits for the second request whose path ends in getReplace, so the reply to the repeat
        // claim has arrived before the loading dialog is checked.
        Wait.until("reply", () -> Screens.backend.requests.stream().filter(r -> r.path.endsWith("getReplace")).count() == 2);
        Wait.until("loading closed", () -> !dialog().isShowing());
        // The refused second claim leaves the count at 1.
        assertEquals(1, claims("1", "1001"));
    }

    @Test
    public void myCouponsAreListedByState() throws Exception {
        MainActivity main = Screens.meTab("1001");
        tap(main, R.id.tv_coupon);
        CouponActivity center = opened(CouponActivity.class);
        Wait.until("coupon list", () -> rows(center, R.id.recycler) == 3);
        row(center, R.id.recycler, 2).findViewById(R.id.tv_btn).performClick();
        // Claiming is asynchronous, so the test waits for the store to hold one claim of ticket 3.
        Wait.until("claimed", () -> claims("3", "1001") == 1);

        tap(center, R.id.tv_base_menu);
        MyCouponsActivity mine = opened(MyCouponsActivity.class);
        Wait.until("usable coupons", () -> rows(mine, R.id.recycler) == 1);
        assertEquals("20元优惠券", text(row(mine, R.id.recycler, 0), R.id.tv_num));
        assertEquals("立即使用", text(row(mine, R.id.recycler, 0), R.id.tv_btn));
        row(mine, R.id.recycler, 0).findViewById(R.id.tv_btn).performClick();
        startedIntent(RechargeNewActivity.class);

        TabLayout tabs = mine.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        // Tab 1 lists the used coupon, picked out by an amount starting with 10; the wait also
        // covers the reload after the tab switch.
        Wait.until("used coupons", () -> rows(mine, R.id.recycler) == 1 && text(row(mine, R.id.recycler, 0), R.id.tv_num).startsWith("10"));
        assertEquals("已使用", text(row(mine, R.id.recycler, 0), R.id.tv_btn));

        tabs.getTabAt(2).select();
        Wait.until("expired coupons", () -> rows(mine, R.id.recycler) == 1 && text(row(mine, R.id.recycler, 0), R.id.tv_num).startsWith("5"));
        assertEquals("不可使用", text(row(mine, R.id.recycler, 0), R.id.tv_btn));
        // The term shows the start and end dates joined by a hyphen.
        assertEquals("2020-01-01-2020-12-31", text(row(mine, R.id.recycler, 0), R.id.tv_term));
        row(mine, R.id.recycler, 0).findViewById(R.id.tv_btn).performClick();
        assertNull("an expired coupon opens nothing", Screens.nextScreen());
        // The expired tab must have been fetched with status 3.
        assertTrue(Screens.backend.requests.stream().anyMatch(r -> r.path.endsWith("myTicket") && "3".equals(r.get("status"))));
    }

    /**
     * Counts stored claims that match both the user id and the ticket id, and returns 0 when none
     * match.
     */
    private static long claims(String ticket, String uid) {
        int n = 0;
        for (Map<String, Object> t : Screens.money.myTickets) {
            if (uid.equals(t.get("uid")) && ticket.equals(t.get("ticket_center_id"))) {
                n++;
            }
        }
        return n;
    }
}

