/*
 * Shared helpers for the money screen tests, built on Robolectric. meTab logs a user in, stores
 * the backend and its money endpoints in static fields for the tests to read, and builds the main
 * activity with its Me tab open. opened, awaitOpened, nextScreen and startedIntent take the
 * activities the app asked to start, one at a time and in start order, and build the requested
 * one. tap, tapInDialog, returnTo and backToShell each run the main looper afterwards, so the
 * app's reactions have happened before the test's next assertion.
 */
package com.alrolio.mo.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.MoneyEndpoints;

/** The way into the money screens: a logged-in user's Me tab, and the screens it opens one after another. */
final class Screens {
    /**
     * These fields are set by meTab and replaced on each call, so a second login in the same test
     * switches every later lookup to the new user's backend.
     */
    static Backend backend;
    static MoneyEndpoints money;
    /**
     * The shell's controller is kept so that backToShell can drive its lifecycle again later.
     */
    private static org.robolectric.android.controller.ActivityController<MainActivity> shell;

    private Screens() {
    }

    /** Logs the user in, opens the shell and its Me tab. */
    static MainActivity meTab(String uid) throws Exception {
        backend = Session.logIn(uid);
        money = backend.area(MoneyEndpoints.class);
        shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        // The Me tab is opened by clicking its bottom button, as a user would.
        main.findViewById(R.id.rb_home_ge).performClick();
        // the tab's replies (memberInfo saves the user) land before the test goes on or logs in again
        com.alrolio.mo.Wait.forReplies();
        return main;
    }

    /** The user comes back to the shell from the screens above it. */
    static void backToShell() {
        // Pausing and then resuming the shell runs its resume handling again, which is what makes
        // the Me tab reload; idling the looper lets the posted work run.
        shell.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The screen the app asked to open last, built from its intent. */
    static <T extends Activity> T opened(Class<T> cls) {
        // Each call uses up the next start request, so screens must be opened in the order the app
        // started them, and asking for the wrong class fails the assertion inside startedIntent.
        Intent next = startedIntent(cls);
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Waits for the app to open a screen (after a server reply) and builds it. */
    static <T extends Activity> T awaitOpened(Class<T> cls) {
        // The wait only peeks, so the intent is still there for opened to take and check.
        com.alrolio.mo.Wait.until("a screen opens", () -> peekScreen() != null);
        return opened(cls);
    }

    /** The next screen the app asked to open, or null (the system's permission requests are passed over). */
    static Intent nextScreen() {
        // The peek first removes any non-screen starts at the head, so the intent taken next is a
        // real screen or null.
        peekScreen();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent peekScreen() {
        Intent next;
        // Start requests without a component, such as the system's permission requests, are thrown
        // away until a screen intent or nothing is left. The last intent is only peeked, not
        // removed.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && next.getComponent() == null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** The intent of the next started activity, which must be of the given class. */
    static Intent startedIntent(Class<? extends Activity> cls) {
        Intent next = nextScreen();
        assertNotNull("a screen was opened", next);
        // The class is compared by name against the intent's component, which peekScreen
        // guarantees is not null.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A screen that has finished with a result hands it to the screen that opened it for one. */
    static void returnTo(Activity parent, Activity child) {
        org.junit.Assert.assertTrue("the screen closed", child.isFinishing());
        // The child's own intent is passed as the request, and its result code and data are handed
        // to the parent as if the child had been started for a result.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A moment passes (animations end). */
    static void later() {
        // Runs one second of the main looper's clock, so delayed work such as animations finishes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Taps a view on the screen and lets the app handle it. */
    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view on screen", v);
        // A click fires on a view that is GONE as well, so tests can check that a hidden row does
        // nothing.
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** One row of a list on the screen (laid out as the screen would show it). */
    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // An exact 1080 by 4000 measure and layout makes the list bind its rows; a row outside
        // that area has no holder, and the assertion fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shown", holder);
        return holder.itemView;
    }

    static int rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // Returns 0 while no adapter is set, so waits can poll the list before the server reply
        // has filled it.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The dialog shown last, and a tap on one of its views. */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tapInDialog(int id) {
        View v = dialog().findViewById(id);
        assertNotNull("view in dialog", v);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        // The view must exist and be a TextView (EditTexts count); otherwise this throws rather
        // than returning empty text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Returns the most recent toast from any screen, so a check made before a new toast
        // appears still sees the previous one.
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
