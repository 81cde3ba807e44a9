/*
 * Binds the fragment's list and refresh layout from the inflated view by id, casting each to its
 * field type, and clears both fields again on unbind.
 */
package com.alrolio.sound.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class SoundHomeTuiJianFragment$$ViewBinder<T extends SoundHomeTuiJianFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sound_rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.sound_rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.sound_smart, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.sound_smart, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields leaves the fragment holding no views once it is unbound.
    target.rv = null;
    target.refreshLayout = null;
  }
}
