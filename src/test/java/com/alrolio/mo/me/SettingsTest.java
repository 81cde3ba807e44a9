/*
 * Walks the settings screen opened from the Me tab: cache size and clearing, language switch,
 * about page, exchange password form, feedback and logout. Each test starts with Me.open(), taps
 * tv_setting and takes the SettingActivity. It then checks both the screen and what reached
 * me.backend or TIMStandInService.
 */
package com.alrolio.mo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.FeedbackActivity;
import com.alrolio.mo.activity.ge.SettingActivity;
import com.alrolio.mo.activity.ge.Set_pwdActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.utils.CacheUtil;
import com.alrolio.mo.utils.Store;
import com.alrolio.mo.utils.UserInfoUtils;
import com.tencent.imsdk.TIMStandInService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.Req;

/** Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        Me me = Me.open();
        // 4096 bytes put into the cache directory make sure the size shown is not "0B" before
        // clearing.
        Files.write(new File(me.main.getCacheDir(), "pictures.tmp").toPath(), new byte[4096]);
        me.tap(R.id.tv_setting);
        SettingActivity setting = Me.next(me.main, SettingActivity.class);
        // Comparing against CacheUtil's own formatting of the same directory keeps the test free
        // of the size format.
        assertEquals(CacheUtil.getCacheSize(me.main.getCacheDir()), Me.text(setting, R.id.tv_cache));
        assertNotEquals("0B", Me.text(setting, R.id.tv_cache));

        Me.tap(setting, R.id.ll_clear_cache);
        // Clearing runs only after the confirm button of the dialog that tv_clear_cache opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        Me.toast("清除缓存成功");
        assertEquals("0B", Me.text(setting, R.id.tv_cache));
    }

    @Test
    public void languageIsStoredSentAndTheScreensRestart() throws Exception {
        Me me = Me.open();
        me.tap(R.id.tv_setting);
        SettingActivity setting = Me.next(me.main, SettingActivity.class);
        Me.tap(setting, R.id.tv_switch);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1); // English
        // The language is stored locally before the request and the toast.
        assertEquals("en", Store.getLanguageLocal(setting));
        Me.toast("语言切换成功");
        Req sent = me.backend.last("/api/InformationPerfect");
        // The request carries the user id and the new language code, and the backend record takes
        // the same value.
        assertEquals("6001", sent.get("id"));
        assertEquals("en", sent.get("language"));
        assertEquals("en", me.backend.store.user(Me.ME).get("language"));
        assertTrue(setting.isFinishing());
        assertTrue(me.main.isFinishing());
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // getNextStartedActivity consumes each intent, so a second call returning null proves only
        // one MainActivity was started.
        assertNull("one main screen", shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void aboutPageExchangePasswordAndFeedback() throws Exception {
        Me me = Me.open();
        me.tap(R.id.tv_setting);
        SettingActivity setting = Me.next(me.main, SettingActivity.class);
        Me.tap(setting, R.id.tv_about);
        // Taking this intent here keeps it from being mistaken for a later screen's intent.
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
        // The about URL is expected exactly as built, with the double slash.
        assertEquals("http://app-server.example//api/article", about.getStringExtra("url"));

        Me.tap(setting, R.id.tv_set_pwd);
        Set_pwdActivity pwd = Me.next(setting, Set_pwdActivity.class);
        // Checks run in order: no password, then mismatching passwords, then no code. Each is
        // reported by toast before any code is requested.
        Me.tap(pwd, R.id.tv_dialog_sure);
        Me.toast("请输入密码");
        Me.type(pwd, R.id.pwd_one, "123456");
        Me.type(pwd, R.id.pwd_two, "123457");
        Me.tap(pwd, R.id.tv_dialog_sure);
        Me.toast("两次输入密码不一致");
        Me.type(pwd, R.id.pwd_two, "123456");
        Me.tap(pwd, R.id.tv_dialog_sure);
        Me.toast("请输入验证码");
        Me.tap(pwd, R.id.tv_getCode);
        Me.toast("验证码已发送");
        Me.type(pwd, R.id.et_num, me.backend.store.smsCodes.get(Me.ME));
        Me.tap(pwd, R.id.tv_dialog_sure);
        Wait.until("exchange password saved", pwd::isFinishing);
        // The new exchange password is saved both on the server and in local user info.
        assertEquals("123456", me.backend.store.user(Me.ME).get("pay_pwd"));
        assertEquals("123456", UserInfoUtils.getUserInfo(pwd, "pay_pwd"));

        Me.tap(setting, R.id.tv_feedback);
        FeedbackActivity feedback = Me.next(setting, FeedbackActivity.class);
        Me.type(feedback, R.id.et_feedback, "好");
        Me.tap(feedback, R.id.tv_base_menu);
        // A one-character message is refused, and no feedback entry reaches the backend.
        Me.toast("反馈内容不能少于2个字");
        assertTrue(me.area.feedback.isEmpty());
        Me.type(feedback, R.id.et_feedback, "希望多一些房间主题");
        Me.tap(feedback, R.id.tv_base_menu);
        Wait.until("feedback sent", feedback::isFinishing);
        assertEquals("希望多一些房间主题", me.area.feedback.get(0).get("content"));
    }

    @Test
    public void logoutEndsTheImSessionAndTheLocalData() throws Exception {
        Me me = Me.open();
        // Waiting for the IM login first means the null login user after logout really comes from
        // the logout.
        Wait.until("IM login", () -> Me.ME.equals(TIMStandInService.getLoginUser()));
        me.tap(R.id.tv_setting);
        SettingActivity setting = Me.next(me.main, SettingActivity.class);
        Me.tap(setting, R.id.tv_logout);
        // Logging out needs the dialog's confirm. It clears the IM login and the local login,
        // finishes both screens and starts LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        Wait.until("login screen", () -> setting.isFinishing());
        assertNull(TIMStandInService.getLoginUser());
        assertFalse(UserInfoUtils.isLogin(setting));
        assertTrue(me.main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
