/*
 * Binds a gift-pack page's single RecyclerView onto the recyclerView field by resource id, and
 * unbind clears that field again so the page stops holding the view.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class NewGiftPackSonFragment$$ViewBinder<T extends NewGiftPackSonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_li_wu, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_li_wu, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
