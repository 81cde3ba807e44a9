package com.alrolio.mo.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.AccountDetailActivity;
import com.alrolio.mo.activity.user.AccountSubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.AccountEndpoints;
import backend.Backend;

/** Account history: four tabs, each paging through the rows the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class AccountHistoryTest {

    @Test
    public void eachTabPagesThroughTheUsersRows() throws Exception {
        Backend backend = Session.logIn("2001");
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();

        View recharges = tab(detail, "1");
        // The first load of user 2001's recharges shows 10 rows; the pull-up below adds the
        // remaining 2.
        Wait.until("recharges", () -> rows(recharges) == 10);
        // Row 0 is the header above the data, which is why rows() subtracts one.
        assertEquals("时间 | 状态 | 金额 | 充值方式", Screens.texts(row(recharges, 0)));
        assertEquals("已到账 | 120 | 支付宝", shownAfterTime(recharges));
        pullUp(recharges);
        Wait.until("the second page", () -> rows(recharges) == 12);
        // Clears toasts from earlier steps, so the wait below sees only the end-of-list toast.
        ShadowToast.reset();
        pullUp(recharges);
        Wait.until("the end of the list", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("没有更多记录了", ShadowToast.getTextOfLatestToast());
        // A pull past the end adds no rows.
        assertEquals(12, rows(recharges));

        View withdrawals = tab(detail, "2");
        Wait.until("withdrawals", () -> rows(withdrawals) == 2);
        assertEquals("时间 | 审核状态 | 金额 | 提现方式", Screens.texts(row(withdrawals, 0)));
        assertEquals("审核中 | 50 | 银行卡", shownAfterTime(withdrawals));

        View given = tab(detail, "3");
        Wait.until("gold given", () -> rows(given) == 1);
        assertEquals("时间 | 金额 | ID号 | 受赠人", Screens.texts(row(given, 0)));
        assertEquals("200 | 2002 | 阿月", shownAfterTime(given));

        View received = tab(detail, "4");
        Wait.until("gold received", () -> rows(received) == 1);
        assertEquals("30 | 2002 | 阿月", shownAfterTime(received));

        // a give-away made elsewhere shows after a pull to refresh
        backend.area(AccountEndpoints.class).addGiveAway("2001", "1001", "66");
        pullDown(given);
        Wait.until("the new row", () -> rows(given) == 2);
        // The new give-away is now the first data row, ahead of the one that was there before.
        assertEquals("66 | 1001 | 小鹿", shownAfterTime(given));
    }

    @Test
    public void anEmptyHistoryShowsTheServersMessage() throws Exception {
        Session.logIn("2002");
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        View withdrawals = tab(detail, "2");
        // An empty result shows the base loading panel with the server's hint instead of rows.
        Wait.until("the empty list", () -> withdrawals.findViewById(R.id.ll_base_loadding).getVisibility() == View.VISIBLE);
        assertEquals("暂无记录", ((TextView) withdrawals.findViewById(R.id.tv_base_hint)).getText().toString());
        assertEquals(0, rows(withdrawals));
    }

    private static View tab(AccountDetailActivity detail, String type) {
        // The fragment and its view exist only once the pager creates them, so the lookup is
        // retried on every looper round.
        Wait.until("tab " + type, () -> fragment(detail, type) != null && fragment(detail, type).getView() != null);
        return fragment(detail, type).getView();
    }

    private static Fragment fragment(AccountDetailActivity detail, String type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountSubFragment && type.equals(f.getArguments().getString(AccountSubFragment.KEY_TYPE))) {
                return f;
            }
        }
        return null;
    }

    /** Rows of data shown (the header row not counted). */
    private static int rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.recycler);
        // A list without an adapter counts as empty. Otherwise the header is subtracted, so an
        // adapter with 11 items gives 10.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
    }

    /** The first data row as shown, without its time column. */
    private static String shownAfterTime(View tab) {
        // Strips the leading time cell (digits, dashes, colons and spaces) together with its
        // separator, so "12:30 | 已到账 | 120" becomes "已到账 | 120".
        return Screens.texts(row(tab, 1)).replaceFirst("^[-0-9: ]+ \\| ", "");
    }

    private static View row(View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.recycler);
        // A row has a view holder only once it is laid out, so the list scrolls to it and a frame
        // passes before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pullUp(View tab) {
        RecyclerView list = tab.findViewById(R.id.recycler);
        // The upward drag starts with the last row scrolled into place, the position where a
        // pull-up asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        drag(tab.findViewById(R.id.refresh), -1);
    }

    private static void pullDown(View tab) {
        RecyclerView list = tab.findViewById(R.id.recycler);
        // The downward drag starts with the first row in place, the position where a pull-down
        // refreshes.
        list.scrollToPosition(0);
        drag(tab.findViewById(R.id.refresh), 1);
    }

    /** A finger drag over the refresh layout: down, a long move up (-1) or down (1), up. */
    private static void drag(View refresh, int direction) {
        // Moves the looper a second on, so the previous pull's finish can settle before a new
        // gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the last pull's finish settles
        long t = SystemClock.uptimeMillis();
        float x = 100;
        float y = 400;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms and 60 px apart, ending 600 px from the start. Direction -1 moves the
        // finger up, 1 moves it down.
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + direction * i * 60, 0));
        }
        // The finger lifts at 120 ms at the full 600 px offset, which releases the pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + direction * 600, 0));
    }
}
