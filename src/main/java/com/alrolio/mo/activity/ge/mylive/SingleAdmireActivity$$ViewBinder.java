/*
 * Binds the required recycler view of a SingleAdmireActivity by id into its field, and clears that
 * field again in unbind.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class SingleAdmireActivity$$ViewBinder<T extends SingleAdmireActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recycler = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'"));
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
    }
}
