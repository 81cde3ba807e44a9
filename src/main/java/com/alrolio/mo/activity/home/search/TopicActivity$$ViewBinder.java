/*
 * Copies the recycler and refresh views found in the source into the matching fields of a
 * TopicActivity, failing if either id is missing, and unbind sets both fields back to null.
 */
package com.alrolio.mo.activity.home.search;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class TopicActivity$$ViewBinder<T extends com.alrolio.mo.activity.home.search.TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.refresh = null;
  }
}
