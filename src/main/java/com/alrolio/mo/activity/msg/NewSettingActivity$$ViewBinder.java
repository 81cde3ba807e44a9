/*
 * Wires the chat settings screen. bind stores the stranger-message switch on the activity. For the
 * switch and the two row views behind the message settings and blacklist entries, it installs a
 * debouncing click listener that forwards to the activity's single onClick. The two rows get no
 * field, so unbind only clears the switch.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;

import com.alrolio.mo.R;

public class NewSettingActivity$$ViewBinder<T extends NewSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.setting_moshenren_sb, "field 'sbStrangerMessage' and method 'onClick'");
        target.sbStrangerMessage = finder.castView(view, R.id.setting_moshenren_sb, "field 'sbStrangerMessage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // Only a click target is needed here; the description string names just the method, for
        // the error raised if the view is missing.
        view = finder.findRequiredView(source, R.id.setting_message_fl, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_black_dan_fl, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.sbStrangerMessage = null;
    }
}
