/*
 * Logs in through the real login screen, then has the backend issue a new token for the same
 * account, so the token the app holds is replaced. The next screen that calls the server gets the
 * replaced-session reply. The test checks that the shell raises the re-login dialog and has
 * cleared the saved user. Confirming the dialog finishes the shell and opens the login screen.
 */
package com.alrolio.mo.account;

import static com.alrolio.mo.account.Screens.next;
import static com.alrolio.mo.account.Screens.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.MyLevelActivity;
import com.alrolio.mo.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountEndpoints;
import backend.Backend;

/** A reply with code 10011 (the session was replaced) raises the re-login dialog in the shell. */
@RunWith(RobolectricTestRunner.class)
public class ReloginTest {

    @Test
    public void aReplacedSessionLeadsBackToTheLoginScreen() throws Exception {
        Backend backend = Backend.start();
        MainActivity main = Screens.logIn(backend, "13800002001");
        // After this the app's token is outdated, so its next request gets the replaced-session
        // code.
        backend.area(AccountEndpoints.class).issueToken("2001"); // the account logs in on another phone

        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        // All three checks are needed because the latest dialog can be null, not yet shown, or
        // missing the title view.
        Wait.until("the re-login dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.jing_shi), ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(str(R.string.rlogin_tips), ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The level screen's own reply was refused, so its progress text is still empty.
        assertEquals("", ((TextView) level.findViewById(R.id.tv_progress)).getText().toString());
        // The saved user is cleared as soon as the dialog shows, before the user confirms
        // anything.
        assertFalse("the saved user is gone", UserInfoUtils.isLogin(main));

        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(main.isFinishing());
        // Asserts that the shell, not the level screen, started the login screen.
        next(main, LoginActivity.class);
    }
}
