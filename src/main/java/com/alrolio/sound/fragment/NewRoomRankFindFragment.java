/*
 * Shows three ranking pages for a room, titled by the ri_bang, week_bang and month_bang strings,
 * each page a SubRankRoomLeftFragment built from a period code ("1" to "3") and the room id. The
 * room id has to be set with setRoomid before initData runs, since each child fragment is handed
 * the room id's value at creation. After the pager is wired, reflex shrinks each tab view to its
 * text width and adds 40 dp margins.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.popwindow.FragmentVpAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewRoomRankFindFragment extends BaseFragment {
    @Bind(R.id.tb)
    TabLayout tb;
    @Bind(R.id.vp)
    ViewPager vp;

    /**
     * Titles and fragments share indexes, so the two lists must be filled in the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>(3);
    private List<String> titleList = new ArrayList<>(3);
    String roomid;

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    @Override
    public void initView(View view) {
        removeTopView();
    }

    @Override
    public void initData() {
        // The work inside reflex is posted, so it runs after setAdapter below has built the tabs.
        reflex(tb);
        // Cleared so a second initData does not leave six pages.
        titleList.clear();
        fragmentList.clear();

        titleList.add(getString(R.string.ri_bang));
        titleList.add(getString(R.string.week_bang));
        titleList.add(getString(R.string.month_bang));

        fragmentList.add(SubRankRoomLeftFragment.newInstance("1", roomid));
        fragmentList.add(SubRankRoomLeftFragment.newInstance("2", roomid));
        fragmentList.add(SubRankRoomLeftFragment.newInstance("3", roomid));

        FragmentVpAdapter adapter = new FragmentVpAdapter(getChildFragmentManager(), fragmentList, titleList);
        // With only three pages, a limit of 3 keeps all of them in memory across tab switches.
        vp.setOffscreenPageLimit(3);
        tb.setupWithViewPager(vp);
        vp.setAdapter(adapter);
    }

    @Override
    public void refresh() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_ranking2;
    }

    @Override
    public void initListeners() {

    }

    public void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {                    //了解源码得知 线的宽度是根据 tabView的宽度来设置的
                try {
                    // Child 0 of the TabLayout is the strip of tab views.
                    LinearLayout ll_tab = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = ScreenUtils.dip2px(tabLayout.getContext(), 40);

                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextView = child.getClass().getDeclaredField("mTextView");
                        // The field is private, so access must be opened; a missing field throws
                        // NoSuchFieldException, which stops the loop and leaves the rest of the
                        // tabs as they were.
                        mTextView.setAccessible(true);

                        TextView mTextView2 = (TextView) mTextView.get(child);
                        child.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView2.getWidth();
                        // An unlaid-out text view reports 0, so it is measured with UNSPECIFIED
                        // specs to get its natural width.
                        if (width == 0) {
                            mTextView2.measure(0, 0);
                            width = mTextView2.getMeasuredWidth();
                        }

                        //设置tab的左右外边距为40dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Example: 80 px of text and dp10 = 120 px at density 3 make the tab 80 px
                        // wide with 120 px on each side.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts DynamicActivity, passing id as the extra "id".
     */
    private void goDetail(String id) {
        Intent intent = new Intent(mInstance, DynamicActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
