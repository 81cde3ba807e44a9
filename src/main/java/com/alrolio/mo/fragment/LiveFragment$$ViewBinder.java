/*
 * Binds LiveFragment's five radio buttons, radio group, sliding tab strip and view pager to their
 * views by ID, casting each view to its field's type, and sets all eight fields back to null on
 * unbind.
 */
package com.alrolio.mo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes the field name for its error message and fails when the ID is missing
    // from source, so every one of these eight IDs must exist in the bound layout.
    target.rbHot = finder.castView((View) finder.findRequiredView(source, R.id.rb_hot, "field 'rbHot'"), R.id.rb_hot, "field 'rbHot'");
    target.rbFocus = finder.castView((View) finder.findRequiredView(source, R.id.rb_focus, "field 'rbFocus'"), R.id.rb_focus, "field 'rbFocus'");
    target.rbSkill = finder.castView((View) finder.findRequiredView(source, R.id.rb_skill, "field 'rbSkill'"), R.id.rb_skill, "field 'rbSkill'");
    target.rbDouble = finder.castView((View) finder.findRequiredView(source, R.id.rb_double, "field 'rbDouble'"), R.id.rb_double, "field 'rbDouble'");
    target.rbNew = finder.castView((View) finder.findRequiredView(source, R.id.rb_new, "field 'rbNew'"), R.id.rb_new, "field 'rbNew'");
    target.rgLive = finder.castView((View) finder.findRequiredView(source, R.id.rg_live, "field 'rgLive'"), R.id.rg_live, "field 'rgLive'");
    target.tabs = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.vpLive = finder.castView((View) finder.findRequiredView(source, R.id.vp_live, "field 'vpLive'"), R.id.vp_live, "field 'vpLive'");
  }

  /**
   * After this the fields no longer refer to any view, so the target must not use them until bound
   * again.
   */
  @Override
  public void unbind(T target) {
    target.rbHot = null;
    target.rbFocus = null;
    target.rbSkill = null;
    target.rbDouble = null;
    target.rbNew = null;
    target.rgLive = null;
    target.tabs = null;
    target.vpLive = null;
  }
}
