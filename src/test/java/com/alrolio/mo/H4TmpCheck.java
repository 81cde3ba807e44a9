package com.alrolio.mo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.home.SearchActivity;
import com.alrolio.mo.activity.live.gift.RewardLayout;
import com.alrolio.mo.activity.live.gift.SendGiftBean;
import com.alrolio.sound.activity.AdminListActivity;
import com.alrolio.sound.activity.OnlineAudienceActivity;
import com.alrolio.sound.activity.SoundRoomSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class H4TmpCheck {

    @Test
    public void homeListsAndScreens() throws Exception {
        Backend backend = ShellTest.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until("room list", () -> {
            RecyclerView rv = main.findViewById(R.id.sound_rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        RecyclerView rv = main.findViewById(R.id.sound_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        System.out.println("H4 room list: " + AppStart.texts(rv));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_room_et)).setText("1001");
        search.findViewById(R.id.search_room_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("H4 search: " + AppStart.texts(search.getWindow().getDecorView()));

        Intent i = new Intent().putExtra("roomid", 1001);
        Robolectric.buildActivity(SoundRoomSettingActivity.class, i).setup();
        Robolectric.buildActivity(AdminListActivity.class, i).setup();
        Robolectric.buildActivity(OnlineAudienceActivity.class, i).setup();

        main.findViewById(R.id.rb_home_fen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("H4 rank tab: " + AppStart.texts(main.findViewById(R.id.magic_indicator)));
    }

    @Test
    public void rewardLayoutCombos() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RewardLayout layout = new RewardLayout(a);
        final int[] ended = {0};
        layout.setGiftAdapter(new RewardLayout.GiftAdapter<SendGiftBean>() {
            public View onInit(View view, SendGiftBean e) {
                ((TextView) view.findViewById(R.id.tv_gift_amount)).setText("x" + e.getTheSendGiftSize());
                e.setTheGiftCount(e.getTheSendGiftSize());
                return view;
            }
            public View onUpdate(View view, SendGiftBean e) {
                int c = e.getTheGiftCount() + e.getTheSendGiftSize();
                ((TextView) view.findViewById(R.id.tv_gift_amount)).setText("x" + c);
                e.setTheGiftCount(c);
                return view;
            }
            public void addAnim(View view) { }
            public AnimationSet outAnim() { return com.alrolio.mo.activity.live.gift.AnimUtils.getOutAnimation(a); }
            public boolean checkUnique(SendGiftBean o, SendGiftBean n) { return o.getTheGiftId().equals(n.getTheGiftId()) && o.getTheUserId().equals(n.getTheUserId()); }
            public SendGiftBean generateBean(SendGiftBean b) { try { return (SendGiftBean) b.clone(); } catch (CloneNotSupportedException e) { return null; } }
            public void onComboEnd(SendGiftBean e) { ended[0]++; }
            public void onKickEnd(SendGiftBean e) { }
        });
        SendGiftBean b = new SendGiftBean("u1", "g1", "A", "花", "", "", 2000);
        b.setGiftSendSize(2);
        layout.put(b);
        SendGiftBean b2 = new SendGiftBean("u1", "g1", "A", "花", "", "", 2000);
        b2.setGiftSendSize(3);
        layout.put(b2);
        assertEquals(1, layout.getChildCount());
        assertEquals("x5", ((TextView) layout.getChildAt(0).findViewById(R.id.tv_gift_amount)).getText().toString());
        layout.put(new SendGiftBean("u2", "g1", "B", "花", "", "", 2000));
        assertEquals(2, layout.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, ended[0]);
        assertEquals(0, layout.getChildCount());
        AnimUtilsCheck.in(a);
    }

    static class AnimUtilsCheck {
        static void in(android.content.Context c) {
            assertNotNull(com.alrolio.mo.activity.live.gift.AnimUtils.getInAnimation(c));
        }
    }
}
