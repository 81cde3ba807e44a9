/*
 * Drives the anchor screens one at a time, starting each one directly once the user is signed in.
 * The verification test fixes one form field per step and expects the next refusal toast. It then
 * checks the submitted application, the saved islive flag and the status screen. The other tests
 * read recycler rows after the list replies arrive, switch the reward ranking between today and
 * this month, save a fan badge name, check the level numbers, and open the static pages. Rows
 * start at index 1 because row 0 of each list is a header.
 */
package com.alrolio.mo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.AboutActivity;
import com.alrolio.mo.activity.ge.BlankActivity;
import com.alrolio.mo.activity.ge.LevelActivity;
import com.alrolio.mo.activity.ge.UpgradeActivity;
import com.alrolio.mo.activity.ge.authentication.AuthenticationingActivity;
import com.alrolio.mo.activity.ge.authentication.HasAuthenticationActivity;
import com.alrolio.mo.activity.ge.mylive.AdmireListActivity;
import com.alrolio.mo.activity.ge.mylive.FansNameActivity;
import com.alrolio.mo.activity.ge.mylive.LiveLogActivity;
import com.alrolio.mo.activity.ge.mylive.SingleAdmireActivity;
import com.alrolio.mo.activity.ge.mylive.SingleLiveActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import backend.Backend;
import backend.MeEndpoints;

