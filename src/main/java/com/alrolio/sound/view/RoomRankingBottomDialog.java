/*
 * Hosts two room ranking pages, contribution and charm, as tabs in a ViewPager. Both pages receive
 * the room id set before the view is created. It is a plain Fragment rather than a dialog, so the
 * close icon removes it through the activity's fragment manager.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrolio.mo.R;
import com.alrolio.sound.adapter.NewGiftFragmentAdapter;
import com.alrolio.sound.fragment.NewRoomRankFind2Fragment;
import com.alrolio.sound.fragment.NewRoomRankFindFragment;

import java.util.ArrayList;
import java.util.List;

public class RoomRankingBottomDialog extends Fragment {
    SlidingTabLayout sTab;
    ViewPager vp;
    NewGiftFragmentAdapter fragmentAdapter;
    List<Fragment> fragments = new ArrayList<>();
    public static final String[] titles = {"房间贡献榜", "房间魅力榜"};


    /**
     * Read only in onCreateView; setting it afterwards does not reach the pages already built.
     */
    String roomid;

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_room_rank_lay, null);
        sTab = (SlidingTabLayout) view.findViewById(R.id.pop_room_tab);
        vp = (ViewPager) view.findViewById(R.id.pop_room_vp);
        NewRoomRankFindFragment f1 = new NewRoomRankFindFragment();
        f1.setRoomid(roomid);
        NewRoomRankFind2Fragment f2 = new NewRoomRankFind2Fragment();
        f2.setRoomid(roomid);
        // Add order sets tab order: index 0 is the contribution list and index 1 is the charm
        // list, matching titles.
        fragments.add(f1);
        fragments.add(f2);
        // A child fragment manager keeps the pages scoped to this fragment, so removing it also
        // removes them.
        fragmentAdapter = new NewGiftFragmentAdapter(getChildFragmentManager(), fragments);
        view.findViewById(R.id.dialog_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity act = getActivity();
                if (act != null) {
                    FragmentManager manager = act.getSupportFragmentManager();
                    // Removes only while shown, so repeated taps do not queue a second remove.
                    // commitAllowingStateLoss lets the remove run even after the activity saved
                    // its state.
                    if (isVisible()) {
                        manager.beginTransaction().remove(RoomRankingBottomDialog.this).commitAllowingStateLoss();
                    }
                }
            }
        });
        vp.setAdapter(fragmentAdapter);
        sTab.setViewPager(vp, titles);
        // Keeps both pages alive, so switching tabs does not rebuild either list.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0);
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
}
