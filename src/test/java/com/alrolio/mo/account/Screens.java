/*
 * Static helpers that the account tests use to act as a user, each working on views found by id in
 * an activity built with Robolectric. tapForToast and logIn block on Wait.until, so server replies
 * that arrive later are in before the caller goes on. logIn chains the others: picture code, SMS
 * code read from the backend store, then the login tap and the shell it opens.
 */
package com.alrolio.mo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Views;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What the account tests do as a user: type, tap, read toasts, follow to the next screen. */
final class Screens {
    private Screens() {
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The id must belong to a TextView or a subclass such as EditText, or the cast fails.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view and returns the toast it leads to, once it shows (a local check at once, a server's message on reply). */
    static String tapForToast(Activity a, int id) {
        // Clearing earlier toasts sets the count to zero, so the wait ends only on a toast that
        // this tap caused.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        Wait.until("a toast", () -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that `from` opened, built from its intent as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a second call for the same
        // start finds nothing and fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** From the login screen: SMS code for the phone, then log in; the shell that opens. */
    static MainActivity logIn(Backend backend, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_shou, phone);
        type(login, R.id.et_local_code, backend.store.pictureCode);
        // Dropping any old code means the read below can only see the code that this request
        // issues.
        backend.store.smsCodes.remove(phone);
        // Awaited so that the code is in the store before it is typed.
        tapForToast(login, R.id.tv_zhu_yan); // the SMS code's reply
        type(login, R.id.et_v_code, backend.store.smsCodes.get(phone));
        login.findViewById(R.id.tv_login_login).performClick();
        // The login screen finishes only after the server accepts, and by then the intent for the
        // shell has been started.
        Wait.until("login", login::isFinishing);
        return next(login, MainActivity.class);
    }

    static String texts(View v) {
        return Views.texts(v);
    }
}
