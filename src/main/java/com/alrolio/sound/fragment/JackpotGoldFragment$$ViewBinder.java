/*
 * Butter Knife binder that assigns the refresh layout and list views from the inflated layout onto
 * the fragment's fields, and clears them again on unbind.
 */
package com.alrolio.sound.fragment;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class JackpotGoldFragment$$ViewBinder<T extends com.alrolio.sound.fragment.JackpotGoldFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found view to the field's declared type. Both lookups fail at bind
    // time if the id is missing from the layout.
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.jackpot_refresh, "field 'refreshLayout'"), R.id.jackpot_refresh, "field 'refreshLayout'");
    target.rv = finder.castView(finder.findRequiredView(source, R.id.jackpot_rv, "field 'rv'"), R.id.jackpot_rv, "field 'rv'");
  }

  /**
   * Nulling the fields stops the fragment from holding on to views after they are released.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.rv = null;
  }
}
