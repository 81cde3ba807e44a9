/*
 * Binds the fragment's password input, modify-password label and send-code label by id, and makes
 * the send-code label call onViewClicked through a debouncing click listener. unbind nulls all
 * three fields.
 */
package com.alrolio.mo.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.alrolio.mo.R;

public class InputPayPwdFragment$$ViewBinder<T extends InputPayPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_modify_pwd, "field 'tvModifyPwd'");
    target.tvModifyPwd = finder.castView(view, R.id.tv_modify_pwd, "field 'tvModifyPwd'");
    // The description names both the field and the method because this one view feeds the field
    // and the click handler.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in the same main-thread pass, so
    // a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPwd = null;
    target.tvModifyPwd = null;
    target.tvSendCode = null;
  }
}
