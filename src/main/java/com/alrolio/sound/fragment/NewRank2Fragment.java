/*
 * Holds three ranking lists in one container and switches between them with three radio buttons.
 * newInstance stores two string arguments, and onCreate reads them back. The second argument
 * chooses yellow or blue button text and is passed to each NewRankingFragment. initData builds the
 * three lists with keys "1", "2" and "3". initListeners maps each button to a list index and
 * checks the first button. changFragment hides the previous list and then shows or adds the chosen
 * one.
 */
package com.alrolio.sound.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewRank2Fragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.rb_time1)
    RadioButton rbTime1;
    @Bind(R.id.rb_time2)
    RadioButton rbTime2;
    @Bind(R.id.rb_time3)
    RadioButton rbTime3;
    @Bind(R.id.rg_menu)
    RadioGroup rgMenu;
    @Bind(R.id.fl_content)
    FrameLayout flContent;

    private String mParam1;
    private String mParam2;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The arguments go into a Bundle so they come back when the system recreates the fragment, and
     * onCreate reads them from there.
     */
    public static NewRank2Fragment newInstance(String param1, String param2) {
        NewRank2Fragment fragment = new NewRank2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_new_rank2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initView(View view) {
        removeTopView();
        // Only the exact string "1" selects yellow; null or any other value selects blue.
        if ("1".equals(mParam2)) {
            rbTime1.setTextColor(getResources().getColorStateList(R.color.rb_color_yellow));
            rbTime2.setTextColor(getResources().getColorStateList(R.color.rb_color_yellow));
            rbTime3.setTextColor(getResources().getColorStateList(R.color.rb_color_yellow));
        } else {
            rbTime1.setTextColor(getResources().getColorStateList(R.color.rb_color_blue));
            rbTime2.setTextColor(getResources().getColorStateList(R.color.rb_color_blue));
            rbTime3.setTextColor(getResources().getColorStateList(R.color.rb_color_blue));
        }
    }

    @Override
    public void initData() {
        // The order here must match the mapping in initListeners: rb_time1 to index 0, rb_time2 to
        // 1 and rb_time3 to 2.
        fragments.add(NewRankingFragment.newInstance("1", mParam2));
        fragments.add(NewRankingFragment.newInstance("2", mParam2));
        fragments.add(NewRankingFragment.newInstance("3", mParam2));
    }

    @Override
    public void initListeners() {
        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_time1:
                        changFragment(0, true);
                        break;
                    case R.id.rb_time2:
                        changFragment(1, true);
                        break;
                    case R.id.rb_time3:
                        changFragment(2, true);
                        break;
                }
            }
        });
        // Checking the first button fires the listener set above, so the first list shows at
        // start; this call must come after setListener, and fragments must already be filled when
        // it runs.
        rbTime1.setChecked(true);
    }

    @Override
    public void refresh() {

    }

    /**
     * The list now on screen; it is null before the first switch, so nothing is hidden then.
     */
    private Fragment lastFragment;

    /**
     * With isRefresh, every list added so far stays alive and only its visibility changes, so each
     * list keeps its state across switches; without it, replace removes whatever is in fl_content
     * and adds the chosen list. commitAllowingStateLoss lets the switch run after state is saved,
     * but such a change can be lost on restore.
     */
    public void changFragment(int index, boolean isRefresh) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);
        if (isRefresh) {
            if (lastFragment != null)
                fragmentTransaction.hide(lastFragment);
            // isAdded tells whether the list was added on an earlier switch, and only then is show
            // enough.
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(R.id.fl_content, fragment, fragment.getClass().getSimpleName());
                lastFragment = fragment;
            }
            fragmentTransaction.commitAllowingStateLoss();
            lastFragment = fragment;
        } else {
            fragmentTransaction.replace(R.id.fl_content, fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
