/*
 * Attaches the official notice screen's list and refresh container: bind finds each required view
 * by id, casts it and stores it on the activity, and unbind nulls both fields so the activity no
 * longer references them.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;

import com.alrolio.mo.R;

public class OfficialActivity$$ViewBinder<T extends OfficialActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.refresh = null;
    }
}
