/*
 * Finds the tab strip and the view pager of AccountDetailActivity by id when bound, and sets both
 * fields back to null on unbind. Each lookup is required, so the layout must contain both ids or
 * binding fails with a message naming the field.
 */
package com.alrolio.mo.activity.ge;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class AccountDetailActivity$$ViewBinder<T extends AccountDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tb = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tb, "field 'tb'"), R.id.tb, "field 'tb'");
    target.vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.tb = null;
    target.vp = null;
  }
}
