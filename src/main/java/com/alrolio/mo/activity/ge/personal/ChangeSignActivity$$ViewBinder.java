/*
 * On bind, looks up the et_sign EditText into ChangeSignActivity.etSign and fails if the view is
 * missing. On unbind, clears the field again.
 */
package com.alrolio.mo.activity.ge.personal;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class ChangeSignActivity$$ViewBinder<T extends ChangeSignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etSign = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_sign, "field 'etSign'"), R.id.et_sign, "field 'etSign'");
    }

    @Override
    public void unbind(T target) {
        target.etSign = null;
    }
}
