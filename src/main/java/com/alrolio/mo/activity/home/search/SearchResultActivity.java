/*
 * Shows search results for one keyword across five pages in a ViewPager, and every page fragment
 * is kept alive for the life of the activity. initView reads the keyword and builds the fragment
 * and title lists. initData then registers a fragment-lifecycle callback and sets the adapter, in
 * that order, so the callback already sees the first page views the adapter creates. Each page
 * gets the keyword at most once, when its view first exists. The filter menu later filters only
 * the user page by gender.
 */
package com.alrolio.mo.activity.home.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：关键字（extra "kw"）按 全部、图文、视频、话题、用户 分页显示。
 * 每个页面的视图创建后，通过 {@link BaseFragment#searchWithKeyword(String)} 把关键字交给它搜索。
 * 标题栏右侧“筛选”按性别筛选用户（{@link UserFragment#setGender(String, String)}）。
 */
public class SearchResultActivity extends BaseActivity {
    private TabLayout tabSearch;
    private ViewPager vpSearch;
    private UserFragment userFragment;

    /**
     * Stays empty rather than null when the extra is missing, so every page always receives a
     * non-null keyword.
     */
    private String kw = "";
    /**
     * fragments and titles are filled in step, so index i of one matches index i of the other, and
     * the adapter's page titles rely on that.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    //已交给关键字的页面
    private List<Fragment> searched = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        String key = getIntent().getStringExtra("kw");
        if (key != null) {
            kw = key;
        }
        setPageTitle(kw);
        setTopVis(0, View.VISIBLE);
        tabSearch = findViewById(R.id.tab_search);
        vpSearch = findViewById(R.id.vp_search);

        // The order here is the tab order: 0 all, 1 pictures, 2 video, 3 topic, 4 user.
        fragments.add(new AllFragment());
        titles.add(getString(R.string.search_all));
        fragments.add(dynamicFragment("1"));
        titles.add(getString(R.string.search_pic));
        fragments.add(dynamicFragment("2"));
        titles.add(getString(R.string.search_video));
        fragments.add(new TopicFragment());
        titles.add(getString(R.string.search_topic));
        // Kept in a field so the gender filter can find this page's index and call it directly.
        userFragment = new UserFragment();
        fragments.add(userFragment);
        titles.add(getString(R.string.search_user));

        TextView menu = (TextView) getTopView(2);
        menu.setText(getString(R.string.search_filter));
        menu.setVisibility(View.VISIBLE);
    }

    /**
     * 动态搜索页，type 为动态类型（"1" 图文，"2" 视频）
     */
    private DynamicFragment dynamicFragment(String type) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        //页面视图建好后再交给它关键字（searchWithKeyword 要用到页面的控件）
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                // The contains check skips fragments that are not in this page list, because the
                // callback sees every fragment of the activity's manager (non-recursive, since the
                // flag below is false). The searched check stops a second search if a page's view
                // is ever created again. Every page in fragments must extend BaseFragment, or the
                // cast throws.
                if (fragments.contains(f) && !searched.contains(f)) {
                    searched.add(f);
                    ((BaseFragment) f).searchWithKeyword(kw);
                }
            }
        }, false);

        // Anonymous subclass that only supplies tab titles from titles, by position.
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        vpSearch.setAdapter(adapter);
        //所有页面保留，切换时不重建、不重复搜索
        vpSearch.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tabSearch.setupWithViewPager(vpSearch);
        vpSearch.setCurrentItem(0);
    }

    @Override
    public void initListeners() {
        getTopView(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGender();
            }
        });
    }

    /**
     * 性别筛选：全部 / 男（"1"）/ 女（"2"），结果显示在用户页
     */
    private void chooseGender() {
        // sexes lines up with names by index, and the dialog's which indexes both. For example,
        // tapping the third entry (which = 2) passes "2", and the first entry passes the empty
        // string.
        final String[] sexes = {"", "1", "2"};
        String[] names = {getString(R.string.search_all), getString(R.string.sex_nan), getString(R.string.sex_nv)};
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Switches to the user page first (index 4 in the current list), so the filtered
                // result is the one on screen.
                vpSearch.setCurrentItem(fragments.indexOf(userFragment));
                userFragment.setGender(sexes[which], "");
            }
        }).show();
    }

    @Override
    public void refresh() {

    }
}
