/*
 * Serves the given fragments as ViewPager pages in list order, with no page titles.
 */
package com.alrolio.mo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page per fragment in list order.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so no page is requested.
        return list == null ? 0 : list.size();
    }
}
