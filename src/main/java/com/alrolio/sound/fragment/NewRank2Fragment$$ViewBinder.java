/*
 * Binds the ranking screen's three RadioButtons, their RadioGroup and the FrameLayout that holds
 * the ranking lists onto the fragment's fields by resource id. No click listeners are attached
 * here, because the fragment installs its own group listener. unbind nulls all five fields.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class NewRank2Fragment$$ViewBinder<T extends NewRank2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name in its message if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.rb_time1, "field 'rbTime1'");
    target.rbTime1 = finder.castView(view, R.id.rb_time1, "field 'rbTime1'");
    view = finder.findRequiredView(source, R.id.rb_time2, "field 'rbTime2'");
    target.rbTime2 = finder.castView(view, R.id.rb_time2, "field 'rbTime2'");
    view = finder.findRequiredView(source, R.id.rb_time3, "field 'rbTime3'");
    target.rbTime3 = finder.castView(view, R.id.rb_time3, "field 'rbTime3'");
    view = finder.findRequiredView(source, R.id.rg_menu, "field 'rgMenu'");
    target.rgMenu = finder.castView(view, R.id.rg_menu, "field 'rgMenu'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    target.rbTime1 = null;
    target.rbTime2 = null;
    target.rbTime3 = null;
    target.rgMenu = null;
    target.flContent = null;
  }
}
