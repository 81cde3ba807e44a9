/*
 * Binds AdminListActivity's views. bind looks up admin_rv and stores it in the target's rv field,
 * then wires room_admin_back to call target.onClick through a debounced listener. unbind clears rv
 * so the activity no longer holds that view.
 */
package com.alrolio.sound.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class AdminListActivity$$ViewBinder<T extends AdminListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.admin_rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.admin_rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.room_admin_back, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}
