/*
 * Drives the messages tab and the main shell under Robolectric. One test checks the tab's official
 * and interaction tips, the unread dot, the shell's message badge and the support button. One
 * checks that a visitor with no session is sent to login. One checks that incoming IM text raises
 * the list tip and plays a sound or vibrates as the two stored switches say, while a custom
 * message stays silent. The badge adds notices, interactions and unread IM messages, so every
 * message a test delivers moves it.
 */
package com.alrolio.mo.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.RadioButton;

import com.blankj.utilcode.util.SPUtils;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.fragment.NewMsgFragment;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMStandInService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    /**
     * Runs before every test, because the counts asserted below (12 notices, 3 interactions, no IM
     * messages at start) must be the same in each test.
     */
    @Before
    public void im() throws Exception {
        Im.fresh();
    }

    @Test
    public void tabShowsTipsUnreadAndShellBadge() throws Exception {
        Session.logIn("1001");
        MainActivity main = Im.shell("1001").get();
        Im.user("8001", "小雨", 2, 7, TIMStandInService.ALLOW_ANY);
        // This one incoming text from 8001 is the single unread IM message in the badge, and it is
        // why the list tip shows below.
        TIMStandInService.deliverIncoming("8001", Im.text("在吗"));

        View tab = Im.messagesTab(main).getView();
        assertEquals("年度盛典预告", Im.text(tab, R.id.msg_guan_tip_tv));
        assertTrue(Im.shown(tab, R.id.msg_guan_red_v));
        assertEquals("老周：好美的天", Im.text(tab, R.id.msg_wx_tip_tv));
        assertTrue(Im.shown(tab, R.id.msg_wx_red_v));
        // The list tip shows only once an IM message has arrived; the sound test checks that it is
        // hidden before any.
        assertTrue(Im.shown(tab, R.id.msg_list_tip_tv));
        // 12 unread notices, 3 unseen interactions, 1 unread IM message
        assertTrue(Im.shown(main.getWindow().getDecorView(), R.id.ll_msg));
        assertEquals("16", Im.text(main.getWindow().getDecorView(), R.id.tv_msg_count));

        // The support icon opens a web page, and its title and URL travel as string extras on the
        // started intent.
        assertTrue(Im.shown(tab, R.id.iv_base_kefu));
        tab.findViewById(R.id.iv_base_kefu).performClick();
        Intent web = Im.next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("客服", web.getStringExtra("title"));
        assertEquals("http://api.example/kefu/index.html", web.getStringExtra("url"));
    }

    @Test
    public void visitorIsSentToLogin() throws Exception {
        // The backend is started but no one logs in, so the shell runs as a visitor.
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Im.tab(main).performClick();
        // Idling the main looper runs the work the tap posted before the started activity is read.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), Im.next(main).getComponent().getClassName());
        // The tab switch is refused: the home button stays checked and no messages fragment is
        // attached.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home_shou)).isChecked());
        assertNull(Im.fragment(main, NewMsgFragment.class));
    }

    @Test
    public void newTextMessagePlaysSoundAndVibratesAsTheSwitchesSay() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source gets a 1000 ms duration and no preparation delay, so any MediaPlayer
        // the app creates can take its data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each created player's shadow is kept so the test can count the players and read their
        // state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Session.logIn("1001");
        MainActivity main = Im.shell("1001").get();
        View tab = Im.messagesTab(main).getView();
        assertFalse(Im.shown(tab, R.id.msg_list_tip_tv));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        // a custom message (room notices and the like) makes no sound and no tip
        TIMMessage custom = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The custom element carries a command JSON; it plays nothing but is still counted unread,
        // which is why the final badge is 18.
        elem.setData("{\"cmd\":\"CMD_Ranking_Update\",\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        custom.addElement(elem);
        assertTrue(TIMStandInService.deliverIncoming("8002", custom));
        shadowOf(main.getMainLooper()).idle();
        assertTrue(players.isEmpty());
        // A total of zero milliseconds means vibrate was never called.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // sound off, vibration on (as the two switches store them)
        SPUtils.getInstance().put("set_sound", 1);
        SPUtils.getInstance().put("set_sound_zd", 0);
        assertTrue(TIMStandInService.deliverIncoming("8001", Im.text("在吗")));
        Wait.until("new-message tip", () -> Im.shown(tab, R.id.msg_list_tip_tv));
        assertEquals(1, players.size());
        // With sound off the player is only prepared, not started, and the vibrator runs for 200
        // ms.
        assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(0).getState());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        // Cancelling resets the vibrator, so the next check sees only what the second message
        // does.
        vibrator.cancel();

        // sound on, vibration off
        SPUtils.getInstance().put("set_sound", 0);
        SPUtils.getInstance().put("set_sound_zd", 1);
        assertTrue(TIMStandInService.deliverIncoming("8001", Im.text("出来玩")));
        shadowOf(main.getMainLooper()).idle();
        // The first player now reaches STARTED and nothing vibrates.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertFalse(shadowOf(vibrator).isVibrating());
        // the badge: 12 notices, 3 interactions and 3 unread IM messages (the custom one too)
        Wait.until("badge", () -> "18".equals(Im.text(main.getWindow().getDecorView(), R.id.tv_msg_count)));
    }
}
