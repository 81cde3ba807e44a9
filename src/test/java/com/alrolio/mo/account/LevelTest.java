/*
 * Opens MyLevelActivity with user 2001's experience set in the backend store and checks the level
 * names, progress bar and experience text the screen shows for it. It then follows the menu to
 * LevelInfoActivity. Each shown() builds a fresh activity, so any change made to the store before
 * that call is what the new screen loads.
 */
package com.alrolio.mo.account;

import static com.alrolio.mo.account.Screens.next;
import static com.alrolio.mo.account.Screens.str;
import static com.alrolio.mo.account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.user.LevelInfoActivity;
import com.alrolio.mo.activity.user.MyLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** My level (from the "me" tab) and the level explanation behind it. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    @Test
    public void showsLevelProgressAndTheExplanation() throws Exception {
        Session.logIn("2001");
        MyLevelActivity level = shown();
        assertEquals("白银3", text(level, R.id.tv_current_level));
        assertEquals("白银3", text(level, R.id.tv_level_left));
        assertEquals("白银2", text(level, R.id.tv_level_right));
        // The test ties 2350 experience to a bar at 35 and 450 still needed.
        assertEquals(35, ((ProgressBar) level.findViewById(R.id.progressbar)).getProgress());
        assertEquals("我的经验值：2350，升级所需经验值 ：450", text(level, R.id.tv_progress));

        // The title bar's menu text opens the explanation screen.
        level.findViewById(R.id.tv_base_menu).performClick();
        LevelInfoActivity info = next(level, LevelInfoActivity.class);
        assertEquals(str(R.string.my_level), text(info, R.id.tv_base_title));
        assertTrue(Screens.texts(info.getWindow().getDecorView()).contains("青铜4、青铜3、青铜2、青铜1"));
    }

    @Test
    public void levelNamesAtTheLowestAndHighestExperience() throws Exception {
        Backend backend = Session.logIn("2001");
        // At 50 experience, both ends of the bar name the same level and the bar shows 50.
        backend.store.users.get("2001").put("exp", 50L);
        MyLevelActivity lowest = shown();
        assertEquals("青铜4", text(lowest, R.id.tv_level_left));
        assertEquals("青铜4", text(lowest, R.id.tv_level_right));
        assertEquals(50, ((ProgressBar) lowest.findViewById(R.id.progressbar)).getProgress());

        backend.store.users.get("2001").put("exp", 600L);
        // A fresh screen picks up the new value straight from the store.
        assertEquals("青铜2", text(shown(), R.id.tv_current_level));

        backend.store.users.get("2001").put("exp", 99999L);
        MyLevelActivity highest = shown();
        assertEquals("星耀", text(highest, R.id.tv_level_left));
        assertEquals("星耀", text(highest, R.id.tv_level_right));
        assertEquals(100, ((ProgressBar) highest.findViewById(R.id.progressbar)).getProgress());
        assertEquals("我的经验值：99999，升级所需经验值 ：0", text(highest, R.id.tv_progress));
        // At the top, both ends show the same name, the bar is full, nothing is left to gain, and
        // the store holds level "21" for the user after the screen has loaded.
        assertEquals("21", backend.store.users.get("2001").get("level"));
    }

    private static MyLevelActivity shown() {
        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        // The progress text is filled only after the server reply, so text there marks the screen
        // as loaded.
        Wait.until("the level", () -> text(level, R.id.tv_progress).length() > 0);
        return level;
    }
}
