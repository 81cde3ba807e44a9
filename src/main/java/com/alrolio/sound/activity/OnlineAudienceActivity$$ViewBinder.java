/*
 * Binds OnlineAudienceActivity's views. The rv_audience list goes into the target's recyclerView
 * field, and online_back_iv calls target.onClick with the tapped view through a debounced
 * listener. unbind nulls recyclerView.
 */
package com.alrolio.sound.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class OnlineAudienceActivity$$ViewBinder<T extends OnlineAudienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_audience, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_audience, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.online_back_iv, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the tapped view on so that onClick can check its id.
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
