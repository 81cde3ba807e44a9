/*
 * Ranking page with two tabs. initView fills parallel lists with two NewRank2Fragment pages and
 * two title strings. It builds a MagicIndicator navigator whose titles and line indicator come
 * from those lists, links the navigator to the ViewPager and sets the pager adapter. initListeners
 * swaps the llBg background whenever a different page is selected, so the page index decides the
 * colour scheme.
 */
package com.alrolio.sound.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.BasePagerAdapter;
import com.alrolio.mo.base.LazyLoadFragment;
import com.alrolio.mo.utils.ContextUitls;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * NewFind2Fragment
 * 两种排行榜：
 */
public class NewFind2Fragment extends LazyLoadFragment {

    @Bind(R.id.ll_bg)
    LinearLayout llBg;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    //榜单有两种：贡献榜，魅力榜
    private List<Fragment> fragments = new ArrayList<>(2);
    /**
     * Runs parallel to fragments: title.get(i) labels fragments.get(i) in both the navigator and
     * the pager adapter.
     */
    private List<String> title = new ArrayList<>(2);

    @Override
    public int getLayout() {
        return R.layout.fragment_new_find2;
    }

    @Override
    public void initData() {
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void initView(View view) {
        //隐藏标题栏和顶部栏
        removeTitleView();
        removeTopView();

        // Clearing first keeps both lists at two entries when initView runs again for a recreated
        // view; otherwise pages and titles would be appended twice.
        fragments.clear();
        title.clear();
        //魅力榜和贡献榜
        fragments.add(NewRank2Fragment.newInstance("", "1"));
        fragments.add(NewRank2Fragment.newInstance("", "2"));

        title.add(getResources().getString(R.string.gongxian_bang));
        title.add(getResources().getString(R.string.meili_bang));

        CommonNavigator commonNavigator = new CommonNavigator(ContextUitls.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the fragment list, so the navigator shows one title per
                // page, two here.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setPadding(30, 0, 30, 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                // index runs from 0 to getCount()-1, so title needs at least as many entries as
                // fragments.
                simplePagerTitleView.setText(title.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index, and the indicator
                        // follows through the ViewPagerHelper binding.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.white));
                // The 3 dp offset is converted to pixels, while the line width of 20 is passed as
                // is. MODE_EXACTLY draws the line at exactly that width, not at the title's width.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(5);
                indicator.setLineWidth(20);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // the title states track swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // Pages are managed by the child fragment manager, so they are nested in this fragment;
        // the pager opens on the first board.
        mViewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments, title));
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void initListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("sssss", "选中的position :   " + position);
                // Page 0 uses the yellow background and any other index the blue one; with two
                // pages, index 1 is blue.
                if (position == 0) {
                    llBg.setBackground(getResources().getDrawable(R.drawable.rank_activity_bg_yellow));
                } else {
                    llBg.setBackground(getResources().getDrawable(R.drawable.rank_activity_bg_blue));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void refresh() {

    }
}
