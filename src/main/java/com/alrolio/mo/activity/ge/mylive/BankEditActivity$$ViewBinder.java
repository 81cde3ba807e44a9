/*
 * Binds BankEditActivity's two label TextViews, three EditTexts and the bank-name row by id from
 * the given source, casting each to its field's type, and sets all six fields back to null on
 * unbind. Each lookup is required, so a layout missing any of these ids fails at bind time, and
 * the quoted field name appears in the error.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class BankEditActivity$$ViewBinder<T extends BankEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tv_card'");
    target.tv_card = finder.castView(view, R.id.tv_card, "field 'tv_card'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.et_user, "field 'etUser'");
    target.etUser = finder.castView(view, R.id.et_user, "field 'etUser'");
    view = finder.findRequiredView(source, R.id.ll_bank_name, "field 'll_bank_name'");
    target.ll_bank_name = finder.castView(view, R.id.ll_bank_name, "field 'll_bank_name'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the bound views once it is unbound.
    target.tv_card = null;
    target.tv_user_name = null;
    target.etBankName = null;
    target.etBankNum = null;
    target.etUser = null;
    target.ll_bank_name = null;
  }
}
