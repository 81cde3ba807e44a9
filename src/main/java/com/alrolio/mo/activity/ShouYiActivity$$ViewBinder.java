/*
 * Connects ShouYiActivity's five view fields to the layout by id through the Finder, casting each
 * view to its field's type. tv_tixian and ll_huan also get debounced click listeners that forward
 * to target.onViewClicked, which branches on view id. llZhuanzeng is bound as a field only, so
 * clicks on it reach no handler here. unbind nulls the five fields and leaves the listeners on the
 * views.
 */
package com.alrolio.mo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class ShouYiActivity$$ViewBinder<T extends ShouYiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in source, or findRequiredView fails with a message naming the
    // field.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
    target.tvTixian = finder.castView(view, R.id.tv_tixian, "field 'tvTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhuanzeng, "field 'llZhuanzeng'");
    target.llZhuanzeng = finder.castView(view, R.id.ll_zhuanzeng, "field 'llZhuanzeng'");
    view = finder.findRequiredView(source, R.id.ll_huan, "field 'llHuan' and method 'onViewClicked'");
    target.llHuan = finder.castView(view, R.id.ll_huan, "field 'llHuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
  }

  @Override
  public void unbind(T target) {
    target.tvMoney = null;
    target.tvTixian = null;
    target.llZhuanzeng = null;
    target.llHuan = null;
    target.tvDesc = null;
  }
}
