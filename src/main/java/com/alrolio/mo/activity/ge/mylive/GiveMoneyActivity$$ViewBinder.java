/*
 * Looks up each of the seven views the activity uses in the source, casts it and stores it in its
 * field; findRequiredView fails if an id is absent. The ll_quato and btn_give views also get click
 * listeners that forward to onViewClicked, which switches on the view id. unbind nulls every field
 * but leaves the click listeners on the views.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class GiveMoneyActivity$$ViewBinder<T extends GiveMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etSum = finder.castView((View) finder.findRequiredView(source, R.id.et_sum, "field 'etSum'"), R.id.et_sum, "field 'etSum'");
    target.tvLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    // view is reused for the two clickable views, since each needs both a field assignment and a
    // listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_quato, "field 'llQuato' and method 'onViewClicked'");
    target.llQuato = finder.castView(view, R.id.ll_quato, "field 'llQuato'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.etId = finder.castView((View) finder.findRequiredView(source, R.id.et_id, "field 'etId'"), R.id.et_id, "field 'etId'");
    target.ivHeader = finder.castView((View) finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.btn_give, "field 'btnGive' and method 'onViewClicked'");
    target.btnGive = finder.castView(view, R.id.btn_give, "field 'btnGive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSum = null;
    target.tvLeft = null;
    target.llQuato = null;
    target.etId = null;
    target.ivHeader = null;
    target.tvName = null;
    target.btnGive = null;
  }
}
