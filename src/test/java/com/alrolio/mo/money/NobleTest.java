/*
 * Follows a noble-rank purchase from the Me tab: the rank tabs and their prices, the pay-method
 * screen, where only bank transfer goes on, the bank transfer screen with its order details and
 * copy buttons, the paid-but-waiting state, and finally the server's paid notification that grants
 * the rank. The second test opens the transfer screen with no order at all and checks the error
 * toasts it gives. page() finds a rank's fragment view by polling the activity's fragments, and
 * clipboard() reads what a copy button placed on the system clipboard.
 */
package com.alrolio.mo.money;

import static com.alrolio.mo.money.Screens.opened;
import static com.alrolio.mo.money.Screens.string;
import static com.alrolio.mo.money.Screens.tap;
import static com.alrolio.mo.money.Screens.tapInDialog;
import static com.alrolio.mo.money.Screens.text;
import static com.alrolio.mo.money.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.PayJueActivity;
import com.alrolio.mo.activity.ge.GuiZuActivity;
import com.alrolio.mo.activity.ge.personal.PayBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.MoneyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class NobleTest {

    @Test
    public void aNobleRankIsOrderedByBankTransferAndWaitsForConfirmation() throws Exception {
        MainActivity main = Screens.meTab("1001");
        tap(main, R.id.tv_guizu);
        GuiZuActivity guizu = opened(GuiZuActivity.class);
        TabLayout tabs = guizu.findViewById(R.id.tablayout);
        // There are four rank tabs, so the last rank's tab sits at index 3.
        assertEquals(4, tabs.getTabCount());
        assertEquals("王者", tabs.getTabAt(3).getText().toString());
        // Each rank page is looked up by its name text, which appears only once the page's prices
        // have arrived; the prices are then read from that page's own view.
        View swordsman = page(guizu, "剑士");
        assertEquals("30元", text(swordsman, R.id.tv_money));
        assertEquals("往后续费25元", text(swordsman, R.id.tv_addmoney));
        assertEquals("立即充值", text(swordsman, R.id.tv_pay));
        assertEquals("开通王者首月", text(page(guizu, "王者"), R.id.tv_name));

        swordsman.findViewById(R.id.tv_pay).performClick();
        PayJueActivity payJue = opened(PayJueActivity.class);
        assertEquals("剑士", text(payJue, R.id.tv_type));
        tap(payJue, R.id.ll_alipay);
        tap(payJue, R.id.btn_pay);
        // Alipay followed by pay opens nothing, which nextScreen shows by returning null; only
        // after switching to bank transfer does pay open the next screen.
        assertNull("only the bank transfer goes on", Screens.nextScreen());
        tap(payJue, R.id.ll_bank);
        tap(payJue, R.id.btn_pay);

        PayBankActivity bank = opened(PayBankActivity.class);
        // The order number arrives from the server after the screen opens, so the test waits for
        // its prefix before reading the backend's last order for the user.
        Wait.until("the order", () -> text(bank, R.id.tv_order_num).startsWith("订单号："));
        Map<String, Object> order = Screens.money.lastOrder("1001");
        // The first rank's order is 30 in money and rank number 1, and the screen reports 300
        // diamonds for it.
        assertEquals("30", order.get("money"));
        assertEquals("1", order.get("noble"));
        assertEquals("订单号：" + order.get("no"), text(bank, R.id.tv_order_num));
        assertEquals("钻石充值：300", text(bank, R.id.tv_order_diamond));
        assertEquals("30元", text(bank, R.id.tv_order_pay));
        assertEquals(order.get("no"), text(bank, R.id.et_remark));
        assertEquals("中国工商银行北京朝阳支行", text(bank, R.id.tv_bank_name));
        // tv_copy3 copies the bank account number and tv_copy4 copies the remark field, which is
        // pre-filled with the order number. Once the remark is emptied, tv_copy4 shows the
        // empty-remark toast instead of copying.
        tap(bank, R.id.tv_copy3);
        assertEquals("6222020200112233445", clipboard());
        assertEquals(string(R.string.has_copy_jian_ban), toast());
        tap(bank, R.id.tv_copy4);
        assertEquals(order.get("no"), clipboard());
        ((EditText) bank.findViewById(R.id.et_remark)).setText("");
        tap(bank, R.id.tv_copy4);
        assertEquals(string(R.string.tip_bei_zhu_empty), toast());

        // Confirming the has-paid dialog moves the order to WAITING. The first copy button is
        // hidden, the has-paid row is removed and the remark is locked. Gold is still 500, because
        // marking the order as paid credits nothing.
        tap(bank, R.id.tv_has_pay);
        assertEquals(string(R.string.que_ren_have_pay), text(Screens.dialog().findViewById(android.R.id.content), R.id.tv_dialog_content));
        tapInDialog(R.id.tv_dialog_sure);
        Wait.until("waiting for confirmation", () -> text(bank, R.id.tv_pay_status).equals("待确认"));
        assertEquals(MoneyEndpoints.WAITING, order.get("status"));
        assertEquals(View.INVISIBLE, bank.findViewById(R.id.tv_copy1).getVisibility());
        assertEquals(View.GONE, bank.findViewById(R.id.ll_has_pay).getVisibility());
        assertFalse(bank.findViewById(R.id.et_remark).isEnabled());
        assertEquals("500", Screens.backend.store.user("1001").get("gold"));

        // the rank page now waits; once the money has arrived the rank is held and can be renewed
        tap(main, R.id.tv_guizu);
        View waiting = page(opened(GuiZuActivity.class), "剑士");
        Wait.until("waiting rank", () -> text(waiting, R.id.tv_pay).equals("立即续费"));
        assertFalse(waiting.findViewById(R.id.tv_pay).isEnabled());
        // The paid notification sets member_vip to 1 and credits the 300 diamonds: 500 + 300 =
        // 800. The rank page then shows an enabled pay text.
        Screens.money.notifyPaid(String.valueOf(order.get("no")));
        assertEquals(1, Screens.backend.store.user("1001").get("member_vip"));
        assertEquals("800", Screens.backend.store.user("1001").get("gold"));
        tap(main, R.id.tv_guizu);
        View held = page(opened(GuiZuActivity.class), "剑士");
        Wait.until("held rank", () -> text(held, R.id.tv_pay).equals("立即缴费"));
    }

    @Test
    public void theTransferScreenChecksItsOrder() throws Exception {
        // Here the user is only logged in, without the Me tab, and the screen's intent carries no
        // extras. The screen shows the recharge-error toast as it starts, the copy button finds an
        // empty remark, and confirming payment gives the order-error toast.
        Session.logIn("1001");
        Context app = RuntimeEnvironment.getApplication();
        PayBankActivity bank = Robolectric.buildActivity(PayBankActivity.class, new Intent(app, PayBankActivity.class)).setup().get();
        assertEquals(string(R.string.bank_chong_error), toast());
        tap(bank, R.id.tv_copy4);
        assertEquals(string(R.string.tip_bei_zhu_empty), toast());
        tap(bank, R.id.tv_has_pay);
        tapInDialog(R.id.tv_dialog_sure);
        assertEquals(string(R.string.dingdan_error), toast());
    }

    /** The page of one rank, once its prices have arrived. */
    private static View page(GuiZuActivity guizu, String rank) {
        // A one-element array holds the result because the lambda cannot assign a local variable.
        // Fragments whose view is not yet created are skipped, and the wait repeats until some
        // page shows the rank's name text.
        View[] found = new View[1];
        Wait.until(rank + " page", () -> {
            for (Fragment f : guizu.getSupportFragmentManager().getFragments()) {
                View v = f.getView();
                if (v != null && text(v, R.id.tv_name).equals("开通" + rank + "首月")) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf turns an empty clipboard into the text "null" instead of throwing.
        return String.valueOf(cm.getText());
    }
}
