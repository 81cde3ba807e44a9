/*
 * Ranking page with three tabs: day, week and month. initData builds three SubRankFragment2 pages
 * with arguments "1" to "3" and matching titles, attaches them to the ViewPager through
 * FragmentVpAdapter, and links the TabLayout to the pager. reflex then posts a layout pass that
 * sizes each tab to its text width and gives it fixed side margins. The page and title lists are
 * parallel, so titleList.get(i) names fragmentList.get(i).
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
import com.alrolio.mo.activity.live.SubRankFragment2;
import com.alrolio.mo.activity.live.popwindow.FragmentVpAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：日榜、周榜、月榜
 */
public class NewFindFragment extends BaseFragment {

    @Bind(R.id.tb)
    TabLayout tb;
    @Bind(R.id.vp)
    ViewPager vp;


    /**
     * The capacity of 3 matches the three pages added in initData.
     */
    private List<Fragment> fragmentList = new ArrayList<>(3);
    private List<String> titleList = new ArrayList<>(3);
    @Override
    public int getLayout() {
        return R.layout.activity_ranking2;
    }

    @Override
    public void initData() {
        // reflex only posts a task, so the resizing runs after initData returns, when the tabs
        // created below already exist.
        reflex(tb);
        titleList.clear();
        fragmentList.clear();
        titleList.add(getString(R.string.ri_bang));
        titleList.add(getString(R.string.week_bang));
        titleList.add(getString(R.string.month_bang));

        fragmentList.add(SubRankFragment2.newInstance("1",""));
        fragmentList.add(SubRankFragment2.newInstance("2",""));
        fragmentList.add(SubRankFragment2.newInstance("3",""));

        FragmentVpAdapter fragmentAdapter = new FragmentVpAdapter(getChildFragmentManager(), fragmentList, titleList);
        // A limit of 3 keeps all three pages alive once they are created, so switching tabs does
        // not rebuild them.
        vp.setOffscreenPageLimit(3);
        tb.setupWithViewPager(vp);
        vp.setAdapter(fragmentAdapter);


    }

    @Override
    public void initView(View view) {
        setPageTitle(getString(R.string.pai_hang_bang));
        setTopVis(1, 8);
    }

    @Override
    public void initListeners() {

    }

    /**
     * 按文字宽度设置每个标签的宽度，并设置左右边距
     * @param tabLayout
     */
    public void reflex(final TabLayout tabLayout) {
        //线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Despite its name, dp10 holds 40 dp converted to pixels; it is used as each
                    // tab's left and right margin.
                    int dp10 = ScreenUtils.dip2px(tabLayout.getContext(), 40);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定要反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab's width can match the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // The width is 0 when the text has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab的margin
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: text measuring 120 px gives a tab 120 px wide, with 40 dp of
                        // margin on each side.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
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

    /**
     * Opens DynamicActivity, passing the given id under the extra key "id", with mInstance as the
     * context.
     */
    private void goDetail(String subId){
        Intent intent = new Intent(mInstance, DynamicActivity.class);
        intent.putExtra("id", subId);
        startActivity(intent);
    }

    @Override
    public void refresh() {

    }
}
