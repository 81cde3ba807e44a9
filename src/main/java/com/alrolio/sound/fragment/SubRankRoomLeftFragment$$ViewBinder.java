/*
 * Binds the two views that SubRankRoomLeftFragment uses. bind finds recyclve and smart_refresh in
 * the inflated layout, casts them and stores them in the fragment's fields, and unbind sets both
 * fields back to null.
 */
package com.alrolio.sound.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class SubRankRoomLeftFragment$$ViewBinder<T extends SubRankRoomLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is missing from the layout, and the quoted
    // field name is used in that error message.
    view = finder.findRequiredView(source, R.id.recyclve, "field 'recyclve'");
    target.recyclve = (RecyclerView) finder.castView(view, R.id.recyclve, "field 'recyclve'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclve = null;
    target.refreshLayout = null;
  }
}
