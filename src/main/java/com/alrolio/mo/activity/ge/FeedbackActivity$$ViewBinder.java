/*
 * Finds the feedback text box of FeedbackActivity by id when bound and clears the field on unbind;
 * the lookup is required, so the layout must contain that id.
 */
package com.alrolio.mo.activity.ge;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etFeedback = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'"), R.id.et_feedback, "field 'etFeedback'");
  }

  @Override public void unbind(T target) {
    target.etFeedback = null;
  }
}
