/*
 * Binds the refresh layout and the list view of a SingleLiveActivity by resource id, casting each
 * into its field, and sets both fields back to null on unbind.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class SingleLiveActivity$$ViewBinder<T extends SingleLiveActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with this field description if the layout lacks the id, so both
		// views must exist.
		view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
		target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
		view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
		target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
	}

	@Override
	public void unbind(T target) {
		target.refresh = null;
		target.recycler = null;
	}
}
