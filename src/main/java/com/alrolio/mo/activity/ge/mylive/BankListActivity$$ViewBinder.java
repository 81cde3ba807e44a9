/*
 * Connects BankListActivity's annotated fields to views in its layout and wires the empty-state
 * panel's click to the activity. bind looks up each id in source, casts the view to the field's
 * type and assigns it. unbind clears the same eight fields, so the activity holds no view
 * references afterward. bind must run before any of these fields are read.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.viewBaseTop = (View) finder.findRequiredView(source, R.id.view_base_top, "field 'viewBaseTop'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.llData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_data, "field 'llData'"), R.id.ll_data, "field 'llData'");
        View view;
        // The view is kept in a local because it both fills llNodata and receives the click
        // listener. The description string names both uses, so a failed lookup reports the field
        // and the method.
        view = (View) finder.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
        target.llNodata = (LinearLayout) finder.castView(view, R.id.ll_nodata, "field 'llNodata'");
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so rapid taps on the empty panel start only one reload through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
        target.recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
        target.ivAdd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'"), R.id.iv_add, "field 'ivAdd'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listener set in bind stays on the view
        // itself.
        target.viewBaseTop = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.llData = null;
        target.llNodata = null;
        target.refresh = null;
        target.recycler = null;
        target.ivAdd = null;
    }
}
