/*
 * Binds PersonTagsActivity's ftvTags field to the ftv_tags view of the inflated layout, failing if
 * that id is missing, and nulls the field again in unbind.
 */
package com.alrolio.mo.activity.ge.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class PersonTagsActivity$$ViewBinder<T extends PersonTagsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftv_tags, "field 'ftvTags'");
    target.ftvTags = finder.castView(view, R.id.ftv_tags, "field 'ftvTags'");
  }

  @Override
  public void unbind(T target) {
    target.ftvTags = null;
  }
}
