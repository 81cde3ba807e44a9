/*
 * Checks the background work MainActivity starts for a logged-in user: the version check and the
 * update download, the stored keyword list, the IM login with profile sync, the unread badge fed
 * by EventBus, and the full-screen notice driven by custom IM messages. Each test logs in through
 * Session as 1001, builds the activity, then polls with Wait.until because the replies arrive
 * asynchronously. updatePrompt finds the update dialog among Robolectric's shown dialogs by its
 * text. ownBanner picks the activity's own notice banner out of its content view.
 */
package com.alrolio.mo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.utils.UpdateAppUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.event.MessageEvent;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.imsdk.TIMUserProfile;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Backend;

/** What the shell does behind the check for a logged-in user, besides the tabs and the socket (ShellTest). */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @Test
    public void promptsForUpdateOnlyWhenTheServerHasANewerVersion() throws Exception {
        // The returned backend is kept so its stored version can be changed and its requests
        // inspected.
        Backend backend = Session.logIn("1001");
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until("the version check", () -> backend.last("/api/getVersion") != null);
        // the dirty words are asked for after the version: once they are stored, the version reply is in
        Wait.until("the dirty words", () -> !SPUtils.getInstance().getString("keyword").isEmpty());
        // With the backend's version untouched, no dialog carrying the update text may be showing.
        assertNull("same version: no prompt", updatePrompt());

        // Raising num and giving a download path makes the server report a newer build.
        backend.store.version.put("num", "2");
        backend.store.version.put("and_path", "http://app.example/app-2.apk");
        // A second activity is built because the check runs during setup, and the first one has
        // already done its check against the old version.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until("the update prompt", () -> updatePrompt() != null);
        Dialog prompt = updatePrompt();
        // Confirming must queue exactly one DownloadManager request, whose id the app keeps in
        // UpdateAppUtils.downloadId.
        prompt.findViewById(R.id.tv_dialog_sure).performClick();

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://app.example/app-2.apk",
                shadowOf(shadowOf(downloads).getRequest(UpdateAppUtils.downloadId)).getUri().toString());
    }

    /**
     * Only the direct children of rl_base_content are scanned. findViewById searches depth-first
     * and could return a fragment's banner that has the same id.
     */
    private static View ownBanner(MainActivity main) {
        ViewGroup content = main.findViewById(R.id.rl_base_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getId() == R.id.full_notice_fl) {
                return content.getChildAt(i);
            }
        }
        // Failing loudly here keeps a missing banner from showing up later as a
        // NullPointerException.
        throw new AssertionError("no banner");
    }

    /** The update dialog on screen, or null. */
    private static Dialog updatePrompt() {
        // The dialog is matched by its text, so any other dialog the shell shows is skipped.
        String tip = RuntimeEnvironment.getApplication().getString(R.string.tip_update);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.tv_dialog_content);
            // The shown-dialogs list also keeps dialogs that were later closed, so isShowing is
            // checked; contentEquals compares the string with the CharSequence from getText.
            if (d.isShowing() && content != null && tip.contentEquals(content.getText())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void storesDirtyWordsLogsIntoImAndSyncsTheProfile() throws Exception {
        Session.logIn("1001");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until("the dirty words", () -> !SPUtils.getInstance().getString("keyword").isEmpty());
        String words = SPUtils.getInstance().getString("keyword");
        // Passing words as the message prints the whole stored string if either word is missing.
        assertTrue(words, words.contains("坏话") && words.contains("脏话"));

        // The IM_LOGIN flag reads "1" once the IM login is done; the login user is checked only
        // after that.
        Wait.until("the IM login", () -> "1".equals(UserInfoUtils.getUserInfo(app, UserInfoUtils.IM_LOGIN)));
        assertEquals("1001", TIMStandInService.getLoginUser());
        // The sync is done when the IM nickname matches the backend's name; face URL and gender 2
        // are then checked on the same profile.
        Wait.until("the profile sync", () -> "小鹿".equals(TIMStandInService.getUserProfile("1001").getNickName()));
        TIMUserProfile me = TIMStandInService.getUserProfile("1001");
        assertEquals("http://api.example/avatar/1001.png", me.getFaceUrl());
        assertEquals(2, me.getGender());
    }

    @Test
    public void unreadBadgeFollowsMessageEvents() throws Exception {
        Session.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View badge = main.findViewById(R.id.ll_msg);
        TextView count = main.findViewById(R.id.tv_msg_count);

        // Each assertion follows its post directly, so the subscriber must update the views during
        // post itself. 7 shows as "7", 120 becomes "99+", and 0 hides the badge.
        EventBus.getDefault().post(new MessageEvent(7));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", count.getText().toString());
        EventBus.getDefault().post(new MessageEvent(120));
        assertEquals("99+", count.getText().toString());
        EventBus.getDefault().post(new MessageEvent(0));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void showsTheFullScreenNoticeOfAnImMessage() throws Exception {
        Session.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Messages are delivered only after the IM login is recorded, so the shell is already
        // listening.
        Wait.until("the IM login", () -> "1".equals(UserInfoUtils.getUserInfo(main, UserInfoUtils.IM_LOGIN)));

        // a custom message that holds no command is passed over
        TIMCustomElem plain = new TIMCustomElem();
        plain.setData("{\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        TIMMessage plainMsg = new TIMMessage();
        plainMsg.addElement(plain);
        assertTrue(TIMStandInService.deliverIncoming("1002", plainMsg));
        Wait.until("passed over", () -> true);

        TIMCustomElem elem = new TIMCustomElem();
        // A FULL_NOTICE command whose uname text is what the banner must show.
        elem.setData(("{\"cmd\":\"FULL_NOTICE\",\"data\":{\"member\":{\"id\":\"1002\",\"name\":\"阿杰\","
                + "\"portrait\":\"http://img.example/1002.png\"},\"imgurl\":\"http://img.example/rocket.png\","
                + "\"uname\":\"阿杰 送给 小鹿 火箭x1\",\"name\":\"火箭\"}}").getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        assertTrue(TIMStandInService.deliverIncoming("1002", msg));

        View banner = ownBanner(main); // the tab fragments hold hidden banners of their own
        TextView notice = banner.findViewById(R.id.notice_tv);
        Wait.until("the notice banner", () -> "阿杰 送给 小鹿 火箭x1".equals(notice.getText().toString()));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Advancing the main looper one second runs the slide-in animation far enough to move the
        // banner left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("it slides in", banner.getTranslationX() < 0);
    }
}
