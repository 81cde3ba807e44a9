/*
 * On bind, looks up the et_nick EditText into ChangeNickActivity.etNick and fails if the view is
 * missing. On unbind, clears the field again.
 */
package com.alrolio.mo.activity.ge.personal;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class ChangeNickActivity$$ViewBinder<T extends ChangeNickActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etNick = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_nick, "field 'etNick'"), R.id.et_nick, "field 'etNick'");
    }

    @Override
    public void unbind(T target) {
        target.etNick = null;
    }
}
