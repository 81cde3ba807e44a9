/*
 * Hosts three ranking pages in a ViewPager with a TabLayout above it; each page is a
 * SubRankFragment2 created with the argument 1, 2 or 3. initData builds the title and fragment
 * lists in matching order, attaches them through FragmentVpAdapter and links the tabs to the
 * pager. reflex then narrows each tab to the width of its text and gives it fixed side margins,
 * once the tab views exist.
 */
package com.alrolio.mo.activity.live;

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
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RankingActivity2 extends BaseActivity {

    @Bind(R.id.tb)
    TabLayout tb;
    @Bind(R.id.vp)
    ViewPager vp;


    /**
     * Parallel lists: title i labels fragment i, with three entries in each.
     */
    private List<Fragment> fragmentList = new ArrayList<>(3);
    private List<String> titleList = new ArrayList<>(3);

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking2;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.pai_hang_bang));

    }

    @Override
    public void initData() {

        // reflex only posts a Runnable, which runs after the rest of initData, so the tabs created
        // by setupWithViewPager and setAdapter below are in place when it reads them.
        reflex(tb);
        // Clearing first keeps a repeated initData from adding duplicate pages and tabs.
        titleList.clear();
        fragmentList.clear();

        titleList.add(getString(R.string.ri_bang));
        titleList.add(getString(R.string.week_bang));
        titleList.add(getString(R.string.month_bang));
        fragmentList.add(SubRankFragment2.newInstance("1", ""));
        fragmentList.add(SubRankFragment2.newInstance("2", ""));
        fragmentList.add(SubRankFragment2.newInstance("3", ""));
        FragmentVpAdapter adapter = new FragmentVpAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // A limit of 3 covers more than the two neighbours a three-page pager can have, so every
        // page stays alive once created.
        vp.setOffscreenPageLimit(3);
        tb.setupWithViewPager(vp);
        vp.setAdapter(adapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Each tab gets 40dp of margin on both sides, converted to pixels for this
                    // screen.
                    int dp40 = ScreenUtils.dip2px(tabLayout.getContext(), 40);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // The field is private, so access must be opened before the text view can
                        // be read.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);
                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A text view not yet laid out reports width 0; measure(0, 0) passes
                        // UNSPECIFIED specs, so the measured width is the natural width of the
                        // text.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为40dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp40;
                        params.rightMargin = dp40;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void goDetail(String id){
        Intent intent = new Intent(mInstance, DynamicActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

}
