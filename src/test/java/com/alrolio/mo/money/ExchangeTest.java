/*
 * Exchanges earnings for coins by way of the me tab, the wallet and the earnings screen, with
 * Screens providing taps, dialogs, toasts and the backend. With no pay password set, the exchange
 * button opens a set-password dialog whose checks run in order: length 6, matching entries, then
 * an SMS code fetched through the backend. The password then sits in both the backend user and the
 * local user info. Later exchanges go through a digit keypad dialog. The second test shows that an
 * empty amount or zero earnings are refused before any request is sent.
 */
package com.alrolio.mo.money;

import static com.alrolio.mo.money.Screens.dialog;
import static com.alrolio.mo.money.Screens.opened;
import static com.alrolio.mo.money.Screens.tap;
import static com.alrolio.mo.money.Screens.tapInDialog;
import static com.alrolio.mo.money.Screens.text;
import static com.alrolio.mo.money.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ShouYiActivity;
import com.alrolio.mo.activity.ge.mylive.ExcahngeActivity;
import com.alrolio.mo.activity.user.MyPackageActivity;
import com.alrolio.mo.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Test
    public void earningsAreExchangedToTheCoinAfterAPayPasswordIsSet() throws Exception {
        MainActivity main = Screens.meTab("1001");
        // The live backend record for 1001, read after each step to see score, gold and pay_pwd
        // change.
        Map<String, Object> me = Screens.backend.store.user("1001");
        // User 1001 starts with 120 in earnings, and the amount typed is 50.
        ExcahngeActivity exchange = openExchange(main, "120");
        ((EditText) exchange.findViewById(R.id.et_count)).setText("50");

        // no pay password yet: set one first
        tap(exchange, R.id.tv_exchange);
        Dialog setPwd = dialog();
        field(setPwd, R.id.pwd_one, "123");
        field(setPwd, R.id.pwd_two, "123");
        tapInDialog(R.id.tv_dialog_sure);
        assertEquals("请设置长度为6的密码。", toast());
        field(setPwd, R.id.pwd_one, "123456");
        field(setPwd, R.id.pwd_two, "654321");
        tapInDialog(R.id.tv_dialog_sure);
        assertEquals("你两次输入密码不一致，请重新输入。", toast());
        field(setPwd, R.id.pwd_two, "123456");
        tapInDialog(R.id.tv_dialog_sure);
        assertEquals("请输入验证码。", toast());
        tapInDialog(R.id.cdview);
        Wait.until("SMS code", () -> Screens.backend.store.smsCodes.containsKey("1001") && "验证码已发送".equals(toast()));
        // The code the backend generated for 1001 is typed back, as a user would copy it from the
        // SMS.
        field(setPwd, R.id.et_v_code, Screens.backend.store.smsCodes.get("1001"));
        tapInDialog(R.id.tv_dialog_sure);
        Wait.until("password set", () -> "123456".equals(me.get("pay_pwd")) && !setPwd.isShowing());
        assertEquals("123456", UserInfoUtils.getUserInfo(RuntimeEnvironment.getApplication(), "pay_pwd"));

        // the keypad: a wrong password is refused, the right one exchanges
        tap(exchange, R.id.tv_exchange);
        // A wrong six-digit entry is refused and the score stays at 120.
        keys("654321");
        Wait.until("refusal", () -> "支付密码错误".equals(toast()));
        assertEquals("120", me.get("score"));
        // Closes the keypad dialog before the next try.
        tapInDialog(R.id.delete_dialog);
        assertFalse(dialog().isShowing());
        tap(exchange, R.id.tv_exchange);
        keys("123456");
        Wait.until("exchanged", () -> "兑换成功！".equals(toast()));
        assertFalse(dialog().isShowing());
        // 120 minus 50 leaves 70, and the gold reads 550 afterwards.
        assertEquals("70", me.get("score"));
        assertEquals("550", me.get("gold"));
        // Reopening the flow checks that the earnings and exchange screens now show 70.
        openExchange(main, "70");
    }

    @Test
    public void anEmptyAmountOrNoEarningsAreRefused() throws Exception {
        // User 7002 has no earnings.
        MainActivity main = Screens.meTab("7002");
        ExcahngeActivity exchange = openExchange(main, "0");
        tap(exchange, R.id.tv_exchange);
        assertEquals("请输入兑换数量", toast());
        ((EditText) exchange.findViewById(R.id.et_count)).setText("10");
        tap(exchange, R.id.tv_exchange);
        assertEquals("你的金币不足！", toast());
        // Both refusals happen without any exchange request reaching the backend.
        assertFalse(Screens.backend.requests.stream().anyMatch(r -> r.path.endsWith("exchangeGold")));
    }

    /** Me tab → wallet → earnings (showing the score) → exchange. */
    private static ExcahngeActivity openExchange(MainActivity main, String score) {
        tap(main, R.id.tv_moeny);
        MyPackageActivity wallet = opened(MyPackageActivity.class);
        tap(wallet, R.id.ll_shouyi);
        ShouYiActivity earnings = opened(ShouYiActivity.class);
        // Waits for the earnings figure to load, then checks the rate text shown with it.
        Wait.until("earnings", () -> text(earnings, R.id.tv_money).equals(score));
        assertEquals("1收益可兑换1青椒；余额满100元可提现", text(earnings, R.id.tv_desc));
        tap(earnings, R.id.ll_huan);
        ExcahngeActivity exchange = opened(ExcahngeActivity.class);
        assertEquals(score, text(exchange, R.id.tv_count));
        return exchange;
    }

    private static void field(Dialog d, int id, String value) {
        ((EditText) d.findViewById(id)).setText(value);
    }

    /**
     * Each digit is a keypad view tagged with that character; idling the main looper afterwards
     * lets the work posted by the last key run.
     */
    private static void keys(String digits) {
        for (char c : digits.toCharArray()) {
            dialog().getWindow().getDecorView().findViewWithTag(String.valueOf(c)).performClick();
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
