/*
 * Wires SearchHistoryActivity's layout: bind fills four fields (search box, search button, and the
 * history and hot tag views) from required views, and gives the search button, back image and
 * delete image debouncing listeners that all call onViewClicked; unbind clears those four fields.
 */
package com.alrolio.mo.activity.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;
import com.alrolio.mo.view.tag.FlowTagView;

public class SearchHistoryActivity$$ViewBinder<T extends SearchHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ftv_history, "field 'ftvHistory'");
    target.ftvHistory = finder.castView(view, R.id.ftv_history, "field 'ftvHistory'");
    view = finder.findRequiredView(source, R.id.ftv_hot, "field 'ftvHot'");
    target.ftvHot = finder.castView(view, R.id.ftv_hot, "field 'ftvHot'");
    // Back and delete have no field, only a click listener, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners stay on the views after unbind; only the references held by the activity are
    // dropped.
    target.etSearch = null;
    target.tvSearch = null;
    target.ftvHistory = null;
    target.ftvHot = null;
  }
}
