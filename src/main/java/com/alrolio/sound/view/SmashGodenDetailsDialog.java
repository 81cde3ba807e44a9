/*
 * The dialog is registered with the event bus from onCreate to onDestroy, so its two handlers run
 * on the main thread whenever a draw starts or ends, even while the view is being rebuilt. The
 * roomId and type set beforehand go into the page fragments when the view is created. All three
 * pages are built fresh each time and handed to an adapter on the child fragment manager.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrolio.mo.R;
import com.alrolio.sound.adapter.NewGiftFragmentAdapter;
import com.alrolio.sound.event.CanclossDialog;
import com.alrolio.sound.event.SmashGoldEndEvent;
import com.alrolio.sound.event.SmashGoldenEvent;
import com.alrolio.sound.event.StopclossDialog;
import com.alrolio.sound.fragment.JackpotGoldFragment;
import com.alrolio.sound.fragment.RecordGoldFragment;
import com.alrolio.sound.fragment.SmashGoldFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The egg draw of one egg (type 1 normal, 2 diamond) in a room: pages smash (SmashGoldFragment),
 * jackpot (JackpotGoldFragment) and my records (RecordGoldFragment). While a draw runs
 * (StopclossDialog) a tap outside or the back key does not close the sheet; when it ends
 * (CanclossDialog) they do again and the records are told to reload (SmashGoldEndEvent). The close
 * button posts SmashGoldenEvent type 0, on which the room dismisses the sheet.
 */
public class SmashGodenDetailsDialog extends DialogFragment {

    /**
     * Tab labels in page order; there must be as many as the three fragments added in
     * onCreateView.
     */
    public static final String[] titles = {"砸蛋", "奖池", "记录"};

    /**
     * Stays 0 until setRoomId is called, and only the smash page receives it.
     */
    int roomId;
    /**
     * Defaults to 1, so if setType is never called the normal egg is shown.
     */
    int type = 1;
    View ivClose;
    SlidingTabLayout sTab;
    ViewPager vp;
    NewGiftFragmentAdapter fragmentAdapter;
    /**
     * Kept across view rebuilds, which is why onCreateView clears it first so pages never pile up.
     */
    List<Fragment> fragments = new ArrayList<>();

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * 1 = normal egg, 2 = diamond egg; set it before the dialog is shown.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the error EventBus raises when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.smash_golden_details_lay, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.smash_details_title_tv);
        // Any type other than 1 shows the diamond title, so an unexpected value reads as the
        // diamond egg.
        tvTitle.setText(type == 1 ? "砸金蛋" : "砸钻石蛋");
        ivClose = view.findViewById(R.id.smash_details_close_iv);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only posts the event and does not dismiss; if nothing handles
                // SmashGoldenEvent, the sheet stays open.
                SmashGoldenEvent event = new SmashGoldenEvent();
                event.setType(SmashGoldenEvent.TYPE_BACK);
                EventBus.getDefault().post(event);
            }
        });
        sTab = (SlidingTabLayout) view.findViewById(R.id.smash_details_tab);
        vp = (ViewPager) view.findViewById(R.id.smash_details_vp);

        fragments.clear();
        SmashGoldFragment smashGoldFragment = new SmashGoldFragment();
        smashGoldFragment.setType(type);
        smashGoldFragment.setRoomId(roomId);
        JackpotGoldFragment jackpotGoldFragment = new JackpotGoldFragment();
        jackpotGoldFragment.setType(type);
        // The records page gets neither type nor roomId; it learns of finished draws only from
        // SmashGoldEndEvent.
        RecordGoldFragment recordGoldFragment = new RecordGoldFragment();
        fragments.add(smashGoldFragment);
        fragments.add(jackpotGoldFragment);
        fragments.add(recordGoldFragment);
        fragmentAdapter = new NewGiftFragmentAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(fragmentAdapter);
        sTab.setViewPager(vp, titles);
        // A limit of 3 with three pages keeps every page alive, so switching tabs neither
        // recreates them nor interrupts a draw on the smash page.
        vp.setOffscreenPageLimit(3);
        vp.setCurrentItem(0);
        // A tab tap only moves the pager, and tapping the current tab again does nothing.
        sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        return view;
    }

    /**
     * A draw has started: a tap outside or the back key keeps the sheet open until it ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(StopclossDialog event) {
        // Blocks both the back key and a tap outside, until a CanclossDialog event comes; the
        // close button still works, because it goes through the event path.
        setCancelable(false);
    }

    /**
     * The draw has ended: the sheet may be closed again and the records reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(CanclossDialog event) {
        setCancelable(true);
        // Passes event.type through unchanged, so subscribers can tell which egg's draw has ended.
        EventBus.getDefault().post(new SmashGoldEndEvent(event.type));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        // 70% of the screen height by integer arithmetic: 1920 * 7 / 10 = 1344 pixels. Multiplying
        // before dividing keeps the fraction from being truncated to zero.
        params.height = getResources().getDisplayMetrics().heightPixels * 7 / 10;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; without it the bus would keep holding the
        // destroyed dialog and keep calling it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
