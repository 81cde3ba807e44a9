/*
 * ButterKnife view binder for NewFindFragment: bind looks up the required tab layout and view
 * pager by id, casts them and stores them in tb and vp, and unbind clears both fields so the
 * fragment no longer holds the views.
 */
package com.alrolio.sound.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class NewFindFragment$$ViewBinder<T extends NewFindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.tb, "field 'tb'");
        target.tb = (TabLayout) finder.castView(view, R.id.tb, "field 'tb'");
        view = (View)finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T target) {
        target.tb = null;
        target.vp = null;
    }
}
