/*
 * Binds PayPWDActivity's code, password and repeat fields, and routes clicks from the send-code
 * text and the top-bar menu view to onViewClicked. Each id must be present in fragment_pay_pwd or
 * bind throws. tv_base_menu gets a listener but no field, so unbind nulls only the four fields and
 * leaves all listeners attached.
 */
package com.alrolio.mo.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class PayPWDActivity$$ViewBinder<T extends PayPWDActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        // One lookup serves both the field and the listener, which is why the description names
        // both.
        view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
        target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
        view = finder.findRequiredView(source, R.id.et_repeat, "field 'etRepeat'");
        target.etRepeat = finder.castView(view, R.id.et_repeat, "field 'etRepeat'");
        view = finder.findRequiredView(source, R.id.tv_base_menu, "method 'onViewClicked'");
        // Clicks are debounced, so a quick double tap on the confirm menu reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etCode = null;
        target.tvSendCode = null;
        target.etNewPwd = null;
        target.etRepeat = null;
    }
}
