/*
 * Drives screens the way a user would for the post tests: build an activity, click a view, then
 * let Wait.until run before reading the outcome. Screens that an activity starts are only
 * recorded, so next() pops the recorded intent and builds the target itself, and finishTo hands a
 * child's result back to its parent. Row lookups always lay the list out at a fixed size first,
 * because a row has a view holder only after layout.
 */
package com.alrolio.mo.posts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Views;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Moving through the app's screens as a user does, for the post tests. */
final class Screens {
    private Screens() {
    }

    /** The shell behind the signature check, on one of its tabs (a RadioButton id). */
    static MainActivity main(int tab) {
        // setup() brings the screen to resumed; the tab click then switches to that tab's page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // The condition is always true, so the call waits on nothing beyond what Wait.until does
        // on its own.
        Wait.until("tab shown", () -> true);
        return main;
    }

    /** The screen the activity has just started, built from its intent as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = started(from);
        assertNotNull("a screen was started", intent);
        try {
            // The class comes from the intent's component, so this only works for explicit
            // intents. The cast to T is unchecked and fails at the caller if the caller expects a
            // different screen.
            return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started (system permission prompts passed over), or null. */
    static Intent started(Activity from) {
        Intent intent;
        do {
            // getNextStartedActivity removes each intent it returns, so each started screen is
            // read only once. Intents with no component, such as permission prompts, are dropped
            // along the way.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    static String nextName(Activity from) {
        Intent intent = started(from);
        return intent == null ? "none" : intent.getComponent().getClassName();
    }

    /** Hands what a screen set as its result back to the screen that started it for a result. */
    static void finishTo(Activity child, Activity parent) {
        Intent started = child.getIntent();
        // receiveResult matches the child's starting intent to the parent's earlier
        // start-for-result call, so this only works for a child started that way.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void tap(View v) {
        v.performClick();
        Wait.until("tap handled", () -> true);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        // Lays out a 1080×20000 pixel area so every row within that height gets a view holder. A
        // row beyond it has none, and the assertion fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    /** Pulls a refresh layout up past its footer and lets go: it loads the next page. */
    static void pullUp(ViewGroup layout) {
        // the layout settles (its finish animation) before the user pulls again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Asks for the last row of each inner list, which asserts that the whole list fits the
        // laid-out area before the pull.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) layout.getChildAt(i);
                row(list, list.getAdapter().getItemCount() - 1);
            }
        }
        long t = android.os.SystemClock.uptimeMillis();
        // One gesture at x 100: down at y 1000, moves to 900 and then 100, and up at 100. That is
        // a 900 pixel upward drag over 30 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 900, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        Wait.until("pull handled", () -> true);
    }

    /** The row of a post list that shows a post's text. */
    static View postRow(RecyclerView list, String content) {
        // Unlike commentRow, this starts at row 0 and fails when nothing matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row.findViewById(R.id.tv_content) != null && content.equals(text(row, R.id.tv_content))) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + content);
    }

    static String text(View v, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts a view shows, " | " between them. */
    static String texts(View v) {
        return Views.texts(v);
    }

    static String toast() {
        // Returns the latest toast, so a check reads the one the last action showed, or an older
        // one if that action showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the left button ("确认") of the app's two-button dialog that is showing. */
    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        // The confirming left button is the view with id tv_dialog_cancle.
        tap(d.findViewById(R.id.tv_dialog_cancle));
    }

    static View content(Activity a) {
        // The first child of the content frame is the root of the screen's own layout.
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }
}
