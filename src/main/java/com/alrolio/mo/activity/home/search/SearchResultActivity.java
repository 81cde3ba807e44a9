package com.alrolio.mo.activity.home.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：关键字（extra "kw"）按 全部、图文、视频、话题、用户 分页显示。
 * 每个页面的视图创建后，通过 {@link BaseFragment#searchWithKeyword(String)} 把关键字交给它搜索。
 */
public class SearchResultActivity extends BaseActivity {
    private TabLayout tabSearch;
    private ViewPager vpSearch;

    private String kw = "";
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

        fragments.add(new AllFragment());
        titles.add(getString(R.string.search_all));
        fragments.add(dynamicFragment("1"));
        titles.add(getString(R.string.search_pic));
        fragments.add(dynamicFragment("2"));
        titles.add(getString(R.string.search_video));
        fragments.add(new TopicFragment());
        titles.add(getString(R.string.search_topic));
        fragments.add(new UserFragment());
        titles.add(getString(R.string.search_user));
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
                if (fragments.contains(f) && !searched.contains(f)) {
                    searched.add(f);
                    ((BaseFragment) f).searchWithKeyword(kw);
                }
            }
        }, false);

        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        vpSearch.setAdapter(adapter);
        //所有页面保留，切换时不重建、不重复搜索
        vpSearch.setOffscreenPageLimit(fragments.size());
        tabSearch.setupWithViewPager(vpSearch);
        vpSearch.setCurrentItem(0);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }
}