/** Anchor verification and its status, live logs, the reward rankings, the fan badge, my level, the static pages. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest {

    @Test
    public void verificationChecksEachFieldThenSubmitsAndShowsItsStatus() throws Exception {
        Me me = Me.open();
        AuthenticationingActivity auth = Me.start(AuthenticationingActivity.class);
        // The guild list is awaited and then all replies, so the guild wheel has items before it
        // is picked from.
        Wait.until("guilds", () -> me.backend.last("/api/Live/typeName") != null);
        Wait.forReplies();

        // Each submit taps the submit button and expects the toast for the first field still
        // missing.
        submit(auth, "主播类型");
        // Index 0 on the type wheel reveals the guild row, which is then required too.
        pick(auth, R.id.ll_anchor_type, 0); // 公会主播
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_guild).getVisibility());
        submit(auth, "请选择所属公会");
        pick(auth, R.id.ll_guild, 1); // 月影公会
        assertEquals("月影公会", Me.text(auth, R.id.tv_guild));
        submit(auth, "请输入真实姓名");
        Me.type(auth, R.id.et_name, "林小满");
        submit(auth, "请输入身份证号");
        Me.type(auth, R.id.et_identify, "11010119900101123X");
        submit(auth, "请输入手机号");
        Me.type(auth, R.id.et_phone, "1380000");
        Me.tap(auth, R.id.tv_code);
        Me.toast("手机号格式不正确");
        Me.type(auth, R.id.et_phone, "13800006001");
        submit(auth, "请输入手机号"); // the code is still empty
        Me.tap(auth, R.id.tv_code);
        Me.toast("验证码已发送");
        String code = me.backend.store.smsCodes.get("13800006001");
        Me.type(auth, R.id.et_code, code);
        submit(auth, "请上传身份证正面照");
        // An empty path fails the pick with a toast and leaves the image unset, so a second pick
        // is needed.
        pickPicture(auth, R.id.iv_front, "");
        Me.toast("图片选择失败");
        pickPicture(auth, R.id.iv_front, "front");
        submit(auth, "请上传身份证反面照");
        pickPicture(auth, R.id.iv_behind, "back");

        Me.tap(auth, R.id.btn_authentication);
        // Awaited until the latest dialog has a content view, because the wheel dialogs from
        // earlier are the latest ones until then.
        Wait.until("submitted", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("资料已提交，等待审核", ((android.widget.TextView) done.findViewById(R.id.tv_dialog_content)).getText().toString());
        Map<String, Object> app = me.area.applications.get(Me.ME);
        // Index 0 on the type wheel is sent as live_type "1", and the second guild as live_type_id
        // "12".
        assertEquals("1", app.get("live_type"));
        assertEquals("12", app.get("live_type_id"));
        assertEquals("11010119900101123X", app.get("cardno"));
        // Submitting also saves islive "1" in the local user info.
        assertEquals("1", UserInfoUtils.getUserInfo(auth, "islive"));
        done.findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(auth.isFinishing());

        HasAuthenticationActivity status = Me.start(HasAuthenticationActivity.class);
        // The name is awaited because the status fields arrive with the reply; the state reads 认证中
        // while the application waits.
        Wait.until("status", () -> Me.text(status, R.id.tv_name).equals("林小满"));
        assertEquals("11010119900101123X", Me.text(status, R.id.tv_identify));
        assertEquals("13800006001", Me.text(status, R.id.tv_phone));
        assertEquals("认证中", Me.text(status, R.id.tv_status));
    }

    @Test
    public void liveLogsLeadToAShowsGiftsAndItsRanking() throws Exception {
        Me.open();
        LiveLogActivity logs = Me.start(LiveLogActivity.class);
        RecyclerView rows = logs.findViewById(R.id.recycler);
        // Three children: row 0 is a header, and rows 1 and 2 are the two shows.
        Wait.until("live log", () -> rows.getChildCount() == 3); // header and two shows
        // Durations show as hours, minutes and seconds: half an hour is "00:30:00".
        assertEquals("00:30:00", Me.text(rows.getChildAt(1), R.id.tv_duration));
        assertEquals("12", Me.text(rows.getChildAt(1), R.id.tv_num));
        assertEquals("1290", Me.text(rows.getChildAt(1), R.id.tv_diamonds));
        assertEquals("02:00:00", Me.text(rows.getChildAt(2), R.id.tv_duration));
        assertEquals("400", Me.text(rows.getChildAt(2), R.id.tv_diamonds));

        rows.getChildAt(1).performClick();
        SingleLiveActivity show = Me.next(logs, SingleLiveActivity.class);
        RecyclerView gifts = show.findViewById(R.id.recycler);
        Wait.until("the show's gifts", () -> gifts.getChildCount() == 4);
        // The row's texts are joined with " | "; the regex drops everything up to the first
        // separator, leaving name, gift with count, and diamonds.
        assertEquals("米粒 | 棒棒糖x2 | 40", Me.texts(gifts.getChildAt(1)).replaceFirst("^[^|]*\\| ", ""));
        assertEquals("大熊 | 城堡x1 | 1200", Me.texts(gifts.getChildAt(3)).replaceFirst("^[^|]*\\| ", ""));

        Me.tap(show, R.id.tv_base_menu);
        SingleAdmireActivity ranking = Me.next(show, SingleAdmireActivity.class);
        RecyclerView ranks = ranking.findViewById(R.id.recycler);
        Wait.until("ranking", () -> ranks.getChildCount() == 4);
        // Ranked by diamonds: 大熊 with 1200 comes first, and 米粒, whose gifts came to 40, comes
        // last.
        assertEquals("大熊", Me.text(ranks.getChildAt(1), R.id.tv_name));
        assertEquals("1200", Me.text(ranks.getChildAt(1), R.id.tv_diamonds));
        assertEquals("青柠", Me.text(ranks.getChildAt(2), R.id.tv_name));
        assertEquals("米粒", Me.text(ranks.getChildAt(3), R.id.tv_name));

        // Without an extra naming a show, the screen refuses with a toast instead of loading.
        Me.start(SingleLiveActivity.class); // no show named
        Me.toast("直播记录异常");
    }

    @Test
    public void rewardRankingSwitchesBetweenTodayAndThisMonth() throws Exception {
        Me me = Me.open();
        AdmireListActivity admire = Me.start(AdmireListActivity.class);
        RecyclerView ranks = admire.findViewById(R.id.recycler);
        Wait.until("today's ranking", () -> ranks.getChildCount() == 4);
        // Today's ranking is requested with status_date "1".
        assertEquals("1", me.backend.last("/api/Live/live_ranking_all").get("status_date"));
        assertEquals("大熊", Me.text(ranks.getChildAt(1), R.id.tv_name));
        assertEquals("1200", Me.text(ranks.getChildAt(1), R.id.tv_diamonds));

        // The menu switches to this month: its label changes and the request goes out again with
        // status_date "2".
        Me.tap(admire, R.id.tv_base_menu);
        assertEquals("本月", Me.text(admire, R.id.tv_base_menu));
        Wait.until("this month", () -> "2".equals(me.backend.last("/api/Live/live_ranking_all").get("status_date")));
        Wait.until("month ranking", () -> Me.texts(ranks).contains("青柠"));
        assertEquals("大熊", Me.text(ranks.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void fanBadgeLevelAndStaticPages() throws Exception {
        Me me = Me.open();
        FansNameActivity fans = Me.start(FansNameActivity.class);
        Me.tap(fans, R.id.tv_base_menu);
        // An empty badge name is refused before any request.
        Me.toast("请输入粉丝勋章名称");
        Me.type(fans, R.id.et_content, "满天星");
        Me.tap(fans, R.id.tv_base_menu);
        Me.toast("粉丝勋章修改成功");
        assertTrue(fans.isFinishing());
        // The accepted name is saved on the user record as fans_title.
        assertEquals("满天星", me.backend.store.user(Me.ME).get("fans_title"));

        LevelActivity level = Me.start(LevelActivity.class);
        Wait.until("my level", () -> Me.text(level, R.id.tv_level).equals("黄金1"));
        assertEquals("铂金4", Me.text(level, R.id.tv_level_next));
        // 7800 × 100 / 9100 ≈ 85.7 gives progress 85, so the percentage is cut off, not rounded.
        assertEquals(85, ((SeekBar) level.findViewById(R.id.seek)).getProgress()); // 7800 of 9100
        assertEquals("每天可看视频：17条", Me.text(level, R.id.tv_free_sum));
        assertEquals("可发长视频：75s", Me.text(level, R.id.tv_duration));
        Me.tap(level, R.id.tv_upgrade);
        // Only the intent is checked; the upgrade screen is not built.
        assertEquals(UpgradeActivity.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());

        AboutActivity about = Me.start(AboutActivity.class);
        assertEquals("关于我们", Me.text(about, R.id.tv_base_title));
        assertTrue(Me.texts(about.findViewById(R.id.rl_base_content)).contains("关于我们"));
        BlankActivity blank = Me.start(BlankActivity.class);
        // The blank page only has to show its base content.
        assertEquals(View.VISIBLE, blank.findViewById(R.id.rl_base_content).getVisibility());
    }

    /**
     * Taps submit and asserts the refusal toast, which keeps each step of the walk to one line.
     */
    private static void submit(AuthenticationingActivity auth, String refusal) {
        Me.tap(auth, R.id.btn_authentication);
        Me.toast(refusal);
    }

    /** Picks an item on the wheel a row opens. */
    private static void pick(AuthenticationingActivity auth, int row, int index) {
        // The wheel opened by this tap is the latest dialog; setting the value and confirming with
        // the right button sends the choice back to the row.
        Me.tap(auth, row);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheel.findViewById(R.id.np_wheel)).setValue(index);
        wheel.findViewById(R.id.tv_wheel_right).performClick();
        // Runs the posted work so the chosen item is on screen before the next assertion.
        Me.idle();
    }

    /**
     * An empty name queues a media item with an empty path. Any other name writes its bytes to a
     * temp file and queues that file. createTempFile rejects prefixes under three characters, so
     * names must be at least that long.
     */
    private static void pickPicture(AuthenticationingActivity auth, int view, String name) throws Exception {
        LocalMedia media = new LocalMedia();
        if (!name.isEmpty()) {
            File pic = File.createTempFile(name, ".jpg");
            Files.write(pic.toPath(), name.getBytes());
            media.setPath(pic.getPath());
        } else {
            media.setPath("");
        }
        PictureSelector.setNextResult(Collections.singletonList(media));
        // The tap takes the queued result instead of opening a picker.
        Me.tap(auth, view);
    }
}
