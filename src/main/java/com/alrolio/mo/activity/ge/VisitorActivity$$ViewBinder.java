/*
 * Fills VisitorActivity's two view fields from the inflated layout in bind, and sets both back to
 * null in unbind so the activity no longer holds the views.
 */
package com.alrolio.mo.activity.ge;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class VisitorActivity$$ViewBinder<T extends com.alrolio.mo.activity.ge.VisitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and castView converts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.recycler = null;
  }
}
