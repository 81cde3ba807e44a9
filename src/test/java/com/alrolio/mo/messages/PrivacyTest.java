package com.alrolio.mo.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.msg.BlackListActivity;
import com.alrolio.mo.activity.msg.NewMesageSettingActivity;
import com.alrolio.mo.activity.msg.NewSettingActivity;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.imsdk.friendship.TIMFriend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Privacy from the messages tab's menu icon: who may add me, new-message alerts, the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * Stays stopped behind the privacy screen for the whole test.
     */
    private ActivityController<MainActivity> shell;
    /**
     * The privacy screen that every test starts from.
     */
    private NewSettingActivity privacy;

    @Before
    public void openPrivacy() throws Exception {
        Im.fresh();
        Session.logIn("1001");
        shell = Im.shell("1001");
        Im.user("8001", "小雨", 2, 7, TIMStandInService.ALLOW_ANY);
        Im.user("8002", "老周", 1, 15, TIMStandInService.ALLOW_NEED_CONFIRM);
        Im.user("8003", "阿紫", 2, 3, TIMStandInService.ALLOW_ANY);
        View tab = Im.messagesTab(shell.get()).getView();
        tab.findViewById(R.id.iv_base_menu).performClick();
        Intent intent = Im.next(shell.get());
        assertEquals(NewSettingActivity.class.getName(), intent.getComponent().getClassName());
        shell.pause().stop();
        privacy = Robolectric.buildActivity(NewSettingActivity.class, intent).setup().get();
    }

    private static String allowType() {
        return TIMStandInService.getUserProfile("1001").getAllowType();
    }

    /**
     * Unlike the setup, this leaves the privacy screen running while the opened screen is built
     * from the started intent.
     */
    private <T extends Activity> T open(int row, Class<T> type) {
        Im.tap(privacy.findViewById(row));
        Intent intent = Im.next(privacy);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void letAnyoneAddMeIsStoredAndSentToTheImProfile() {
        CompoundButton anyone = privacy.findViewById(R.id.setting_moshenren_sb);
        // Opening the screen already sends ALLOW_ANY, so the switch starts checked.
        Wait.until("profile sent", () -> TIMStandInService.ALLOW_ANY.equals(allowType()));
        assertTrue(anyone.isChecked());

        Im.tap(anyone);
        Wait.until("need confirm", () -> TIMStandInService.ALLOW_NEED_CONFIRM.equals(allowType()));
        assertFalse(anyone.isChecked());
        // Off is stored as 1 in set_message_dy.
        assertEquals(1, SPUtils.getInstance().getInt("set_message_dy"));
        // An add request from 8001 now gets result code 30539, unlike the 0 an add gets once
        // anyone may add again.
        assertEquals(30539, TIMStandInService.addFriend("8001", "1001").getResultCode());

        Im.tap(anyone);
        Wait.until("allow any", () -> TIMStandInService.ALLOW_ANY.equals(allowType()));
        assertTrue(anyone.isChecked());
        assertEquals(0, SPUtils.getInstance().getInt("set_message_dy"));
        assertEquals(0, TIMStandInService.addFriend("8003", "1001").getResultCode());
    }

    @Test
    public void soundAndVibrationSwitches() {
        NewMesageSettingActivity alerts = open(R.id.setting_message_fl, NewMesageSettingActivity.class);
        CompoundButton sound = alerts.findViewById(R.id.sound_tongzhi_sb);
        CompoundButton vibrate = alerts.findViewById(R.id.sound_zd_sb);
        // Both switches start on.
        assertTrue(sound.isChecked() && vibrate.isChecked());

        Im.tap(sound);
        assertFalse(sound.isChecked());
        // Each tap flips the switch and writes at once: unchecked stores 1 and checked stores 0.
        assertEquals(1, SPUtils.getInstance().getInt("set_sound"));
        Im.tap(vibrate);
        assertFalse(vibrate.isChecked());
        assertEquals(1, SPUtils.getInstance().getInt("set_sound_zd"));
        Im.tap(sound);
        assertTrue(sound.isChecked());
        assertEquals(0, SPUtils.getInstance().getInt("set_sound"));

        // the stored choice is what the screen shows next time
        NewMesageSettingActivity again = Robolectric.buildActivity(NewMesageSettingActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.sound_tongzhi_sb)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sound_zd_sb)).isChecked());
    }

    /**
     * Scans user 1001's IM blacklist for the given identifier; an empty list gives false.
     */
    private static boolean blocks(String id) {
        for (TIMFriend f : TIMStandInService.getBlackList("1001")) {
            if (id.equals(f.getTimUserProfile().getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void blacklistRowsUnblockAndBlockAgain() {
        TIMStandInService.addBlackList("1001", Arrays.asList("8002", "8003"));
        BlackListActivity blacklist = open(R.id.setting_black_dan_fl, BlackListActivity.class);
        RecyclerView rows = blacklist.findViewById(R.id.black_list_rv);
        Wait.until("blocked users", () -> Im.rows(rows) == 2);
        View first = Im.row(rows, 0);
        assertEquals("老周", Im.text(first, R.id.black_user_name_tv));
        // The level text is LV followed by the 15 given for 8002 in the setup.
        assertEquals("LV15", Im.text(first, R.id.black_level_tv));
        assertEquals("取消拉黑", Im.text(first, R.id.black_state_tv));

        first.findViewById(R.id.black_state_tv).performClick();
        // Unblocking removes only 8002; the row stays and its button now offers to block again.
        Wait.until("unblocked", () -> !blocks("8002"));
        assertEquals("拉黑", Im.text(Im.row(rows, 0), R.id.black_state_tv));
        assertTrue(blocks("8003"));
        // A message from 8002 to 1001 now gets result 0.
        assertEquals(0, TIMStandInService.sendC2CMessage("8002", "1001", Im.text("你好")));

        // Tapping the same row again restores the block and the button's unblock label.
        Im.row(rows, 0).findViewById(R.id.black_state_tv).performClick();
        Wait.until("blocked again", () -> blocks("8002"));
        assertEquals("取消拉黑", Im.text(Im.row(rows, 0), R.id.black_state_tv));
    }
}
