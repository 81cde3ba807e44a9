/*
 * Binds the level screen's eight display fields by id and wires the upgrade view only as a click
 * target that calls onViewClicked with the tapped view. unbind clears those eight fields; the
 * upgrade view has no field, so nothing of it is cleared there.
 */
package com.alrolio.mo.activity.ge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class LevelActivity$$ViewBinder<T extends LevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_now, "field 'tvLevelNow'");
    target.tvLevelNow = finder.castView(view, R.id.tv_level_now, "field 'tvLevelNow'");
    view = finder.findRequiredView(source, R.id.seek, "field 'seek'");
    target.seek = finder.castView(view, R.id.seek, "field 'seek'");
    view = finder.findRequiredView(source, R.id.tv_level_next, "field 'tvLevelNext'");
    target.tvLevelNext = finder.castView(view, R.id.tv_level_next, "field 'tvLevelNext'");
    view = finder.findRequiredView(source, R.id.tv_free_sum, "field 'tvFreeSum'");
    target.tvFreeSum = finder.castView(view, R.id.tv_free_sum, "field 'tvFreeSum'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    // No field holds this view, so the error text for a missing view mentions only the method.
    view = finder.findRequiredView(source, R.id.tv_upgrade, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed through so that onViewClicked can choose its action by view
        // id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvLevelNow = null;
    target.seek = null;
    target.tvLevelNext = null;
    target.tvFreeSum = null;
    target.tvDuration = null;
  }
}
