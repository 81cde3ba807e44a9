/*
 * Connects SubRankFragment2's list and refresh-layout fields to views found by id in the inflated
 * layout, and clears them again in unbind.
 */
package com.alrolio.mo.activity.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class SubRankFragment2$$ViewBinder<T extends SubRankFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent rather than returning null, so both fields are
    // non-null after bind.
    view = finder.findRequiredView(source, R.id.recyclve, "field 'recyclve'");
    target.recyclve = finder.castView(view, R.id.recyclve, "field 'recyclve'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.smart_refresh, "field 'refreshLayout'");
  }

  /**
   * Nulling both fields lets the fragment's network callbacks detect a destroyed view by checking
   * refreshLayout for null.
   */
  @Override
  public void unbind(T target) {
    target.recyclve = null;
    target.refreshLayout = null;
  }
}
