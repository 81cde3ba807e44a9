/*
 * ButterKnife view binder for NewGiftFragment. bind stores the pager, the balance and send text
 * views, the amount layout and the count text on the target. It also routes clicks on the balance
 * view, the send view and the count layout to target.onClick, where the view id picks the action.
 * unbind clears the five fields but leaves the click listeners on the views.
 */
package com.alrolio.sound.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class NewGiftFragment$$ViewBinder<T extends NewGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_li_wu, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_li_wu, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_li_wu_qian, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = finder.castView(view, R.id.tv_li_wu_qian, "field 'tvMoney'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has finished,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_li_wu_song, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_li_wu_song, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout is later passed to GifCountPopupWindow in initView.
    view = finder.findRequiredView(source, R.id.gift_dialog_amount_layout, "field 'gift_dialog_amount_layout'");
    target.gift_dialog_amount_layout = finder.castView(view, R.id.gift_dialog_amount_layout, "field 'gift_dialog_amount_layout'");
    view = finder.findRequiredView(source, R.id.gift_number_text, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.gift_number_text, "field 'tvCount'");
    // This view is bound only for its click listener, so no field is assigned.
    view = finder.findRequiredView(source, R.id.gift_number_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tvMoney = null;
    target.tvSend = null;
    target.gift_dialog_amount_layout = null;
    target.tvCount = null;
  }
}
