/*
 * Attaches the friend list fragment's list and pull-to-refresh container: bind looks up each
 * required view by id, casts it and assigns the fragment's field, and unbind sets both fields back
 * to null.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;

import com.alrolio.mo.R;

public class NewMyFriendFragment$$ViewBinder<T extends NewMyFriendFragment> implements butterknife.ButterKnife.ViewBinder<T> {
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
