/*
 * Binds AllFragment's two view fields from the source by id as required views, cast to their
 * declared types; unbind nulls them again.
 */
package com.alrolio.mo.activity.home.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class AllFragment$$ViewBinder<T extends AllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.refresh = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recycler = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields means the fragment no longer holds its views after unbinding.
    target.refresh = null;
    target.recycler = null;
  }
}
