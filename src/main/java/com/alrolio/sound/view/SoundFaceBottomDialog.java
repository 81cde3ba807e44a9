/*
 * A ViewPager with a tab strip holds two face pages built anew each time the view is created. Both
 * pages report taps through one forwarding listener that reads faceClickListener when a tap
 * happens. The sheet is anchored to the bottom at full width and never closes itself.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrolio.mo.R;
import com.alrolio.sound.adapter.NewGiftFragmentAdapter;
import com.alrolio.sound.fragment.FaceFragmentOne;
import com.alrolio.sound.fragment.FaceFragmentTwo;
import com.alrolio.sound.myinterface.OnBottomFaceClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Face picker bottom sheet: page 1 holds the faces (FaceFragmentOne), page 2 the game faces
 * (FaceFragmentTwo). A tap on either page is handed on as (page type 1|2, face index). The dialog
 * does not dismiss itself.
 */
public class SoundFaceBottomDialog extends DialogFragment {

    /**
     * Tab labels in page order; there must be as many as the two fragments added below.
     */
    public static final String[] titles = {"表情", "游戏"};

    /**
     * Null until setFaceClickListener is called; it is read on every tap, never copied into the
     * pages.
     */
    OnBottomFaceClickListener faceClickListener;
    SlidingTabLayout sTab;
    ViewPager vp;
    NewGiftFragmentAdapter fragmentAdapter;
    List<Fragment> fragments = new ArrayList<>();

    public void setFaceClickListener(OnBottomFaceClickListener faceClickListener) {
        this.faceClickListener = faceClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.sound_face_dialog_lay, null);
        sTab = (SlidingTabLayout) view.findViewById(R.id.face_dialog_tab);
        vp = (ViewPager) view.findViewById(R.id.face_dialog_vp);

        // Both pages get this forwarder rather than the outer listener, so faceClickListener may
        // be set or replaced after the pages exist and still receive the taps.
        OnBottomFaceClickListener forward = new OnBottomFaceClickListener() {
            @Override
            public void onFaceItemClick(int type, int position) {
                if (faceClickListener != null) {
                    faceClickListener.onFaceItemClick(type, position);
                }
            }
        };
        // Clearing first keeps a rebuilt view from adding a second pair of pages to the same list.
        fragments.clear();
        FaceFragmentOne one = new FaceFragmentOne();
        one.setClickListener(forward);
        FaceFragmentTwo two = new FaceFragmentTwo();
        two.setFaceClickListener(forward);
        fragments.add(one);
        fragments.add(two);
        fragmentAdapter = new NewGiftFragmentAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(fragmentAdapter);
        sTab.setViewPager(vp, titles);
        // A limit of 2 with two pages keeps both alive, so switching tabs does not rebuild the
        // face grids.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0);
        // The tab only moves the pager; reselecting the current tab does nothing.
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

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Only the width is forced to the screen width; the height follows the layout.
        window.setAttributes(params);
    }
}
