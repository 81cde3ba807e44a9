/*
 * Wires the fragment's refresh layout and recycler list to their views in the inflated layout,
 * then clears them on unbind, so the fields hold views only between the two calls.
 */
package com.alrolio.mo.activity.home.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the field name in its message if the layout lacks the id, so
        // a missing view shows up at bind time rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    }

    @Override
    public void unbind(T target) {
        // Dropping both references keeps the fragment from holding views of a layout that is gone.
        target.refresh = null;
        target.recycler = null;
    }
}
