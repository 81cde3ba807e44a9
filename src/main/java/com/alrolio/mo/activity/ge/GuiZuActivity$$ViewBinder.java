/*
 * Looks up the tab bar and pager views by id in the given source and stores them on the activity;
 * unbind clears both references so the activity no longer holds its views.
 */
package com.alrolio.mo.activity.ge;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class GuiZuActivity$$ViewBinder<T extends GuiZuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail at once, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tablayout = null;
    target.viewpager = null;
  }
}
