/*
 * Binds the two views that SubRankRoomRightFragment uses. bind looks up recyclve and smart_refresh
 * in the inflated layout, casts them and assigns them to the fragment, and unbind clears both
 * fields to null.
 */
package com.alrolio.sound.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class SubRankRoomRightFragment$$ViewBinder<T extends SubRankRoomRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent, and the quoted field name
    // appears in that message.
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
