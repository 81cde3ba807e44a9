/*
 * Shared fixture for the Me tab tests. open resets the IM service, initialises TUIKit, logs 6001
 * in to the backend and starts MainActivity. It then waits until the tab shows 6001's ID and
 * returns a Me that holds the backend, its MeEndpoints area, the activity controller and the
 * GeFragment. The static helpers build screens from recorded intents, read and type texts, tap
 * views and drain the main looper, and wait for toasts. Tests call open first, because the other
 * members read what it sets up.
 */
package com.alrolio.mo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Views;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.fragment.GeFragment;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.qcloud.uikit.BaseUIKitConfigs;
import com.tencent.qcloud.uikit.TUIKit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.MeEndpoints;

/** The Me tab's tests begin here: user 6001 (the area's seed) logged in, MainActivity on the Me tab. */
final class Me {
    static final String ME = "6001";

    final Backend backend;
    final MeEndpoints area;
    final ActivityController<MainActivity> host;
    final MainActivity main;
    final GeFragment ge;

    private Me(Backend backend, ActivityController<MainActivity> host, GeFragment ge) {
        this.backend = backend;
        // The area is taken from the backend once, and tests read the Me endpoints' recorded state
        // through this field.
        this.area = backend.area(MeEndpoints.class);
        this.host = host;
        this.main = host.get();
        this.ge = ge;
    }

    /** Logs 6001 in, starts MainActivity (which logs in to IM) and opens the Me tab once its first reply is shown. */
    static Me open() throws Exception {
        // Both calls come before MainActivity is built, because its setup logs in to IM. The reset
        // clears any login or profile left in the IM service by an earlier test.
        TIMStandInService.resetForTest();
        TUIKit.init(RuntimeEnvironment.getApplication(), 0, BaseUIKitConfigs.getDefaultConfigs());
        Backend backend = Session.logIn(ME);
        // setup() runs create, start and resume, so the shell is on screen before the tab button
        // is clicked.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        main.findViewById(R.id.rb_home_ge).performClick();
        // The fragment may not be attached or inflated right after the click, so both it and its
        // view are polled.
        Wait.until("the Me tab", () -> ge(main) != null && ge(main).getView() != null);
        GeFragment ge = ge(main);
        // Waiting for "ID:6001" means the member-info reply has been bound, so tests see server
        // data and not layout defaults.
        Wait.until("member info", () -> text(ge.getView(), R.id.tv_id).equals("ID:" + ME));
        // Drains every start recorded so far, so later getNextStartedActivity calls see only
        // starts the test itself causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the shell's own start (the permission request) is not what the tests look at
        }
        return new Me(backend, host, ge);
    }

    /**
     * Returns null while no GeFragment is attached, which the wait in open treats as not ready.
     */
    private static GeFragment ge(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GeFragment) {
                return (GeFragment) f;
            }
        }
        return null;
    }

    /** The user comes back to the Me tab from another screen: the tab shows what the server holds now. */
    void back() {
        // Pausing and then resuming the host lets the tab reload, as when a user returns to it.
        host.pause().resume();
    }

    /** Taps a view of the Me tab. */
    void tap(int id) {
        ge.getView().findViewById(id).performClick();
        idle();
    }

    /** The screen the last tap opened, built from its intent as the host would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The activity's own queue is checked first and then the application's, since a screen may
        // be started from the application context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Fails when the tap started nothing, or when it started a different screen from cls.
        assertNotNull("a screen was opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A screen that no other screen opens, started by its intent. */
    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Every text shown under a view, joined with " | ". */
    static String texts(View v) {
        return Views.texts(v);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the main looper run as it would before the user's next tap. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper, so UI work posted by the click finishes
        // before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with that text. */
    static void toast(String text) {
        // Only the latest toast text is compared, so a matching toast left over from an earlier
        // step would pass unless it is cleared.
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset(); // the next wait needs a new toast
    }
}
