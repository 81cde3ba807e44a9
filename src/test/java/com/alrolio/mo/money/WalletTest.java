/*
 * Checks the wallet screen for a plain user and for an agent: the balance shown, the give-away row
 * hidden or visible, and the recharge entry. The second meTab call logs the agent in and replaces
 * the shared Screens state, so the agent half reads the agent's own data.
 */
package com.alrolio.mo.money;

import static com.alrolio.mo.money.Screens.opened;
import static com.alrolio.mo.money.Screens.tap;
import static com.alrolio.mo.money.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.RechargeNewActivity;
import com.alrolio.mo.activity.user.MyPackageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsTheBalanceAndTheGiveAwayRowOnlyForAgents() throws Exception {
        MainActivity main = Screens.meTab("1001");
        tap(main, R.id.tv_moeny);
        MyPackageActivity wallet = opened(MyPackageActivity.class);
        Wait.until("balance", () -> text(wallet, R.id.tv_money).equals("500"));
        // For user 1001 the give-away row is GONE. Tapping it still fires its click, and
        // nextScreen being null shows that no screen opens.
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_zhuanzeng).getVisibility());
        tap(wallet, R.id.ll_zhuanzeng);
        assertNull("no give-away for a plain user", Screens.nextScreen());
        tap(wallet, R.id.tv_chongzhi);
        // The recharge entry on the wallet starts the new recharge screen, which startedIntent
        // asserts.
        Screens.startedIntent(RechargeNewActivity.class);

        MainActivity agentMain = Screens.meTab("7001");
        tap(agentMain, R.id.tv_moeny);
        MyPackageActivity agentWallet = opened(MyPackageActivity.class);
        // The agent's wallet shows 1000 and the give-away row.
        Wait.until("agent balance", () -> text(agentWallet, R.id.tv_money).equals("1000"));
        assertEquals(View.VISIBLE, agentWallet.findViewById(R.id.ll_zhuanzeng).getVisibility());
    }
}
