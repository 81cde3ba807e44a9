/*
 * Connects RechargeNewActivity to its layout: bind finds the tv_money and recycleview views in
 * source, casts them and stores them in the target's fields, and unbind clears those fields again.
 */
package com.alrolio.mo.activity.ge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class RechargeNewActivity$$ViewBinder<T extends RechargeNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the layout has no such id.
    target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.recycleview = finder.castView((View) finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'");
  }

  @Override
  public void unbind(T target) {
    target.tvMoney = null;
    target.recycleview = null;
  }
}
