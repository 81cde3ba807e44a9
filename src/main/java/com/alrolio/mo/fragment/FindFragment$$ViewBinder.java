/*
 * Connects FindFragment's recycler and refresh fields to their views by ID when bound, casting
 * each to the field's type, and sets both back to null when unbound; a required lookup fails if
 * the ID is absent.
 */
package com.alrolio.mo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recycler = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.refresh = finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.refresh = null;
  }
}
