/*
 * ButterKnife binder for BlackListActivity. bind finds the blacklist RecyclerView by id, fails
 * with the field name if it is missing, and casts it into rv. unbind sets rv back to null.
 */
package com.alrolio.mo.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.black_list_rv, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.black_list_rv, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
    }
}
