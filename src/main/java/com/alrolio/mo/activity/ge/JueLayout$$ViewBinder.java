/*
 * Binds the fragment's six view fields by id from its inflated view and routes taps on the pay
 * button to onViewClicked through a debouncing listener. unbind nulls all six fields, and
 * JueLayout's response handler checks for this to tell whether its view is still bound.
 */
package com.alrolio.mo.activity.ge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class JueLayout$$ViewBinder<T extends JueLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_addmoney, "field 'tvAddmoney'");
    target.tvAddmoney = finder.castView(view, R.id.tv_addmoney, "field 'tvAddmoney'");
    // One view serves as both the tvPay field and the click target, so the error text names both.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    // The debouncing listener ignores a tap that follows too closely on one already handled, so a
    // quick double tap opens the payment screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.hui_zhang_card_tv, "field 'tvCardHui'");
    target.tvCardHui = finder.castView(view, R.id.hui_zhang_card_tv, "field 'tvCardHui'");
  }

  /**
   * After this runs, tvAddmoney is null, which is the signal the fragment's network callback
   * checks before touching any view.
   */
  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvAddmoney = null;
    target.tvPay = null;
    target.tvCardHui = null;
  }
}
