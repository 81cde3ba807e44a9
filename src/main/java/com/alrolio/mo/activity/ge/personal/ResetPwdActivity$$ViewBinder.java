/*
 * Binds the three password EditTexts of ResetPwdActivity: bind finds each view by id in source and
 * stores it in the matching field. findRequiredView reports an error naming the field when the id
 * is missing.
 */
package com.alrolio.mo.activity.ge.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
		target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
		view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
		target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
		view = finder.findRequiredView(source, R.id.et_repeat, "field 'etRepeat'");
		target.etRepeat = finder.castView(view, R.id.et_repeat, "field 'etRepeat'");
	}

	/**
	 * Clears the same three fields so the activity no longer holds the views.
	 */
	@Override public void unbind(T target) {
		target.etOldPwd = null;
		target.etNewPwd = null;
		target.etRepeat = null;
	}
}
