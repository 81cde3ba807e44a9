/*
 * Connects PayJueActivity's view fields and click handler to its inflated layout. bind looks up
 * each view by id in source through the Finder, casts it to the field's type and stores it on
 * target. The five clickable ids are the user-level row, the bank, Alipay and WeChat rows, and the
 * pay button. Each gets a listener that forwards to target.onViewClicked, which tells them apart
 * by view id. unbind clears the same fourteen fields, and bind must run before any of those fields
 * are read.
 */
package com.alrolio.mo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class PayJueActivity$$ViewBinder<T extends PayJueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text in its message when the id is absent from
    // source, so every id here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.riv, "field 'riv'");
    target.riv = finder.castView(view, R.id.riv, "field 'riv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_newlevel, "field 'ivNewlevel'");
    target.ivNewlevel = finder.castView(view, R.id.iv_newlevel, "field 'ivNewlevel'");
    view = finder.findRequiredView(source, R.id.tv_newlevel, "field 'tvNewlevel'");
    target.tvNewlevel = finder.castView(view, R.id.tv_newlevel, "field 'tvNewlevel'");
    // The description names both the field and the method because this view is also wired for
    // clicks just below.
    view = finder.findRequiredView(source, R.id.ll_new_userlevel, "field 'llNewUserlevel' and method 'onViewClicked'");
    target.llNewUserlevel = finder.castView(view, R.id.ll_new_userlevel, "field 'llNewUserlevel'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches onViewClicked once; the same pattern repeats for each clickable row
    // and the pay button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.cb_bank, "field 'cbBank'");
    target.cbBank = finder.castView(view, R.id.cb_bank, "field 'cbBank'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay'");
    target.cbAlipay = finder.castView(view, R.id.cb_alipay, "field 'cbAlipay'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat'");
    target.cbWechat = finder.castView(view, R.id.cb_wechat, "field 'cbWechat'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views, and any field read after this call is null.
    target.riv = null;
    target.tvName = null;
    target.ivNewlevel = null;
    target.tvNewlevel = null;
    target.llNewUserlevel = null;
    target.ivType = null;
    target.tvType = null;
    target.cbBank = null;
    target.llBank = null;
    target.cbAlipay = null;
    target.llAlipay = null;
    target.cbWechat = null;
    target.llWechat = null;
    target.btnPay = null;
  }
}
