/*
 * Builds a pager of three ranking pages for one room, titled by the ri_bang, week_bang and
 * month_bang strings, each page a SubRankRoomRightFragment made with a period code ("1", "2" or
 * "3") and the room id. setRoomid must be called before initData, because the child fragments take
 * the room id's value when they are created there. reflex then narrows each tab view to the width
 * of its text.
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

public class NewRoomRankFind2Fragment extends BaseFragment {
    @Bind(R.id.tb)
    TabLayout tb;
    @Bind(R.id.vp)
    ViewPager vp;

    /**
     * Both lists are filled in matching order, so the title at index i labels the page at index i.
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
        // reflex only posts its work, so it runs after the adapter set below has created the tab
        // views.
        reflex(tb);
        // Clearing first keeps a repeated initData from adding a second set of three pages.
        titleList.clear();
        fragmentList.clear();

        titleList.add(getString(R.string.ri_bang));
        titleList.add(getString(R.string.week_bang));
        titleList.add(getString(R.string.month_bang));

        fragmentList.add(SubRankRoomRightFragment.newInstance("1", roomid));
        fragmentList.add(SubRankRoomRightFragment.newInstance("2", roomid));
        fragmentList.add(SubRankRoomRightFragment.newInstance("3", roomid));

        FragmentVpAdapter adapter = new FragmentVpAdapter(getChildFragmentManager(), fragmentList, titleList);
        // A limit of 3 is more than the two other pages, so every page is kept alive instead of
        // being rebuilt when tabs change.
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
            public void run() {
                //了解源码得知 线的宽度是根据 tabView的宽度来设置的
                try {
                    // The first child of the TabLayout is the strip that holds one view per tab.
                    LinearLayout ll_tab = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = ScreenUtils.dip2px(tabLayout.getContext(), 40);

                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextView = child.getClass().getDeclaredField("mTextView");
                        // mTextView is a private field of the tab view; if it is absent,
                        // NoSuchFieldException ends the loop and the remaining tabs keep their
                        // default size.
                        mTextView.setAccessible(true);

                        TextView mTextView2 = (TextView) mTextView.get(child);
                        child.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView2.getWidth();
                        // Width is 0 before layout; measure(0, 0) passes UNSPECIFIED specs and
                        // yields the text's natural width.
                        if (width == 0) {
                            mTextView2.measure(0, 0);
                            width = mTextView2.getMeasuredWidth();
                        }

                        //设置tab的左右外边距为40dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Example: text 60 px wide at density 3 gives dp10 = 120 px, so each tab
                        // takes 60 px plus 120 px on both sides.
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
     * Opens DynamicActivity with id stored under the extra key "id".
     */
    private void goDetail(String id) {
        Intent intent = new Intent(mInstance, DynamicActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
