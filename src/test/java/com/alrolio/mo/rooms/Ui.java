/*
 * Helpers that let the room tests act as a user and read back what the screens show. Each action
 * is paired with a lookup: taps and drags drive views, toastAfter and toast read the resulting
 * message, find and row locate views by text, and fragment locates a matching dialog once its view
 * exists. Screen changes are followed through started and next, which read the intents an activity
 * started and build the target activity from them. Waiting is left to Wait.until, so any lookup
 * that depends on asynchronous work repeats until it succeeds.
 */
package com.alrolio.mo.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolio.mo.Views;
import com.alrolio.mo.Wait;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;

/** What the room-list tests do as a user: read what a view shows, pull a list, tap a row, follow to the next screen. */
final class Ui {
    private Ui() {
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The text of the latest toast, the app's own or blankj's (whose text is in its view); null if none. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with plain text, or no toast at all, is answered from ShadowToast, which gives
        // null when there is none; only a toast with a custom view is read from its view.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return toast.getView() == null ? null : texts(toast.getView());
    }

    /** The toast that shows after an action, once it shows. */
    static String toastAfter(Runnable action) {
        // The reset keeps a toast from an earlier action from satisfying the wait.
        ShadowToast.reset();
        action.run();
        Wait.until("a toast", () -> ShadowToast.shownToastCount() > 0);
        return toast();
    }

    /** The texts a view shows, " | " between them. */
    static String texts(View v) {
        return Views.texts(v);
    }

    /** A fragment of a class (under fm, at any depth) that matches, once its view is made. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls, Predicate<T> which) {
        // The lambda cannot assign a local variable, so it stores each lookup's result in this
        // one-slot array.
        Object[] found = new Object[1];
        Wait.until("a " + cls.getSimpleName(), () -> (found[0] = find(fm, cls, which)) != null);
        return cls.cast(found[0]);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls, Predicate<T> which) {
        for (Fragment f : fm.getFragments()) {
            // Only a fragment whose view exists can match, so callers can read views from the
            // result at once.
            if (cls.isInstance(f) && f.getView() != null && which.test(cls.cast(f))) {
                return cls.cast(f);
            }
            // The search is depth-first: each fragment is checked before its children, and only
            // added fragments are searched below.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), cls, which) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view under v that shows exactly this text, or null. */
    static View find(View v, String text) {
        // Only an exact text match counts, and the first match in depth-first order is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows a text (laid out: the tests run on a tall screen). */
    static View row(RecyclerView rv, String text) {
        // Only laid-out children are searched, and a row matches when its texts contain the given
        // text. So "歌友会1" would also match a "歌友会10" row that came first.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (texts(child).contains(text)) {
                return child;
            }
        }
        // A failed lookup throws, and the message lists every text the list shows, so the failure
        // can be read.
        throw new AssertionError("no row shows " + text + " in: " + texts(rv));
    }

    /** Taps a view once what is queued has run (ButterKnife's listeners take one tap until the next turn of the loop). */
    static void tap(View v) {
        // Idling the main looper first runs any queued work, such as re-enabling a listener after
        // an earlier tap.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Drags a view by dy pixels (down if positive) and lets go, as a finger would. */
    static void drag(View v, int dy) {
        // Waiting one second first lets the previous pull's indicator close, so this drag starts a
        // new gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the last pull's indicator closes
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // For example, dy = -600 on a view 2000 high starts at y 1990, moves in ten steps of 60
        // px, 10 ms apart, and lifts at y 1390 at t+120; a positive dy starts 10 px from the top
        // instead.
        float y = dy > 0 ? 10 : v.getHeight() - 10;
        send(v, MotionEvent.ACTION_DOWN, t, x, y);
        for (int step = 1; step <= 10; step++) {
            send(v, MotionEvent.ACTION_MOVE, t + step * 10, x, y + dy * step / 10f);
        }
        send(v, MotionEvent.ACTION_UP, t + 120, x, y + dy);
    }

    private static void send(View v, int action, long time, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Each event is recycled once dispatched, because MotionEvent.obtain takes it from a pool.
        e.recycle();
    }

    /** The next screen that `from` started (the system's permission prompts left out), or null. */
    static Intent started(Activity from) {
        Intent intent;
        do {
            // Intents with no component are skipped, such as permission prompts; each call takes
            // intents off the queue, so one intent is returned only once.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The screen that `from` opened, built from its intent as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, as the system would
        // when showing it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
