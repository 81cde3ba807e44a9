/*
 * Checks that buying diamonds from the recharge screen creates an order and opens a web payment
 * page, and that the balance only changes after the payment service reports the order paid. The
 * backend's order and account-history maps are read directly, before and after the notification.
 * The test then shows that the wallet, the reloaded profile and a newly opened recharge screen all
 * agree on the new balance.
 */
package com.alrolio.mo.money;

import static com.alrolio.mo.money.Screens.opened;
import static com.alrolio.mo.money.Screens.row;
import static com.alrolio.mo.money.Screens.rows;
import static com.alrolio.mo.money.Screens.startedIntent;
import static com.alrolio.mo.money.Screens.tap;
import static com.alrolio.mo.money.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.AccountDetailActivity;
import com.alrolio.mo.activity.ge.RechargeNewActivity;
import com.alrolio.mo.activity.user.MyPackageActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.AccountEndpoints;
import backend.MoneyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void buyingOpensThePaymentPageAndOnlyAPaidOrderRaisesTheBalance() throws Exception {
        MainActivity main = Screens.meTab("1001");
        tap(main, R.id.tv_rechrange);
        RechargeNewActivity recharge = opened(RechargeNewActivity.class);
        // The balance of 500 is shown as soon as the screen opens, before the price list arrives
        // from the server.
        assertEquals("500", text(recharge, R.id.tv_money));
        Wait.until("price list", () -> rows(recharge, R.id.recycleview) == 4);
        // Row 1 of the price list offers 300 diamonds for 30.
        assertEquals("300", text(row(recharge, R.id.recycleview, 1), R.id.tv_count));
        assertEquals("30", text(row(recharge, R.id.recycleview, 1), R.id.tv_price));

        row(recharge, R.id.recycleview, 1).findViewById(R.id.tv_buy).performClick();
        // awaitOpened is used because the payment page only opens after the server answers the
        // order request.
        WebViewActivity page = Screens.awaitOpened(WebViewActivity.class);
        Map<String, Object> order = Screens.money.lastOrder("1001");
        assertEquals("30", order.get("money"));
        assertEquals("300", order.get("gold"));
        assertEquals("充值", text(page, R.id.tv_base_title));
        WebView web = page.findViewById(R.id.web_view);
        // The web view is pointed at the payment page for this order, with the order number as the
        // query value.
        assertEquals("http://pay.example/api/payPage?no=" + order.get("no"), shadowOf(web).getLastLoadedUrl());

        // not paid: the order waits and the balance stays
        assertEquals(MoneyEndpoints.UNPAID, order.get("status"));
        // The history row is a live map from the backend, so the same object is checked again
        // after payment to see its status change.
        assertEquals("500", Screens.backend.store.user("1001").get("gold"));
        Map<String, Object> history = Screens.backend.area(AccountEndpoints.class).rows(AccountEndpoints.RECHARGE, "1001").get(0);
        assertEquals(MoneyEndpoints.UNPAID, history.get("status"));

        // the payment service tells the server the order is paid
        assertTrue(Screens.money.notifyPaid(String.valueOf(order.get("no"))));
        assertEquals("800", Screens.backend.store.user("1001").get("gold"));
        assertEquals(MoneyEndpoints.PAID, history.get("status"));
        tap(main, R.id.tv_moeny);
        MyPackageActivity wallet = opened(MyPackageActivity.class);
        Wait.until("new balance", () -> text(wallet, R.id.tv_money).equals("800"));
        // After returning to the shell, the saved user info reaches 800 only once the reloaded
        // profile has been saved, so the wait must come before opening the recharge screen, which
        // reads its balance from that saved value.
        Screens.backToShell(); // the Me tab reloads the profile, balance included
        Wait.until("profile reloaded", () -> "800".equals(UserInfoUtils.getUserInfo(main, "gold")));
        tap(main, R.id.tv_rechrange);
        assertEquals("800", text(opened(RechargeNewActivity.class), R.id.tv_money));

        // The menu on the first recharge screen opens the account detail screen; startedIntent
        // asserts that this was the screen started.
        tap(recharge, R.id.tv_base_menu);
        startedIntent(AccountDetailActivity.class);
    }
}
