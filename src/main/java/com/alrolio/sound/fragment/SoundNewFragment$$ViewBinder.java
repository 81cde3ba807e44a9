/*
 * Binds SoundNewFragment's tab strip and ViewPager fields from the source by id, and sends clicks
 * on the search and home icons through debouncing listeners to the fragment's onClick. unbind
 * nulls the two fields.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class SoundNewFragment$$ViewBinder<T extends com.alrolio.sound.fragment.SoundNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sound_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.sound_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.sound_vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.sound_vp, "field 'vp'");
    // The two icons are bound only for clicks and are not stored on the fragment.
    view = finder.findRequiredView(source, R.id.sound_search_iv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sound_home_iv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.vp = null;
  }
}
