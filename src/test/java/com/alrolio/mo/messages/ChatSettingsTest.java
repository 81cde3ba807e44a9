/*
 * Exercises RelateSettingActivity, the settings screen for another user, and the TipOffsActivity
 * report screen against TIMStandInService and the test backend. Each test starts from a fresh IM
 * service and the shell logged in as 1001. It also has three other profiles with differing add
 * rules: 8001 and 8003 accept anyone, and 8002 needs confirmation. The tests tap switches and
 * buttons. They then check both the screen (toasts, switch state, started activities) and the
 * service or backend store (friends, blacklists, pendencies, follows, reports).
 */
package com.alrolio.mo.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.msg.RelateSettingActivity;
import com.alrolio.mo.activity.msg.TipOffsActivity;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.imsdk.friendship.TIMFriend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.MessageEndpoints;

/** Chat settings of another user (RelateSettingActivity, opened from the chat by the other's avatar) and the report. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {
    /**
     * Set by the login in the before method; the tests read its store, its request log and its
     * message area's reports.
     */
    private Backend backend;

    @Before
    public void shell() throws Exception {
        // The IM service is reset before the shell starts, so the shell's IM login lands in an
        // empty service; the other profiles are added after that login.
        Im.fresh();
        backend = Session.logIn("1001");
        Im.shell("1001");
        Im.user("8001", "小雨", 2, 7, TIMStandInService.ALLOW_ANY);
        Im.user("8002", "老周", 1, 15, TIMStandInService.ALLOW_NEED_CONFIRM);
        Im.user("8003", "阿紫", 2, 3, TIMStandInService.ALLOW_ANY);
    }

    /** The settings as the chat opens them when the other's avatar is tapped. */
    private static RelateSettingActivity settings(String id) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RelateSettingActivity.class);
        intent.putExtra("id", id);
        RelateSettingActivity a = Robolectric.buildActivity(RelateSettingActivity.class, intent).setup().get();
        // The wait lasts until the name label is filled, so callers can read the profile without
        // their own waits.
        Wait.until("profile", () -> !Im.text(a.getWindow().getDecorView(), R.id.user_set_name_tv).isEmpty());
        return a;
    }

    /**
     * Relies on findViewById's generic return, so a wrong id fails with a ClassCastException at
     * the call.
     */
    private static CompoundButton sw(RelateSettingActivity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Looks only in a's friend list, so mutual friendship needs two calls, one in each direction.
     */
    private static boolean friends(String a, String b) {
        for (TIMFriend f : TIMStandInService.getFriends(a)) {
            if (b.equals(f.getTimUserProfile().getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when b's identifier is on a's blacklist.
     */
    private static boolean blocks(String a, String b) {
        for (TIMFriend f : TIMStandInService.getBlackList(a)) {
            if (b.equals(f.getTimUserProfile().getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void followBlockAndTheOthersPages() {
        RelateSettingActivity a = settings("8002");
        assertEquals("老周", Im.text(a.getWindow().getDecorView(), R.id.user_set_name_tv));
        assertEquals("LV15", Im.text(a.getWindow().getDecorView(), R.id.relate_level_tv));
        assertEquals("加为好友", Im.text(a.getWindow().getDecorView(), R.id.set_add_friend_tv));
        // The first checkFriend answer is handled before the follow switch is read, so the switch
        // starts off only after the screen has its answer.
        Im.answered(backend, "/api/checkFriend", 1);
        assertFalse(sw(a, R.id.set_gz_sb).isChecked());

        // Counting before the tap lets the wait ask for exactly one more checkFriend answer,
        // however many the screen made on opening.
        long checks = Im.count(backend, "/api/checkFriend");
        Im.tap(sw(a, R.id.set_gz_sb));
        Im.answered(backend, "/api/checkFriend", (int) checks + 1);
        assertTrue(backend.store.isFollowing("1001", "8002"));
        assertTrue(sw(a, R.id.set_gz_sb).isChecked());
        Im.tap(sw(a, R.id.set_gz_sb));
        // The unfollow is confirmed by its toast and the store, while the switch is polled with
        // its own wait rather than asserted.
        Wait.until("unfollowed", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.store.isFollowing("1001", "8002"));
        Wait.until("switch off", () -> !sw(a, R.id.set_gz_sb).isChecked());

        Im.tap(sw(a, R.id.relate_lh_sb));
        Wait.until("blocked", () -> blocks("1001", "8002"));
        assertTrue(sw(a, R.id.relate_lh_sb).isChecked());
        // With 8002 on 1001's blacklist, a message from 8002 to 1001 is refused with code 20007.
        assertEquals(20007, TIMStandInService.sendC2CMessage("8002", "1001", Im.text("在吗")));
        Im.tap(sw(a, R.id.relate_lh_sb));
        Wait.until("unblocked", () -> !blocks("1001", "8002"));
        Wait.until("switch off", () -> !sw(a, R.id.relate_lh_sb).isChecked());

        Im.tap(a.findViewById(R.id.v_head));
        // Im.next passes over older starts, so only the page opened by this tap is checked, with
        // the other's id as its extra.
        Intent page = Im.next(a);
        assertEquals(DynamicActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("8002", page.getStringExtra("id"));
        Im.tap(a.findViewById(R.id.set_relate_v6));
        Intent report = Im.next(a);
        assertEquals(TipOffsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("8002", report.getStringExtra("uid"));
    }

    /**
     * Opens a new settings screen and clears earlier toasts. It taps add, waits for the screen to
     * finish itself, then returns the last toast so each result can be compared as text.
     */
    private static String addFriend(String id) {
        RelateSettingActivity a = settings(id);
        ShadowToast.reset();
        Im.tap(a.findViewById(R.id.set_add_friend_tv));
        Wait.until("answer", () -> a.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addFriendResultCodesAndDeleteFriend() {
        assertEquals("已发送申请，等待对方审核", addFriend("8002"));
        // 8002 needs confirmation, so the request becomes one pendency in 8002's list instead of a
        // friendship.
        assertEquals(1, TIMStandInService.getPendencies("8002", 1, 0, 0).size());

        // 8001 accepts anyone, so the add succeeds at once and both sides list each other.
        assertEquals("success", addFriend("8001"));
        assertTrue(friends("1001", "8001") && friends("8001", "1001"));
        RelateSettingActivity a = settings("8001");
        Wait.until("friend", () -> "删除好友".equals(Im.text(a.getWindow().getDecorView(), R.id.set_add_friend_tv)));
        Im.tap(a.findViewById(R.id.set_add_friend_tv));
        Wait.until("deleted", () -> a.isFinishing());
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertFalse(friends("1001", "8001") || friends("8001", "1001"));

        // 8003 became a friend meanwhile (the screen still offers to add)
        RelateSettingActivity open = settings("8003");
        // Setting 1001 to accept anyone lets 8003's add below become a friendship at once, while
        // the screen that is already open still offers to add.
        Map<String, Object> allowAny = new HashMap<>();
        allowAny.put("Tag_Profile_IM_AllowType", TIMStandInService.ALLOW_ANY);
        TIMStandInService.modifyProfile("1001", allowAny);
        TIMStandInService.addFriend("8003", "1001");
        Im.tap(open.findViewById(R.id.set_add_friend_tv));
        Wait.until("answer", () -> open.isFinishing());
        assertEquals("对方已是你的好友", ShadowToast.getTextOfLatestToast());
        // The friendship is undone, so the blacklist steps below start with 8003 as a non-friend.
        TIMStandInService.deleteFriends("8003", Collections.singletonList("1001"), 2);

        // With 1001 on 8003's blacklist, the add is refused with the in-their-blacklist message;
        // the block is lifted straight after.
        TIMStandInService.addBlackList("8003", Collections.singletonList("1001"));
        assertEquals("你在对方的黑名单中", addFriend("8003"));
        TIMStandInService.deleteBlackList("8003", Collections.singletonList("1001"));

        RelateSettingActivity blocking = settings("8003");
        // Now 1001 blocks 8003 through the screen's own switch, and adding a user one has blocked
        // gives the other message.
        Im.tap(sw(blocking, R.id.relate_lh_sb));
        Wait.until("blocked", () -> blocks("1001", "8003"));
        Im.tap(blocking.findViewById(R.id.set_add_friend_tv));
        Wait.until("answer", () -> blocking.isFinishing());
        assertEquals("对方在你的黑名单中", ShadowToast.getTextOfLatestToast());
        TIMStandInService.deleteBlackList("1001", Collections.singletonList("8003"));

        // Fills 1001's list with MAX_FRIENDS friends named 90, 91 and so on, so adding 8003 hits
        // the limit and makes no friendship.
        for (int i = 0; i < TIMStandInService.MAX_FRIENDS; i++) {
            TIMStandInService.addFriend("9" + i, "1001");
        }
        assertEquals("好友数量已达上限", addFriend("8003"));
        assertFalse(friends("1001", "8003"));
    }

    @Test
    public void reportNeedsAReasonAndReachesTheServer() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TipOffsActivity.class);
        intent.putExtra("uid", "8002");
        ActivityController<TipOffsActivity> c = Robolectric.buildActivity(TipOffsActivity.class, intent).setup();
        TipOffsActivity a = c.get();
        RecyclerView reasons = a.findViewById(R.id.tip_off_rv);
        // The wait counts adapter items; row 1 is the first reason the test reads and later
        // chooses.
        Wait.until("reasons", () -> Im.rows(reasons) == 5);
        assertEquals("广告骚扰", Im.text(Im.row(reasons, 1), R.id.tip_off_item_1_tv));

        // Committing with nothing chosen shows a prompt, keeps the screen open and sends no
        // report.
        Im.tap(a.findViewById(R.id.set_tip_off_commit_tv));
        assertEquals("请选择一项", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(backend.area(MessageEndpoints.class).reports.isEmpty());
        shadowOf(Looper.getMainLooper()).idle(); // the button takes taps again

        Im.row(reasons, 1).performClick();
        Im.tap(a.findViewById(R.id.set_tip_off_commit_tv));
        Wait.until("reported", () -> a.isFinishing());
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // Each report holds the reporter as id, the reported user as dis_id and the chosen
        // reason's text as type.
        List<Map<String, Object>> reports = backend.area(MessageEndpoints.class).reports;
        assertEquals(1, reports.size());
        assertEquals("1001", reports.get(0).get("id"));
        assertEquals("8002", reports.get(0).get("dis_id"));
        assertEquals("广告骚扰", reports.get(0).get("type"));
    }
}
