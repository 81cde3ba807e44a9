/*
 * Shows four pages of the same fragment type, one per level code "1" to "4", under a tab bar whose
 * tabs are each sized to their label. initData builds the fragment list and the title list in
 * matching order, hands both to a pager adapter, links the tab bar to the pager, and then posts a
 * pass that resizes every tab through reflection. initData reads tablayout and viewpager, so both
 * must already be bound when it runs.
 */
package com.alrolio.mo.activity.ge;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.BasePagerAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.utils.UiUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GuiZuActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Both lists go to the adapter together, so entry i of one must belong with entry i of the
     * other; keep additions in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>(4);
    private List<String> title = new ArrayList<>(4);
    private BasePagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gui_zu;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.guizu_kequan));
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Clearing first keeps a repeated initData call from appending a second set of four pages
        // and titles.
        fragments.clear();
        title.clear();
        // The first argument is the level code each page uses to pick its artwork and to request
        // its data.
        fragments.add(JueLayout.newInstance("1", ""));
        fragments.add(JueLayout.newInstance("2", ""));
        fragments.add(JueLayout.newInstance("3", ""));
        fragments.add(JueLayout.newInstance("4", ""));
        title.add(getResources().getString(R.string.jue_level1));
        title.add(getResources().getString(R.string.jue_level2));
        title.add(getResources().getString(R.string.jue_level3));
        title.add(getResources().getString(R.string.jue_level4));
        adapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, title);
        tablayout.setupWithViewPager(viewpager);
        viewpager.setAdapter(adapter);
        // With only four pages, a limit of 4 keeps every page alive while swiping, so no page
        // reloads its data when it comes back into view.
        viewpager.setOffscreenPageLimit(4);
        reflex(tablayout);
    }


    /**
     * The resize is posted so it runs after the tab bar has laid out its tabs; run at once, the
     * strip could still be empty.
     */
    public void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //拿到tabLayout的mTabStrip属性
                try {
                    // The strip holding one view per tab is taken to be the tab bar's first child;
                    // the cast fails if that child is not a LinearLayout.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp20 = UiUtils.dip2px(tabLayout.getContext(), 20);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab's width can match its text exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度，让tab宽度与文字一致
                        int width = mTextView.getWidth();
                        // A width of zero means the label has not been laid out yet; measure(0, 0)
                        // passes unspecified specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为20dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: with a 60 px label and dp20 giving 40 px, each tab takes 40 +
                        // 60 + 40 = 140 px of the strip.
                        params.width = width;
                        params.leftMargin = dp20;
                        params.rightMargin = dp20;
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

    @Override
    public void refresh() {

    }


}
