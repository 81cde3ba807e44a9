/*
 * Supplies a ViewPager with pages from a fixed fragment list and tab titles from a parallel string
 * list; the page count follows the fragment list.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTabstrs;

    public FragmentVpAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabstrs) {
        super(fm);
        this.mFragments = fragments;
        this.mTabstrs = tabstrs;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap with modulo, so fewer titles than pages just repeat: with three titles, page
        // 4 gets title 1. An empty title list makes the modulo throw ArithmeticException.
        return mTabstrs.get(position % mTabstrs.size());
    }
}
