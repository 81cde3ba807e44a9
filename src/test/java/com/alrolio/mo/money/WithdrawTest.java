/*
 * Covers withdrawing earnings and managing payout accounts. The first test goes from the balance
 * screen to withdraw, adds a bank card through the account list and edit screens, returns the
 * picked card, checks the amount rules, and finds the withdrawal in the list. The second shows
 * that a zero balance is below the minimum. The third opens the account list directly for each pay
 * type and checks field validation, adding, editing and deleting. openBalance follows the screen
 * path to the balance, accounts starts the list in its edit mode, and results pass back between
 * screens through Screens.returnTo.
 */
package com.alrolio.mo.money;

import static com.alrolio.mo.money.Screens.opened;
import static com.alrolio.mo.money.Screens.returnTo;
import static com.alrolio.mo.money.Screens.row;
import static com.alrolio.mo.money.Screens.rows;
import static com.alrolio.mo.money.Screens.startedIntent;
import static com.alrolio.mo.money.Screens.string;
import static com.alrolio.mo.money.Screens.tap;
import static com.alrolio.mo.money.Screens.tapInDialog;
import static com.alrolio.mo.money.Screens.text;
import static com.alrolio.mo.money.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ShouYiActivity;
import com.alrolio.mo.activity.ge.mylive.BankEditActivity;
import com.alrolio.mo.activity.ge.mylive.BankListActivity;
import com.alrolio.mo.activity.ge.mylive.MyLeftActivity;
import com.alrolio.mo.activity.ge.mylive.WithdrawActivity;
import com.alrolio.mo.activity.ge.mylive.WithdrawListActivity;
import com.alrolio.mo.activity.user.MyPackageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void earningsAreWithdrawnToANewBankCard() throws Exception {
        MainActivity main = Screens.meTab("7001");
        Map<String, Object> me = Screens.backend.store.user("7001");
        MyLeftActivity balance = openBalance(main);
        // Agent 7001 has 350 in earnings, stored as "money" in its backend row, and the screen
        // shows a minimum withdrawal of 100.
        Wait.until("balance", () -> text(balance, R.id.tv_left).equals("￥350"));
        assertEquals("最低提现额 100 元", text(balance, R.id.tv_quota));
        tap(balance, R.id.btn_withdraw);
        WithdrawActivity withdraw = opened(WithdrawActivity.class);
        assertEquals("可提现余额：￥350", text(withdraw, R.id.tv_left));

        // no account yet: add a bank card, its bank worked out from the number
        tap(withdraw, R.id.ll_account);
        BankListActivity accounts = opened(BankListActivity.class);
        assertEquals("我的银行卡", text(accounts, R.id.tv_title));
        // The account list starts empty, which shows as the no-data view once its reply arrives.
        Wait.until("no accounts", () -> accounts.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        tap(accounts, R.id.iv_add);
        BankEditActivity add = opened(BankEditActivity.class);
        set(add, R.id.et_bank_num, "6222020200112233445");
        // Typing the card number fills in the bank name by itself.
        assertEquals("工商银行", text(add, R.id.et_bank_name));
        set(add, R.id.et_user, "金老板");
        tap(add, R.id.tv_base_menu);
        Wait.until("card added", () -> add.isFinishing());
        assertEquals("添加成功", toast());
        // returnTo gives the finished edit screen's result to the list, which reloads and then
        // holds one row.
        returnTo(accounts, add);
        Wait.until("card listed", () -> rows(accounts, R.id.recycler) == 1);
        View card = row(accounts, R.id.recycler, 0);
        assertEquals("工商银行", text(card, R.id.tv_bank_name));
        // The card number is shown masked, keeping only its last four digits.
        assertEquals("**** **** **** 3445", text(card, R.id.tv_bank_num));
        card.performClick();
        // Clicking the card picks it. The list's result, handed to the withdraw screen, shows the
        // bank with the last four digits.
        returnTo(withdraw, accounts);
        assertEquals("工商银行 (3445)", text(withdraw, R.id.tv_account));

        // the amount: asked for, kept within the balance, and not under the minimum
        tap(withdraw, R.id.btn_withdraw);
        assertEquals(string(R.string.qsr_ti_xian_jin_e), toast());
        set(withdraw, R.id.et_money, "500");
        // The amount field is cut back to the balance as it is typed: 500 becomes 350.
        assertEquals("350", text(withdraw, R.id.et_money));
        set(withdraw, R.id.et_money, "50");
        tap(withdraw, R.id.btn_withdraw);
        // 50 is below the 100 minimum. The refusal comes as a toast after a reply, so it is waited
        // for, and the stored money stays 350.
        Wait.until("refusal", () -> "单次提现不能低于100元".equals(toast()));
        assertEquals("350", me.get("money"));
        set(withdraw, R.id.et_money, "120");
        tap(withdraw, R.id.btn_withdraw);
        Wait.until("withdrawn", () -> withdraw.isFinishing());
        assertEquals("提现申请已提交", toast());
        // Worked numbers: 350 − 120 = 230. The backend records one withdrawal of 120.
        assertEquals("230", me.get("money"));
        assertEquals("120", Screens.money.withdrawals.get(0).get("money"));
        returnTo(balance, withdraw);
        // After returnTo the balance screen shows 230 and a withdrawn total of 120.
        Wait.until("new balance", () -> text(balance, R.id.tv_left).equals("￥230"));
        assertEquals("已累计提现 120 元", text(balance, R.id.tv_has_withdraw));

        // the withdrawal list
        tap(withdraw, R.id.tv_base_menu);
        WithdrawListActivity list = opened(WithdrawListActivity.class);
        // The list holds two rows, with the withdrawal at position 1, showing its stored number,
        // amount and method.
        Wait.until("withdrawal listed", () -> rows(list, R.id.recycler) == 2);
        View w = row(list, R.id.recycler, 1);
        assertEquals(Screens.money.withdrawals.get(0).get("no"), text(w, R.id.tv_item1));
        assertEquals("120", text(w, R.id.tv_item2));
        assertEquals("银行卡", text(w, R.id.tv_item3));
    }

    @Test
    public void aBalanceUnderTheMinimumCannotBeWithdrawn() throws Exception {
        MainActivity main = Screens.meTab("1001");
        MyLeftActivity balance = openBalance(main);
        // User 1001 has a balance of 0, below the minimum, so withdraw gives the tip toast and
        // opens no screen.
        Wait.until("balance", () -> text(balance, R.id.tv_left).equals("￥0"));
        tap(balance, R.id.btn_withdraw);
        assertEquals(string(R.string.tixian_tip_toast), toast());
        assertNull(Screens.nextScreen());
    }

    @Test
    public void accountsAreEditedAndDeleted() throws Exception {
        // Only Session is used here, without the Me tab, so the shared Screens fields are set by
        // hand; the card checks below read Screens.money.
        Screens.backend = Session.logIn("7001");
        Screens.money = Screens.backend.area(backend.MoneyEndpoints.class);
        // pay_type 2 and pay_type 1 lists show their own titles.
        assertEquals("我的支付宝账户", text(accounts(2), R.id.tv_title));

        BankListActivity wechat = accounts(1);
        assertEquals("我的微信账户", text(wechat, R.id.tv_title));
        tap(wechat, R.id.iv_add);
        BankEditActivity add = opened(BankEditActivity.class);
        // Save checks the fields in order: an empty account comes first, and after it is filled,
        // an empty user name.
        tap(add, R.id.tv_base_menu);
        assertEquals("账户不能为空", toast());
        set(add, R.id.et_bank_num, "wx_jin");
        tap(add, R.id.tv_base_menu);
        assertEquals("用户名不能为空", toast());

        // a bank card the number tells nothing about: the bank is typed in, and kept when edited
        BankListActivity banks = accounts(3);
        tap(banks, R.id.iv_add);
        BankEditActivity card = opened(BankEditActivity.class);
        // For bank cards, pay_type 3, the first check is the card number. This number's prefix
        // gives no bank, so the bank name stays empty and is typed in.
        tap(card, R.id.tv_base_menu);
        assertEquals(string(R.string.ka_name_empty), toast());
        set(card, R.id.et_bank_num, "6230580000123456789");
        assertEquals("", text(card, R.id.et_bank_name));
        set(card, R.id.et_bank_name, "平安银行");
        tap(card, R.id.tv_base_menu);
        // With number and bank filled in, the next check is the holder's name; once it is set, the
        // card saves.
        assertEquals(string(R.string.ka_peple_name_empty), toast());
        set(card, R.id.et_user, "金老板");
        tap(card, R.id.tv_base_menu);
        Wait.until("card added", () -> card.isFinishing());
        returnTo(banks, card);
        Wait.until("card listed", () -> rows(banks, R.id.recycler) == 1);
        row(banks, R.id.recycler, 0).performClick();
        BankEditActivity edit = opened(BankEditActivity.class);
        // The edit screen loads the card from the server, so the test waits for the name before
        // reading the bank typed earlier.
        Wait.until("card loaded", () -> text(edit, R.id.et_user).equals("金老板"));
        assertEquals("平安银行", text(edit, R.id.et_bank_name));
        set(edit, R.id.et_user, "金大成");
        tap(edit, R.id.tv_base_menu);
        Wait.until("card saved", () -> edit.isFinishing());
        // The saved card keeps the typed bank and has the new holder name.
        assertEquals("金大成", Screens.money.cards.get(0).get("card_name"));
        assertEquals("平安银行", Screens.money.cards.get(0).get("type"));

        // A second of looper time lets the list's refresh animation end, so row 0 is the settled
        // row whose delete button is clicked.
        Screens.later(); // the list's refresh animation has ended
        row(banks, R.id.recycler, 0).findViewById(R.id.tv_del).performClick();
        assertEquals(string(R.string.tip_delete_bank_ka), text(Screens.dialog().findViewById(android.R.id.content), R.id.tv_dialog_content));
        tapInDialog(R.id.tv_dialog_sure);
        // Deletion waits until both the backend's card list is empty and the list screen shows its
        // no-data view.
        Wait.until("card deleted", () -> Screens.money.cards.isEmpty() && banks.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
    }

    /** Me tab → wallet → earnings → balance. */
    private static MyLeftActivity openBalance(MainActivity main) {
        // The balance screen is reached through the wallet's earnings entry and the earnings
        // screen's withdraw button, each opened in start order.
        tap(main, R.id.tv_moeny);
        MyPackageActivity wallet = opened(MyPackageActivity.class);
        tap(wallet, R.id.ll_shouyi);
        ShouYiActivity earnings = opened(ShouYiActivity.class);
        tap(earnings, R.id.tv_tixian);
        return opened(MyLeftActivity.class);
    }

    /** The account list in its edit mode, started by its intent (no screen opens it so). */
    private static BankListActivity accounts(int payType) {
        // "type" "2" puts the list in its edit mode, and pay_type picks the kind of account: 1, 2
        // or 3 in these tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankListActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("pay_type", payType);
        BankListActivity list = Robolectric.buildActivity(BankListActivity.class, intent).setup().get();
        Wait.forReplies(); // the list's first answer, which could otherwise land after a later one
        return list;
    }

    private static void set(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }
}
