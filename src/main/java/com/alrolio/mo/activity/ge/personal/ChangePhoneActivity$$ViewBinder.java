/*
 * Binds ChangePhoneActivity's phone field, code field and tvCode, and sends each tvCode click to
 * onViewClicked. unbind nulls the three fields only; the click listener stays on the view itself.
 */
package com.alrolio.mo.activity.ge.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        View view;
        // One lookup serves two purposes: the view fills the tvCode field and also receives the
        // click listener below.
        view = (View) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = (TextView) finder.castView(view, R.id.tv_code, "field 'tvCode'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap starts one code request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
    }
}
