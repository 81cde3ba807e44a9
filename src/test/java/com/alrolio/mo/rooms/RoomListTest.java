/*
 * Tests the room lists on the home tab. Each category page is a SoundHomeTuiJianFragment found by
 * its tab_id argument, with a room grid filled from the paged /api/Live/list request. Pulls
 * through the grid's parent refresh layout load more or reload page 1, and the backend's room data
 * is changed between loads to prove the reload. Further tests tap the banner, a room card, a
 * locked room that asks for a password, the user's own locked room, and a card after the user info
 * is reset, each time checking the intent started.
 */
package com.alrolio.mo.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.fragment.SoundHomeTuiJianFragment;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.Backend;
import backend.RoomEndpoints;

/** Jobs 1 and 2: the rooms of a category on the home tab, the banner, and entering a room from its card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RoomListTest {

    @Test
    public void categoryListsItsRoomsPullsMoreAndRefreshes() throws Exception {
        Backend backend = Session.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = rooms(main, "1");
        // The first page gives 11 adapter items and page 2 brings the count to 13.
        Wait.until("the first page", () -> rv.getAdapter().getItemCount() == 11);
        assertEquals("1", backend.last("/api/Live/list").get("page"));
        // A card's texts read as category label, a count and the room name, joined with " | ".
        assertEquals("推荐 | 12 | 阿杰的房间", Ui.texts(Ui.row(rv, "阿杰的房间")));
        assertEquals("推荐 | 20 | 歌友会1", Ui.texts(Ui.row(rv, "歌友会1")));
        // This room belongs only to page 2, so it is absent before the pull-up.
        assertFalse(Ui.texts(rv).contains("歌友会10"));

        // The grid's parent is the refresh layout: a drag of -600 pulls up for the next page, +600
        // pulls down to refresh.
        View smart = (View) rv.getParent();
        Ui.drag(smart, -600);
        Wait.until("the second page", () -> rv.getAdapter().getItemCount() == 13);
        assertEquals("2", backend.last("/api/Live/list").get("page"));
        assertTrue(Ui.texts(rv).contains("歌友会10") && Ui.texts(rv).contains("歌友会11"));

        // the stand-in changes: a room is renamed; pulling down loads page 1 anew
        listed(backend, "3002").put("name", "老歌新唱");
        // After the rename, pulling down sends page "1" again, and the grid falls back to 11
        // items, dropping the page-2 rooms.
        Ui.drag(smart, 600);
        Wait.until("the refreshed page", () -> rv.getAdapter().getItemCount() == 11 && Ui.texts(rv).contains("老歌新唱"));
        assertEquals("1", backend.last("/api/Live/list").get("page"));
        assertFalse(Ui.texts(rv).contains("歌友会11"));

        // another category: only its rooms, no banner, and pulling down refreshes it too
        RecyclerView radio = rooms(main, "3");
        // Category "3" holds one room and no banner, so findViewById on its grid gives null.
        Wait.until("the radio rooms", () -> radio.getAdapter().getItemCount() == 1);
        assertEquals("电台 | 7 | 深夜电台", Ui.texts(Ui.row(radio, "深夜电台")));
        assertNull("no banner", radio.findViewById(R.id.sound_banner));
        listed(backend, "3012").put("name", "晚安电台");
        Ui.drag((View) radio.getParent(), 600);
        Wait.until("the refreshed radio rooms", () -> Ui.texts(radio).contains("晚安电台"));
    }

    @Test
    public void bannerOfTheFirstCategoryOpensItsLink() throws Exception {
        Session.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = rooms(main, "1");
        // The banner fills its pages after loading, so the wait is on its child count.
        Wait.until("the banner", () -> banner(rv).getChildCount() > 0);
        assertTrue(rv.findViewById(R.id.sound_banner).isShown());
        // Clicking the first banner page starts the web screen, whose WebView must have loaded the
        // banner's link.
        banner(rv).getChildAt(0).performClick();
        WebViewActivity web = Ui.next(main, WebViewActivity.class);
        assertEquals("http://app.example/activity.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void cardOpensTheRoomAndALockedRoomAsksForItsPassword() throws Exception {
        Session.logIn("1001");
        // Call client and lastRoom are reset so state left by an earlier test cannot change the
        // room entered.
        TRTCCloud.resetForTest();
        SoundLiveOnLineActivity.lastRoom = -1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = rooms(main, "1");
        Wait.until("the rooms", () -> rv.getAdapter().getItemCount() == 11);

        // An unlocked room starts the room screen at once: the room id is an int extra and the
        // owner id a string.
        Ui.row(rv, "阿杰的房间").performClick();
        Intent open = Ui.started(main);
        assertEquals(SoundLiveOnLineActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1002, open.getIntExtra("room_id", 0));
        assertEquals("1002", open.getStringExtra("user_id"));
        assertEquals("阿杰的房间", open.getStringExtra("room_name"));
        // role 21, app_scene 1 and the sdk app id and user signature from the login are the extras
        // the room screen is started with.
        assertEquals(21, open.getIntExtra("role", 0));
        assertEquals(1, open.getIntExtra("app_scene", 0));
        assertEquals(1400316611, open.getIntExtra("sdk_app_id", 0));
        assertEquals("sig1001", open.getStringExtra("user_sig"));
        assertFalse(open.getBooleanExtra("first", true));
        assertFalse(open.getBooleanExtra("isPwd", true));

        // a locked room: the password is asked for first; empty and wrong ones are refused
        Ui.row(rv, "歌友会1").performClick();
        // A locked room starts nothing yet; its password dialog is a child fragment tagged "paw".
        assertNull(Ui.started(main));
        Wait.until("the password dialog", () -> paw(main) != null);
        DialogFragment paw = (DialogFragment) paw(main);
        View dialog = paw.getView();
        assertEquals("歌友会1", ((TextView) dialog.findViewById(R.id.room_tip_paw_name)).getText().toString());
        assertEquals("3001", ((TextView) dialog.findViewById(R.id.room_tip_paw_id)).getText().toString());
        // An empty and a wrong password each give a toast and leave nothing started; only the
        // right one closes the dialog and starts the room with isPwd true.
        assertEquals("请输入密码", confirm(dialog, ""));
        assertEquals("密码错误", confirm(dialog, "1111"));
        assertNull(Ui.started(main));
        ((TextView) dialog.findViewById(R.id.room_tip_paw_et)).setText("2580");
        dialog.findViewById(R.id.room_tip_paw_sure).performClick();
        Wait.until("the dialog closes", () -> paw.getDialog() == null);
        Intent locked = Ui.started(main);
        assertEquals(3001, locked.getIntExtra("room_id", 0));
        assertEquals("3001", locked.getStringExtra("user_id"));
        assertTrue(locked.getBooleanExtra("isPwd", false));
        // The room built from that intent shows its title, "ID: " with the room id, and the lock
        // icon.
        SoundLiveOnLineActivity room = Robolectric.buildActivity(SoundLiveOnLineActivity.class, locked).setup().get();
        assertEquals("歌友会1", ((TextView) room.findViewById(R.id.sound_live_title_tv)).getText().toString());
        assertEquals("ID: 3001", ((TextView) room.findViewById(R.id.sound_live_id_tv)).getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.sound_live_suo_iv).getVisibility());
    }

    @Test
    public void ownLockedRoomOpensWithoutPasswordAndAGuestIsSentToLogIn() throws Exception {
        Backend backend = Session.logIn("1001");
        // the user's own room, labelled and locked in its settings, shows in its category
        RoomEndpoints.Room own = backend.area(RoomEndpoints.class).room("1001");
        // Label and password are set on the user's own room before the shell loads, so category
        // "2" lists it as locked.
        own.lcname = "交友";
        own.pwd = "1234";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = rooms(main, "2");
        Wait.until("the own room", () -> Ui.texts(rv).contains("小鹿的房间"));
        Ui.row(rv, "小鹿的房间").performClick();
        // The wait is true at once; it only lets the app run, so a dialog has the chance to appear
        // before the check that none did.
        Wait.until("settled", () -> true);
        assertNull(paw(main));
        Intent open = Ui.started(main);
        assertEquals(1001, open.getIntExtra("room_id", 0));
        // The own locked room opens with no dialog and isPwd true.
        assertTrue(open.getBooleanExtra("isPwd", false));

        UserInfoUtils.resetUserInfo(RuntimeEnvironment.getApplication()); // as logging out does
        Ui.row(rv, "夜聊").performClick();
        // With the user info cleared, a card tap starts the login screen instead of a room.
        assertEquals(LoginActivity.class.getName(), Ui.started(main).getComponent().getClassName());
    }

    /** Taps the dialog's confirm with a password typed; the toast it shows. */
    private static String confirm(View dialog, String password) {
        ((TextView) dialog.findViewById(R.id.room_tip_paw_et)).setText(password);
        // toastAfter runs the click and returns the toast text it caused.
        return Ui.toastAfter(() -> dialog.findViewById(R.id.room_tip_paw_sure).performClick());
    }

    /** The password dialog, which a category page shows in the home page's fragments. */
    private static Fragment paw(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            // The dialog is added to a home fragment's child manager, so each top-level fragment
            // is searched; none holding it gives null.
            Fragment paw = home.getChildFragmentManager().findFragmentByTag("paw");
            if (paw != null) {
                return paw;
            }
        }
        return null;
    }

    /** The room grid of a category page, once the page is made. */
    static RecyclerView rooms(MainActivity main, String tabId) {
        // The first attached category page with this tab_id is used, and its grid has the id
        // sound_rv.
        return Ui.fragment(main.getSupportFragmentManager(), SoundHomeTuiJianFragment.class,
                f -> tabId.equals(f.getArguments().getString("tab_id"))).getView().findViewById(R.id.sound_rv);
    }

    private static ViewGroup banner(RecyclerView rv) {
        // The banner is reached through the grid's first child, so this works only while row 0
        // holds it; its inner group's children are the banner pages.
        return (ViewGroup) ((ViewGroup) rv.getChildAt(0).findViewById(R.id.sound_banner)).getChildAt(0);
    }

    private static Map<String, Object> listed(Backend backend, String roomId) {
        for (Map<String, Object> room : backend.store.rooms) {
            // String.valueOf lets the match work whatever type the store keeps roomid as.
            if (roomId.equals(String.valueOf(room.get("roomid")))) {
                return room;
            }
        }
        // An unknown room id fails the test with an AssertionError.
        throw new AssertionError("no room " + roomId);
    }
}
