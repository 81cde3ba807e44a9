/*
 * Connects MyLevelActivity's eight view fields to the views in its layout. bind looks each view up
 * by resource id through the ButterKnife finder and casts it to the field's type, and unbind sets
 * the same fields back to null. The quoted field names serve only as labels for the finder's error
 * messages.
 */
package com.alrolio.mo.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public class MyLevelActivity$$ViewBinder<T extends com.alrolio.mo.activity.user.MyLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given label when the id is absent, so every one of these ids
    // must exist in the source passed in; castView checks the field's type the same way.
    view = finder.findRequiredView(source, R.id.riv, "field 'riv'");
    target.riv = (RoundedImageView) finder.castView(view, R.id.riv, "field 'riv'");
    view = finder.findRequiredView(source, R.id.tv_current_level, "field 'tvCurrentLevel'");
    target.tvCurrentLevel = (TextView) finder.castView(view, R.id.tv_current_level, "field 'tvCurrentLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_left, "field 'tvLevelLeft'");
    target.tvLevelLeft = (TextView) finder.castView(view, R.id.tv_level_left, "field 'tvLevelLeft'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_level_right, "field 'tvLevelRight'");
    target.tvLevelRight = (TextView) finder.castView(view, R.id.tv_level_right, "field 'tvLevelRight'");
    view = finder.findRequiredView(source, R.id.ll_pro, "field 'llPro'");
    target.llPro = (LinearLayout) finder.castView(view, R.id.ll_pro, "field 'llPro'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.ll_zhuanzeng, "field 'llZhuanzeng'");
    target.llZhuanzeng = (LinearLayout) finder.castView(view, R.id.ll_zhuanzeng, "field 'llZhuanzeng'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views once the target is unbound; any code
    // using them afterwards sees null.
    target.riv = null;
    target.tvCurrentLevel = null;
    target.tvLevelLeft = null;
    target.progressbar = null;
    target.tvLevelRight = null;
    target.llPro = null;
    target.tvProgress = null;
    target.llZhuanzeng = null;
  }
}
