/*
 * Connects the message list screen's tab bar and pager to its layout: bind finds each required
 * view by id, casts it to the field's type and stores it on the activity, and unbind clears both
 * fields again.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;

import com.alrolio.mo.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_tab, "field 'tbMessage'");
        target.tbMessage = finder.castView(view, R.id.message_tab, "field 'tbMessage'");
        view = finder.findRequiredView(source, R.id.message_vp, "field 'vpMessage'");
        target.vpMessage = finder.castView(view, R.id.message_vp, "field 'vpMessage'");
    }

    @Override
    public void unbind(T target) {
        target.tbMessage = null;
        target.vpMessage = null;
    }
}
