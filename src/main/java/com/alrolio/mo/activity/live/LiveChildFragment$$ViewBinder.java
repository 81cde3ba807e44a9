/*
 * Binds the fragment's search row, list and refresh layout by resource id onto the target's fields
 * and sends debounced search-row clicks to the target's onViewClicked. unbind clears the same
 * three fields.
 */
package com.alrolio.mo.activity.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class LiveChildFragment$$ViewBinder<T extends LiveChildFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks the id; the description string
        // names the field and method for that error.
        view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
		// The debouncing listener drops a second click that arrives while the first is still being
		// handled, so onViewClicked runs once per burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		target.recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
        target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        // Only the three bound fields are cleared; the click listener stays on the view itself.
        target.llSearch = null;
        target.recycler = null;
        target.refresh = null;
    }
}
