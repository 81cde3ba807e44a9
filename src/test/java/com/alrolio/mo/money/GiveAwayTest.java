/*
 * Drives an agent's give-away of coins from the Me tab through the wallet and balance screens to
 * the give screen, then checks the amount and account checks, the confirm dialog, the SMS code
 * step, and the balances and history rows the backend keeps. Screens.meTab must run first, because
 * it sets the shared Screens.backend and Screens.money that every later store lookup reads. The
 * test closes by handing the give screen's result back to the balance screen, which then shows the
 * new balance.
 */
package com.alrolio.mo.money;

import static com.alrolio.mo.money.Screens.opened;
import static com.alrolio.mo.money.Screens.returnTo;
import static com.alrolio.mo.money.Screens.tap;
import static com.alrolio.mo.money.Screens.tapInDialog;
import static com.alrolio.mo.money.Screens.text;
import static com.alrolio.mo.money.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.mylive.GiveMoneyActivity;
import com.alrolio.mo.activity.ge.mylive.MyLeftActivity;
import com.alrolio.mo.activity.user.MyPackageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.AccountEndpoints;

@RunWith(RobolectricTestRunner.class)
public class GiveAwayTest {

    @Test
    public void anAgentGivesTheCoinToAnotherUserWithAnSmsCode() throws Exception {
        // The agent and friend maps are the store's own user rows, fetched once here and read
        // again at the end to see the amounts the give-away wrote into them.
        MainActivity main = Screens.meTab("7001");
        Map<String, Object> agent = Screens.backend.store.user("7001");
        Map<String, Object> friend = Screens.backend.store.user("7002");
        tap(main, R.id.tv_moeny);
        MyPackageActivity wallet = opened(MyPackageActivity.class);
        tap(wallet, R.id.ll_zhuanzeng);
        MyLeftActivity balance = opened(MyLeftActivity.class);
        // The balance is waited for because the screen fills it in from a server reply after it
        // opens, not while it is being built.
        Wait.until("coin balance", () -> text(balance, R.id.tv_left).equals("￥1000"));
        assertEquals("转赠", text(balance, R.id.btn_withdraw));
        tap(balance, R.id.btn_withdraw);
        GiveMoneyActivity give = opened(GiveMoneyActivity.class);
        assertEquals("可用余额1000青椒", text(give, R.id.tv_left));

        // the checks before anything is sent
        tap(give, R.id.btn_give);
        // With no amount typed, the amount toast comes first. An amount over the balance is cut
        // back as it is typed: the balance is 1000, so typing 2000 leaves 1000 in the field.
        assertEquals("转赠的金额无效", toast());
        set(give, R.id.et_sum, "2000");
        assertEquals("1000", text(give, R.id.et_sum));
        set(give, R.id.et_sum, "200");
        tap(give, R.id.btn_give);
        // With a valid amount of 200 but no target ID, the account toast is shown and nothing is
        // sent.
        assertEquals("转赠的账户无效", toast());
        set(give, R.id.et_id, "7001");
        // Typing the agent's own ID still looks the account up and shows its name, so the refusal
        // to give to oneself only comes when the give button is tapped.
        Wait.until("own account found", () -> text(give, R.id.tv_name).equals("金老板"));
        tap(give, R.id.btn_give);
        assertEquals("不能转赠金币给自己哦!", toast());

        // the target is found as its ID is typed
        set(give, R.id.et_id, "7002");
        Wait.until("target found", () -> text(give, R.id.tv_name).equals("小禾"));
        assertEquals(View.VISIBLE, give.findViewById(R.id.tv_name).getVisibility());
        tap(give, R.id.btn_give);
        // The confirm dialog's text is built from the amount (200) and the name the lookup
        // returned.
        assertEquals("是否确认转赠200青椒给小禾", text(Screens.dialog().findViewById(android.R.id.content), R.id.tv_dialog_content));
        tapInDialog(R.id.tv_dialog_sure);
        // The code-entry dialog is a fragment found by its tag, so its views are reached through
        // the fragment's own view rather than the activity's.
        DialogFragment codeInput = (DialogFragment) give.getSupportFragmentManager().findFragmentByTag("InputPayPwdFragment");
        View codeView = codeInput.getView();
        codeView.findViewById(R.id.tv_send_code).performClick();
        // The send tap makes the backend store a code under the agent's ID. The test reads that
        // code back and types it into the field; no further tap follows, so filling the field
        // alone submits the give-away.
        Wait.until("SMS code", () -> Screens.backend.store.smsCodes.containsKey("7001") && "验证码已发送".equals(toast()));
        ((EditText) codeView.findViewById(R.id.et_pwd)).setText(Screens.backend.store.smsCodes.get("7001"));
        Wait.until("given", () -> give.isFinishing());
        assertEquals("转赠成功", toast());
        // Worked numbers: the agent goes from 1000 − 200 = 800, and the friend's 220 is the 20 it
        // started with plus 200.
        assertEquals("800", agent.get("gold"));
        assertEquals("220", friend.get("gold"));
        AccountEndpoints history = Screens.backend.area(AccountEndpoints.class);
        assertEquals("200", history.rows(AccountEndpoints.GIVE, "7001").get(0).get("gold"));
        assertTrue(!history.rows(AccountEndpoints.ACCEPT, "7002").isEmpty());
        // returnTo delivers the finished give screen's result to the balance screen, which is what
        // makes it reload and show the reduced balance.
        returnTo(balance, give);
        Wait.until("balance after", () -> text(balance, R.id.tv_left).equals("￥800"));
    }

    private static void set(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }
}
