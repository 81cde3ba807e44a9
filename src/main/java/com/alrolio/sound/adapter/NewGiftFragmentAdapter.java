/*
 * FragmentPagerAdapter over a caller-supplied list of fragments that returns the fragment at each
 * position. A null list gives no pages.
 */
package com.alrolio.sound.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the pages of a bottom sheet (gift / backpack pages, room ranking pages); the tab titles are given to the SlidingTabLayout separately.
 */
public class NewGiftFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public NewGiftFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // FragmentPagerAdapter keeps fragments it has already created in the FragmentManager, so
        // replacing list entries after pages are shown does not swap them.
        return fragments == null ? 0 : fragments.size();
    }
}
