/*
 * ButterKnife binder for SubRankFragment. bind finds the list and refresh views by id, fails with
 * the quoted field name if either is missing, and casts them into the fragment's fields. unbind
 * sets them back to null, which load's error callback checks once the view is gone.
 */
package com.alrolio.mo.activity.live.rank;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class SubRankFragment$$ViewBinder<T extends SubRankFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclve, "field 'recyclve'");
        target.recyclve = (RecyclerView) finder.castView(view, R.id.recyclve, "field 'recyclve'");
        view = (View) finder.findRequiredView(source, R.id.swip, "field 'swip'");
        target.swip = (SwipeRefreshLayout) finder.castView(view, R.id.swip, "field 'swip'");
    }

    @Override
    public void unbind(T target) {
        target.recyclve = null;
        target.swip = null;
    }
}
