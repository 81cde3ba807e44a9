/*
 * Binds the fragment's views and click handling for the egg-smashing screen. bind finds each view
 * by id in the source, casts it into the matching field of the target, and for clickable views
 * attaches a debouncing listener that forwards the tap to target.onClick. unbind clears the fields
 * after the view is gone.
 */
package com.alrolio.sound.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class SmashGoldFragment$$ViewBinder<T extends SmashGoldFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs both a field and a listener, so the listener is
    // attached to the same instance stored in the field.
    View view;
    // findRequiredView fails rather than returning null when the id is missing, so every field set
    // here holds a real view after bind.
    view = finder.findRequiredView(source, R.id.open_one_tv, "field 'tvOne' and method 'onClick'");
    target.tvOne = finder.castView(view, R.id.open_one_tv, "field 'tvOne'");
    // DebouncingOnClickListener drops taps that arrive straight after an earlier one, then calls
    // doClick, which forwards the view to the fragment's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_ten_tv, "field 'tvTen' and method 'onClick'");
    target.tvTen = finder.castView(view, R.id.open_ten_tv, "field 'tvTen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_thousand_tv, "field 'tvThousand' and method 'onClick'");
    target.tvThousand = finder.castView(view, R.id.open_thousand_tv, "field 'tvThousand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_cus_tv, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = finder.castView(view, R.id.open_cus_tv, "field 'tvCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored in fields and get no listener.
    target.ivGold = finder.castView(finder.findRequiredView(source, R.id.smash_gold_iv, "field 'ivGold'"), R.id.smash_gold_iv, "field 'ivGold'");
    target.ivGif = finder.castView(finder.findRequiredView(source, R.id.smash_gold_gif_iv, "field 'ivGif'"), R.id.smash_gold_gif_iv, "field 'ivGif'");
    view = finder.findRequiredView(source, R.id.smash_gold_start, "field 'ivStart' and method 'onClick'");
    target.ivStart = finder.castView(view, R.id.smash_gold_start, "field 'ivStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoldNum = finder.castView(finder.findRequiredView(source, R.id.gold_jin_bi_tv, "field 'tvGoldNum'"), R.id.gold_jin_bi_tv, "field 'tvGoldNum'");
    target.tvKaiHow = finder.castView(finder.findRequiredView(source, R.id.lian_kai, "field 'tvKaiHow'"), R.id.lian_kai, "field 'tvKaiHow'");
    // The recharge and help views get a listener but no field, so onClick is their only link to
    // the fragment.
    view = finder.findRequiredView(source, R.id.smash_gold_cz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.smash_help_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the listeners on the views still hold the target until the
    // views themselves are dropped.
    target.tvOne = null;
    target.tvTen = null;
    target.tvThousand = null;
    target.tvCustom = null;
    target.ivGold = null;
    target.ivGif = null;
    target.ivStart = null;
    target.tvGoldNum = null;
    target.tvKaiHow = null;
  }
}
