/*
 * Attaches the topic screen's list and pull-to-refresh layout to the activity's fields by id in
 * bind, where both views are required, and nulls both fields in unbind.
 */
package com.alrolio.mo.activity.msg;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class TopicFocusActivity$$ViewBinder<T extends TopicFocusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.refresh = null;
  }
}
