/*
 * Serves a fixed list of fragments as ViewPager pages and gives each page the title at the same
 * index of the titles array.
 */
package com.alrolio.mo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of MessageListActivity: one page per fragment, the tab titles come from the array
 * at the same index.
 */
public class NewMessageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;

    public NewMessageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least as many entries as the fragment list, or asking for a
        // later page's title throws.
        return mTitles[position];
    }
}
