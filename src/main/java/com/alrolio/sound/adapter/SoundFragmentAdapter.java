/*
 * FragmentPagerAdapter that serves each page from the given fragment list by index. A null list
 * means zero pages.
 */
package com.alrolio.sound.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the voice-room category pages on the home tab; the tab titles are given to the SlidingTabLayout separately.
 */
public class SoundFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public SoundFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Pages already created are kept by the FragmentManager, so later edits to the list do not
        // replace them.
        return fragments == null ? 0 : fragments.size();
    }
}
