/*
 * Binds the views of a DynamicActivity layout to the activity's fields and click handler, as its
 * ButterKnife binder. bind looks up each required view in the source, casting it when the field
 * has a specific type. It sends clicks on fl_chat and fl_focus to onViewClicked. unbind clears the
 * four fields again.
 */
package com.alrolio.mo.activity.ge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    // fl_chat and fl_focus are not stored in fields. They only get listeners, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.fl_chat, "method 'onViewClicked'");
    // Both buttons use a DebouncingOnClickListener, which drops clicks that repeat in quick
    // succession before doClick reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_focus, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.line = null;
    target.llBottom = null;
    target.tvFocus = null;
  }
}
