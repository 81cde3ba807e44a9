/*
 * Serves pages from a fragment list and titles from a parallel list. It tolerates a null fragment
 * list and a title list shorter than the fragment list.
 */
package com.alrolio.mo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with the tab title of each page at the same index
 * of the title list.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list means no pages rather than a crash.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles read as empty; for example, three fragments with two titles give an empty
        // third tab.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
