/*
 * Wires the tip-off screen's views into its activity. bind looks up the commit text view and the
 * reason list by id, stores them in the activity's fields and sends commit taps to onClick. unbind
 * clears both fields so the activity no longer holds the views.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class TipOffsActivity$$ViewBinder<T extends TipOffsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_tip_off_commit_tv, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, R.id.set_tip_off_commit_tv, "field 'tvCommit'");
    // The debouncing listener collapses rapid repeated taps, so a quick double tap calls onClick
    // once rather than sending two reports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rvTipOff = finder.castView(finder.findRequiredView(source, R.id.tip_off_rv, "field 'rvTipOff'"), R.id.tip_off_rv, "field 'rvTipOff'");
  }

  @Override
  public void unbind(T target) {
    target.tvCommit = null;
    target.rvTipOff = null;
  }
}
