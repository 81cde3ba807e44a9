/*
 * Checks MainActivity for a logged-in user: the room category tabs are filled from the server, and
 * the app binds its websocket as that user.
 */
package com.alrolio.mo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The shell behind the signature check, for a user that the login screen has saved. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void loggedInShellShowsRoomCategoriesAndBindsTheSocket() throws Exception {
        Backend backend = Session.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.sound_tab);
        // Waits for the last category, because the tabs fill in only after the server reply is
        // handled on the looper.
        Wait.until("room categories", () -> AppStart.texts(tabs).contains("电台"));
        assertEquals("推荐 | 交友 | 电台", AppStart.texts(tabs));

        Application app = RuntimeEnvironment.getApplication();
        // The exact bind frame the app must send. The wait needs both this frame on the backend
        // and the saved socket flag "1".
        String bind = "{\"code\":\"200\",\"uid\":\"1001\"}";
        Wait.until("websocket bind", () -> "1".equals(UserInfoUtils.getUserInfo(app, UserInfoUtils.WEB_SCOKET))
                && backend.socketFrames.contains(bind));
        // The server side records the binding under the user id.
        assertTrue(backend.store.boundClients.containsKey("1001"));
    }
}
