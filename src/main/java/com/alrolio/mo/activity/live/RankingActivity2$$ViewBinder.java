/*
 * Looks up the required tab and pager views in the source, casts them to TabLayout and ViewPager,
 * and stores them in the target's tb and vp fields; unbind sets both fields back to null.
 */
package com.alrolio.mo.activity.live;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class RankingActivity2$$ViewBinder<T extends RankingActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = (TabLayout) finder.castView(view, R.id.tb, "field 'tb'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tb = null;
    target.vp = null;
  }
}
