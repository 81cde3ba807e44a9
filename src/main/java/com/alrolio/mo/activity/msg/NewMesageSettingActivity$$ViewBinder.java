/*
 * Wires the sound settings screen's two switches. bind finds each required view, stores it on the
 * activity's field and routes its clicks to the activity's one onClick, which branches on view id.
 * unbind clears both fields.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class NewMesageSettingActivity$$ViewBinder<T extends NewMesageSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sound_tongzhi_sb, "field 'sbSound' and method 'onClick'");
        target.sbSound = finder.castView(view, R.id.sound_tongzhi_sb, "field 'sbSound'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after the previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sound_zd_sb, "field 'sbZD' and method 'onClick'");
        target.sbZD = finder.castView(view, R.id.sound_zd_sb, "field 'sbZD'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.sbSound = null;
        target.sbZD = null;
    }
}
