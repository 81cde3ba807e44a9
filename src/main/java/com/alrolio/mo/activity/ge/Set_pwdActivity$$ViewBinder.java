/*
 * Connects Set_pwdActivity to its layout: bind looks up the two password fields, the code field
 * and the code button, and stores them in the target's fields. Clicks on tv_getCode and
 * tv_dialog_sure are both routed to the single getOnClick handler, which tells them apart by view
 * id. unbind clears only the fields; the click listeners stay attached to the views.
 */
package com.alrolio.mo.activity.ge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class Set_pwdActivity$$ViewBinder<T extends Set_pwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pwd_one = finder.castView((View) finder.findRequiredView(source, R.id.pwd_one, "field 'pwd_one'"), R.id.pwd_one, "field 'pwd_one'");
    target.pwd_two = finder.castView((View) finder.findRequiredView(source, R.id.pwd_two, "field 'pwd_two'"), R.id.pwd_two, "field 'pwd_two'");
    target.etNum = finder.castView((View) finder.findRequiredView(source, R.id.et_num, "field 'etNum'"), R.id.et_num, "field 'etNum'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'getOnClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getOnClick(clicked);
      }
    });
    // tv_dialog_sure has no field, so its view is looked up only to attach the listener.
    view = (View) finder.findRequiredView(source, R.id.tv_dialog_sure, "method 'getOnClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pwd_one = null;
    target.pwd_two = null;
    target.etNum = null;
    target.tvGetCode = null;
  }
}
