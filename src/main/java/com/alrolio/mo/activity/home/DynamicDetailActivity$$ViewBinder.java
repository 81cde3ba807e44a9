/*
 * Binds the views of the DynamicDetailActivity layout to its fields and click handler. bind finds
 * each required view by id in the source, casts it into the matching field and attaches debounced
 * click listeners. Those listeners route taps on the back icon and on the send view to
 * onViewClicked. unbind sets the four fields back to null.
 */
package com.alrolio.mo.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

/**
 * Each lookup fails at bind time if its id is missing from the source, and the description string
 * names the field or method in that error.
 */
public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivBaseBack' and method 'onViewClicked'");
    target.ivBaseBack = finder.castView(view, R.id.iv_left, "field 'ivBaseBack'");
    // The debouncing listener filters rapid repeat taps, so one double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_title, "field 'tvBaseTitle'");
    // The send view is looked up only to attach a listener; no field of the activity holds it.
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the fields; the click listeners set in bind stay on the views.
    target.recycler = null;
    target.etComment = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
  }
}
