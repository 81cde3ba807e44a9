/*
 * Binds the activity's comment list and its refresh layout to their views by id, casting each to
 * its field type, and unbind nulls both fields so the activity no longer holds those views.
 */
package com.alrolio.mo.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class InteractMessageActivity$$ViewBinder<T extends InteractMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the quoted field in its message.
    view = finder.findRequiredView(source, R.id.comment_rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.comment_rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.comment_smart, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.comment_smart, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.refreshLayout = null;
  }
}
