/*
 * Drives the task center and the promotion page through Robolectric, starting from the shell that
 * Me.open gives with a logged-in user and a backend. The first test reads each task's progress and
 * reward labels. It then taps each task button and checks for a toast, a started ShareActivity or
 * a return to the home tab. The second test follows the share page from its loaded URL through
 * copying the invite text and saving the QR picture twice, then opens the my-promotions list. It
 * checks that the backend store credits the gold only once.
 */
package com.alrolio.mo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.MyShareActivity;
import com.alrolio.mo.activity.ge.ShareActivity;
import com.alrolio.mo.activity.ge.TaskCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

/** Jobs 5 and 6: the task center, the promotion page and my promotions. */
@RunWith(RobolectricTestRunner.class)
public class TaskShareTest {

    @Test
    public void taskCenterShowsEachTaskAndItsButtonsDoWhatTheyAre() throws Exception {
        Me me = Me.open();
        me.tap(R.id.iv_renwu);
        TaskCenterActivity tasks = Me.next(me.main, TaskCenterActivity.class);
        // Waiting for the invite-share progress label to fill means the task answer has been
        // bound, so the assertions after it can read the other labels without their own waits.
        Wait.until("tasks", () -> Me.text(tasks, R.id.tv_tui_share_finishcount).equals("已完成3/3"));
        assertEquals("已完成", Me.text(tasks, R.id.tv_tui_share));
        assertEquals("+10青椒", Me.text(tasks, R.id.tv_tui_share_count));
        assertEquals("已完成1/3", Me.text(tasks, R.id.tv_tui_invate_finishcount)); // 米粒 joined today
        assertEquals("去完成", Me.text(tasks, R.id.tv_tui_doinvate));
        assertEquals("已完成2/5", Me.text(tasks, R.id.tv_day_see_finishcount));
        assertEquals("去完成", Me.text(tasks, R.id.tv_day_see));
        assertEquals("已完成0/1", Me.text(tasks, R.id.tv_day_img_finishcount));
        assertEquals("+20青椒", Me.text(tasks, R.id.tv_day_img_count));

        Me.tap(tasks, R.id.tv_day_talk);
        Me.toast("发表言论可获得奖励");
        Me.tap(tasks, R.id.tv_day_zan);
        Me.toast("点赞可获得奖励");
        Me.tap(tasks, R.id.tv_tui_doinvate);
        // getNextStartedActivity takes the start off the queue, so the next assertion sees only
        // the start caused by the save button.
        assertEquals(ShareActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
        Me.tap(tasks, R.id.tv_day_save);
        assertEquals(ShareActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());

        // watch videos: back to the home tab
        Me.tap(tasks, R.id.tv_day_see);
        // Finishing is not all that is checked: the main activity must also have its home radio
        // button checked, which the wait polls for.
        assertTrue(tasks.isFinishing());
        Wait.until("home tab", () -> ((RadioButton) me.main.findViewById(R.id.rb_home_shou)).isChecked());
    }

    @Test
    public void sharePageCopiesTheLinkSavesTheQrCodeAndCreditsTheTask() throws Exception {
        Me me = Me.open();
        me.tap(R.id.tv_share);
        // peekNextStartedActivity leaves the start in the queue, so Me.next can still take it on
        // the next line.
        Intent intent = shadowOf(me.main).peekNextStartedActivity();
        assertEquals("http://app.example/share.html?uid=6001", intent.getStringExtra("url"));
        ShareActivity share = Me.next(me.main, ShareActivity.class);
        assertEquals("http://app.example/share.html?uid=6001", shadowOf(share.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());

        // Polls the private field shareContent by reflection, and copying and saving start only
        // once it is no longer empty.
        Wait.until("QR code", () -> !"".equals(org.robolectric.util.ReflectionHelpers.getField(share, "shareContent")));
        Me.tap(share, R.id.btn_copy);
        Me.toast("已复制到剪贴板");
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("小满邀请你一起来玩，点击链接下载：http://app.example/share.html?uid=6001", clip.getText().toString());

        // The user map is fetched once and read again after each save, so the gold assertions rely
        // on the store updating this map in place.
        Map<String, Object> user = me.backend.store.user(Me.ME);
        Me.tap(share, R.id.btn_save);
        Me.toast("任务完成，获得20青椒");
        assertEquals("540", user.get("gold"));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "hudie").listFiles();
        assertEquals(1, saved.length);
        // the task is done for today: a second picture is saved, no more credit
        Me.tap(share, R.id.btn_save);
        // The second save shows no toast to wait on, so the test counts requests whose path ends
        // in user_noob_job_full until there are two, then waits for the second file.
        Wait.until("second save", () -> me.backend.requests.stream().filter(r -> r.path.endsWith("user_noob_job_full")).count() == 2);
        Wait.until("both saved", () -> new File(Environment.getExternalStorageDirectory(), "hudie").listFiles().length == 2);
        // Gold stays at 540 after the second answer, so the picture task credits only once for the
        // day.
        assertEquals("540", user.get("gold"));

        Me.tap(share, R.id.tv_base_menu);
        MyShareActivity mine = Me.next(share, MyShareActivity.class);
        RecyclerView rows = mine.findViewById(R.id.recycler);
        Wait.until("my promotions", () -> rows.getChildCount() == 3); // header and two rows
        // Rows 1 and 2 hold the two invited users in order, each text starting with the name and
        // 50, with fields separated by " | ".
        assertTrue(Me.texts(rows.getChildAt(1)).startsWith("米粒 | 50 | "));
        assertTrue(Me.texts(rows.getChildAt(2)).startsWith("大熊 | 50 | "));
    }
}
