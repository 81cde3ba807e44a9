/*
 * Covers the Me tab's profile summary and the edits started from PersonalCenterActivity: avatar,
 * nickname, gender, signature and interest tags. Each test starts from Me.open() and follows the
 * screens in turn, taking each started activity with Me.next. Every change is checked in the
 * backend's user record, in the IM profile read through profile(), and on screen. Sub-screens
 * answer the personal center through receiveResult with RESULT_CANCELED and no data. The new
 * values it shows afterwards must therefore come from the personal center itself.
 */
package com.alrolio.mo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.PersonalCenterActivity;
import com.alrolio.mo.activity.ge.personal.ChangeNickActivity;
import com.alrolio.mo.activity.ge.personal.ChangeSignActivity;
import com.alrolio.mo.activity.ge.personal.PersonTagsActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.tag.ITagModel;
import com.alrolio.mo.view.tag.InterestTagAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.imsdk.TIMUserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

/** Jobs 1 and 2: the Me tab's summary and the profile edits. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void meTabShowsTheProfileSummary() throws Exception {
        Me me = Me.open();
        android.view.View tab = me.ge.getView();
        assertEquals("小满", Me.text(tab, R.id.tv_name));
        assertEquals("Lv12", Me.text(tab, R.id.tv_levell));
        assertEquals("黄金1", Me.text(tab, R.id.tv_newlevel));
        // The summary splits the count into "3/" and "17", so each part is checked on its own
        // view.
        assertEquals("3/", Me.text(tab, R.id.tv_count_left));
        assertEquals("17", Me.text(tab, R.id.tv_count_sum)); // 5 free videos a day + the level
        assertEquals("ID:6001", Me.text(tab, R.id.tv_id));
        // Interests are saved locally as names joined by commas.
        assertEquals("唱歌,电影", UserInfoUtils.getUserInfo(me.main, "interestings"));
    }

    @Test
    public void avatarNicknameAndGenderReachTheStandInTheImProfileAndTheMeTab() throws Exception {
        Me me = Me.open();
        me.tap(R.id.iv_header);
        PersonalCenterActivity personal = Me.next(me.main, PersonalCenterActivity.class);
        // The phone text appears only once the profile request has returned, so later reads see
        // loaded data.
        Wait.until("profile", () -> Me.text(personal, R.id.tv_phone).equals("13800006001"));
        assertEquals("女", Me.text(personal, R.id.tv_gender));

        // avatar: picked in the picker, uploaded, the IM profile points at the server's copy
        File pic = File.createTempFile("avatar", ".jpg");
        Files.write(pic.toPath(), new byte[] {1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(pic.getPath());
        PictureSelector.setNextResult(Collections.singletonList(media));
        Me.tap(personal, R.id.ll_header);
        Me.toast("头像修改成功");
        Map<String, Object> user = me.backend.store.user(Me.ME);
        String portrait = String.valueOf(user.get("portrait"));
        // The upload is stored under the same key the user's portrait now holds, and holds the 4
        // written bytes.
        assertEquals(4, me.area.uploads.get(portrait).length);
        // The IM face URL is the server base followed by the stored portrait path.
        Wait.until("IM avatar", () -> ("http://api.server.example/" + portrait).equals(profile().getFaceUrl()));

        // nickname
        Me.tap(personal, R.id.ll_name);
        // The intent is peeked, not taken, so Me.next can still take it; it is also kept for
        // receiveResult later.
        Intent nickIntent = shadowOf(personal).peekNextStartedActivity();
        ChangeNickActivity nick = Me.next(personal, ChangeNickActivity.class);
        // The nickname field opens with the current name filled in.
        assertEquals("小满", Me.text(nick, R.id.et_nick));
        Me.type(nick, R.id.et_nick, "小满满");
        Me.tap(nick, R.id.tv_base_menu);
        Wait.until("nickname saved", nick::isFinishing);
        assertEquals("小满满", user.get("name"));
        Wait.until("IM nickname", () -> "小满满".equals(profile().getNickName()));
        // The result is delivered only after the save has finished, so the personal center sees
        // the updated backend.
        shadowOf(personal).receiveResult(nickIntent, Activity.RESULT_CANCELED, null);
        assertEquals("小满满", Me.text(personal, R.id.tv_name));

        // gender, on the wheel
        Me.tap(personal, R.id.ll_gender);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheel.findViewById(R.id.np_wheel)).setValue(0);
        wheel.findViewById(R.id.tv_wheel_right).performClick();
        Me.toast("修改成功");
        assertEquals("男", Me.text(personal, R.id.tv_gender));
        assertEquals("1", user.get("sex"));
        Wait.until("IM gender", () -> profile().getGender() == 1);

        // back on the Me tab
        me.back();
        // Back on the Me tab, the name refreshes without a restart, and the locally stored
        // portrait matches the upload.
        Wait.until("the Me tab shows the new name", () -> Me.text(me.ge.getView(), R.id.tv_name).equals("小满满"));
        assertEquals(portrait, UserInfoUtils.getUserInfo(me.main).getPortrait());
    }

    @Test
    public void signatureAndTagsAreSavedAndEmptyOnesRefused() throws Exception {
        Me me = Me.open();
        me.tap(R.id.iv_person_info);
        PersonalCenterActivity personal = Me.next(me.main, PersonalCenterActivity.class);
        // Tags are shown joined by " | "; waiting on them also means the profile has loaded.
        Wait.until("tags", () -> Me.texts(personal.findViewById(R.id.ftv_tags)).equals("唱歌 | 电影"));
        Map<String, Object> user = me.backend.store.user(Me.ME);

        Me.tap(personal, R.id.ll_sign);
        Intent signIntent = shadowOf(personal).peekNextStartedActivity();
        ChangeSignActivity sign = Me.next(personal, ChangeSignActivity.class);
        // A signature of spaces only is refused like an empty one.
        Me.type(sign, R.id.et_sign, "  ");
        Me.tap(sign, R.id.tv_base_menu);
        Me.toast("请输入个性签名");
        Me.type(sign, R.id.et_sign, "周末去爬山");
        Me.tap(sign, R.id.tv_base_menu);
        Wait.until("signature saved", sign::isFinishing);
        assertEquals("周末去爬山", user.get("sign"));
        shadowOf(personal).receiveResult(signIntent, Activity.RESULT_CANCELED, null);
        assertEquals("周末去爬山", Me.text(personal, R.id.tv_sign));

        Me.tap(personal, R.id.tv_tags);
        Intent tagsIntent = shadowOf(personal).peekNextStartedActivity();
        PersonTagsActivity tags = Me.next(personal, PersonTagsActivity.class);
        Wait.until("interest list", () -> adapter(tags) != null);
        // Only 唱歌 and 电影 must arrive selected, matching the user's interests. Every tag is then
        // cleared to test the empty case.
        for (ITagModel tag : adapter(tags).getData()) {
            assertEquals(tag.getName(), tag.getName().equals("唱歌") || tag.getName().equals("电影"), tag.isSelect());
            tag.setSelect(false);
        }
        Me.tap(tags, R.id.tv_base_menu);
        // Saving with nothing selected is refused before any request.
        Me.toast("当前没有选择标签");
        adapter(tags).getData().get(3).setSelect(true); // 旅行
        Me.tap(tags, R.id.tv_base_menu);
        Wait.until("tags saved", tags::isFinishing);
        // With only index 3 selected, the request sends ",4" while the stored lables value is "4".
        assertEquals("4", user.get("lables"));
        assertTrue(me.backend.last("/api/InformationPerfect").params.get("lables").equals(",4"));
        shadowOf(personal).receiveResult(tagsIntent, Activity.RESULT_CANCELED, null);
        Wait.until("new tags", () -> Me.texts(personal.findViewById(R.id.ftv_tags)).equals("旅行"));

        Me.tap(personal, R.id.ll_name);
        ChangeNickActivity nick = Me.next(personal, ChangeNickActivity.class);
        // An empty nickname is refused and leaves the stored name as it was.
        Me.type(nick, R.id.et_nick, "");
        Me.tap(nick, R.id.tv_base_menu);
        Me.toast("请输入昵称");
        assertEquals("小满", user.get("name"));
        // a rename the server refuses changes nothing here
        me.backend.store.users.remove(Me.ME);
        Me.type(nick, R.id.et_nick, "小满满");
        Me.tap(nick, R.id.tv_base_menu);
        // Removing the user makes the server answer with an error, which the screen shows without
        // finishing. The locally stored name stays "小满".
        Me.toast("用户不存在");
        assertFalse(nick.isFinishing());
        assertEquals("小满", UserInfoUtils.getUserInfo(nick).getName());
    }

    private static InterestTagAdapter adapter(PersonTagsActivity tags) {
        try {
            java.lang.reflect.Field f = PersonTagsActivity.class.getDeclaredField("adapter");
            f.setAccessible(true);
            return (InterestTagAdapter) f.get(tags);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Read fresh on every call, so Wait.until sees the latest IM profile of Me.ME.
     */
    private static TIMUserProfile profile() {
        return TIMStandInService.getUserProfile(Me.ME);
    }
}
