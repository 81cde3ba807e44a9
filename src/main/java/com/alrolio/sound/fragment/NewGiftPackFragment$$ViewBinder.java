/*
 * Binds the gift-pack fragment's views onto its fields by resource id and routes clicks on four of
 * them to the fragment's one onClick method. bind looks up each required view in the source and
 * casts it to the field's type. For the clickable views it also attaches a listener that calls
 * onClick. unbind nulls the same six fields, so the fragment stops holding the views.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class NewGiftPackFragment$$ViewBinder<T extends NewGiftPackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field or method
    // in that failure's message.
    view = finder.findRequiredView(source, R.id.vp_li_wu, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_li_wu, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_li_wu_qian, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = finder.castView(view, R.id.tv_li_wu_qian, "field 'tvMoney'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick only once.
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
    view = finder.findRequiredView(source, R.id.gift_dialog_amount_layout, "field 'gift_dialog_amount_layout'");
    target.gift_dialog_amount_layout = finder.castView(view, R.id.gift_dialog_amount_layout, "field 'gift_dialog_amount_layout'");
    view = finder.findRequiredView(source, R.id.gift_number_text, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.gift_number_text, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.bt_quan_song, "field 'btSend' and method 'onClick'");
    target.btSend = finder.castView(view, R.id.bt_quan_song, "field 'btSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gift_number_layout has no field and is looked up only to attach the click listener, so
    // unbind has nothing to clear for it.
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
    target.btSend = null;
  }
}
