/*
 * Feeds a ViewPager with fragments from one list and titles from another, pairing them by
 * position.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public  class MyAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> list;

    public MyAdapter(FragmentManager fm, List<Fragment> fragments, List<String> list) {
        super(fm);
        this.mFragments = fragments;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the title list, so the fragment list needs at least as many
        // entries; three titles with two fragments make getItem(2) throw.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No modulo wrapping here, unlike FragmentVpAdapter.
        return list.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
