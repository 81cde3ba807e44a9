/*
 * Looks up the recycleview and swip views in the source, casts them into the target activity's
 * fields, and sets both fields back to null in unbind.
 */
package com.alrolio.mo.activity.ge;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class LookRecoredActivity$$ViewBinder<T extends LookRecoredActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and the quoted field name only appears
    // in that error message.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.swip, "field 'swip'");
    target.swip = finder.castView(view, R.id.swip, "field 'swip'");
  }

  @Override
  public void unbind(T target) {
    target.recycleview = null;
    target.swip = null;
  }
}
