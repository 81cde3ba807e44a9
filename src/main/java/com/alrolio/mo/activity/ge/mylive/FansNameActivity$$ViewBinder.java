/*
 * Looks up the et_content view in the given source, casts it and stores it in the activity's
 * etContent field. unbind clears that field so the view reference is released.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class FansNameActivity$$ViewBinder<T extends FansNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
  }
}
