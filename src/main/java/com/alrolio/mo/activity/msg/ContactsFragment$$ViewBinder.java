/*
 * Binds the contacts fragment's two view fields to its layout: bind looks up the recycler and
 * refresh views by id and casts each to its field type, and unbind nulls both fields so the
 * fragment stops holding those views.
 */
package com.alrolio.mo.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the quoted field in its message.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.refresh = null;
  }
}
