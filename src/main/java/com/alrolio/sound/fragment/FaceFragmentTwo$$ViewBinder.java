/*
 * Butter Knife view binder that sends clicks on the six views face_v2_1 to face_v2_6 to the
 * target's onClick. It stores no views on the target, so unbind has nothing to clear.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class FaceFragmentTwo$$ViewBinder<T extends com.alrolio.sound.fragment.FaceFragmentTwo> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout and attaches a separate debounced listener to each of the six
   * views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If face_v2_1 is missing from the layout, binding fails here. The string names the onClick
    // method in that error.
    view = finder.findRequiredView(source, R.id.face_v2_1, "method 'onClick'");
    // The debouncing listener drops a rapid second click, so one tap yields at most one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.face_v2_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.face_v2_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.face_v2_4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.face_v2_5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // This is the last binding; all six views share one handler, and the handler tells them apart
    // by id.
    view = finder.findRequiredView(source, R.id.face_v2_6, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Left empty because bind assigns no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
