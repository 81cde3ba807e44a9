/*
 * Wires MyPackageActivity's layout views into its fields and its click handler. bind looks up each
 * required view by id and casts it into the matching field. For the three clickable views, it also
 * installs a listener that forwards to target.onViewClicked, where the view id picks the action.
 * unbind only nulls the fields and leaves the listeners attached to the views.
 */
package com.alrolio.mo.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class MyPackageActivity$$ViewBinder<T extends MyPackageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description string if the layout lacks the id, so
        // every id here must exist in activity_my_package.
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
        target.tvChongzhi = finder.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'");
        // DebouncingOnClickListener drops a repeat click that arrives right after another, so a
        // double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_zhuanzeng, "field 'llZhuanzeng' and method 'onViewClicked'");
        target.llZhuanzeng = finder.castView(view, R.id.ll_zhuanzeng, "field 'llZhuanzeng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_shouyi, "field 'llShouyi' and method 'onViewClicked'");
        target.llShouyi = finder.castView(view, R.id.ll_shouyi, "field 'llShouyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvMoney = null;
        target.tvChongzhi = null;
        target.llZhuanzeng = null;
        target.llShouyi = null;

    }
}
