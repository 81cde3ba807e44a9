/*
 * Connects PayBankActivity's view fields and its single click handler to the views of an inflated
 * layout, and clears those fields again on teardown. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on target. The four copy buttons and
 * the has-pay button all send clicks to the same onViewClicked, which tells them apart by view id.
 * unbind only nulls fields, so it belongs after bind on the same target.
 */
package com.alrolio.mo.activity.ge.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

/**
 * The fields this binder assigns directly have to be reachable from it, which is why it sits in
 * the activity's own package; T allows any subclass of the activity to reuse it.
 */
public class PayBankActivity$$ViewBinder<T extends PayBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id used here must exist in the bound layout. castView reuses the same
    // quoted text if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_diamond, "field 'tvOrderDiamond'");
    target.tvOrderDiamond = finder.castView(view, R.id.tv_order_diamond, "field 'tvOrderDiamond'");
    view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay'");
    target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_copy1, "field 'tvCopy1' and method 'onViewClicked'");
    target.tvCopy1 = finder.castView(view, R.id.tv_copy1, "field 'tvCopy1'");
    // The listener is set on the found view rather than read from the field, and the debouncing
    // wrapper drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
    target.tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_copy2, "field 'tvCopy2' and method 'onViewClicked'");
    target.tvCopy2 = finder.castView(view, R.id.tv_copy2, "field 'tvCopy2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_num, "field 'tvAccountNum'");
    target.tvAccountNum = finder.castView(view, R.id.tv_account_num, "field 'tvAccountNum'");
    view = finder.findRequiredView(source, R.id.tv_copy3, "field 'tvCopy3' and method 'onViewClicked'");
    target.tvCopy3 = finder.castView(view, R.id.tv_copy3, "field 'tvCopy3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_copy4, "field 'tvCopy4' and method 'onViewClicked'");
    target.tvCopy4 = finder.castView(view, R.id.tv_copy4, "field 'tvCopy4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tv_pay_status, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.ll_has_pay, "field 'llHasPay'");
    target.llHasPay = finder.castView(view, R.id.ll_has_pay, "field 'llHasPay'");
    // tv_has_pay is looked up only for its click listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_has_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; the click listeners set in
    // bind stay attached to the views.
    target.tvOrderNum = null;
    target.tvOrderDiamond = null;
    target.tvOrderPay = null;
    target.tvBankName = null;
    target.tvCopy1 = null;
    target.tvAccountName = null;
    target.tvCopy2 = null;
    target.tvAccountNum = null;
    target.tvCopy3 = null;
    target.etRemark = null;
    target.tvCopy4 = null;
    target.tvTip = null;
    target.tvPayStatus = null;
    target.llHasPay = null;
  }
}
