/*
 * Looks up the required recycler view in the given source when the activity is bound and stores it
 * on the activity's field, then sets that field back to null on unbind.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class AdmireListActivity$$ViewBinder<T extends AdmireListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
  }
}
