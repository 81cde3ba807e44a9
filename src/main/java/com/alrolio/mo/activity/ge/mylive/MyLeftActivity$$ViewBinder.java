/*
 * Connects a MyLeftActivity to its layout. bind looks up the three text views and the withdraw
 * button by id, stores them in the activity's fields, and routes clicks on that button to
 * onViewClicked. unbind nulls the four fields but does not remove the click listener set on the
 * button view.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class MyLeftActivity$$ViewBinder<T extends MyLeftActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvLeft = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'"));
        target.tvHasWithdraw = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_has_withdraw, "field 'tvHasWithdraw'"), R.id.tv_has_withdraw, "field 'tvHasWithdraw'"));
        target.tvQuota = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quota, "field 'tvQuota'"), R.id.tv_quota, "field 'tvQuota'"));
        // The same view lookup serves both the button field and the click listener, so a missing
        // view fails once with a message that names both.
        View view = (View) finder.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'onViewClicked'");
        target.btn_withdraw = ((Button) finder.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'"));
        // DebouncingOnClickListener ignores taps that follow too quickly, so a double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvLeft = null;
        target.tvHasWithdraw = null;
        target.tvQuota = null;
        target.btn_withdraw = null;
    }
}
