/*
 * Connects ExcahngeActivity's amount input, balance text and exchange button to their layout
 * views. Clicks on the button go to onViewClicked along with the clicked view. unbind nulls the
 * three fields again.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class ExcahngeActivity$$ViewBinder<T extends ExcahngeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etCount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_count, "field 'etCount'"), R.id.et_count, "field 'etCount'");
        target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
        target.tvExchange = (TextView) finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
        // The clicked view is passed through so onViewClicked can switch on its id. Debouncing
        // keeps a double tap from running the checks and opening the dialogs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etCount = null;
        target.tvCount = null;
        target.tvExchange = null;
    }
}
