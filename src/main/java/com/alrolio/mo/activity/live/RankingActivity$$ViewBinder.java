/*
 * Binds the required recycler view from the source into the target activity's recycler field,
 * casting it to RecyclerView, and clears that field again on unbind.
 */
package com.alrolio.mo.activity.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class RankingActivity$$ViewBinder<T extends RankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
  }
}
