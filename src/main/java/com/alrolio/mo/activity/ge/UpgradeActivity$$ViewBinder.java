/*
 * Wires the views of an UpgradeActivity to its fields and click handler, and releases them again.
 * bind looks up each id in the source, casts the view to the field's type and stores it on the
 * target. The pay button and the two payment rows get a debouncing listener that forwards to the
 * target's onViewClicked. unbind must come after bind and clears only the fields that bind set.
 */
package com.alrolio.mo.activity.ge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class UpgradeActivity$$ViewBinder<T extends UpgradeActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails on a missing id instead of returning null, and the quoted text
		// names the field in that failure message. Every binding below therefore assumes the
		// layout contains all of these ids.
		view = finder.findRequiredView(source, R.id.rl_seek, "field 'rlSeek'");
		target.rlSeek = finder.castView(view, R.id.rl_seek, "field 'rlSeek'");
		view = finder.findRequiredView(source, R.id.seek, "field 'seek'");
		target.seek = finder.castView(view, R.id.seek, "field 'seek'");
		view = finder.findRequiredView(source, R.id.iv_seek, "field 'ivSeek'");
		target.ivSeek = finder.castView(view, R.id.iv_seek, "field 'ivSeek'");
		view = finder.findRequiredView(source, R.id.tv_upgrade_to, "field 'tvUpgradeTo'");
		target.tvUpgradeTo = finder.castView(view, R.id.tv_upgrade_to, "field 'tvUpgradeTo'");
		view = finder.findRequiredView(source, R.id.tv_level_now, "field 'tvLevelNow'");
		target.tvLevelNow = finder.castView(view, R.id.tv_level_now, "field 'tvLevelNow'");
		view = finder.findRequiredView(source, R.id.tv_level_to, "field 'tvLevelTo'");
		target.tvLevelTo = finder.castView(view, R.id.tv_level_to, "field 'tvLevelTo'");
		view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb'");
		target.cbZfb = finder.castView(view, R.id.cb_zfb, "field 'cbZfb'");
		view = finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'");
		target.cbWx = finder.castView(view, R.id.cb_wx, "field 'cbWx'");
		view = finder.findRequiredView(source, R.id.tv_pay_sum, "field 'tvPaySum'");
		target.tvPaySum = finder.castView(view, R.id.tv_pay_sum, "field 'tvPaySum'");
		// This one view is both stored in tvPay and given a click listener, so the description
		// names both uses for the failure message.
		view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
		target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
		// DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on the
		// pay button calls onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_free_sum, "field 'tvFreeSum'");
		target.tvFreeSum = finder.castView(view, R.id.tv_free_sum, "field 'tvFreeSum'");
		view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
		target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
		// ll_zfb and ll_wx are bound only for clicks and have no field, so unbind has nothing to
		// clear for them.
		view = finder.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the target's references to the views; the click listeners set
		// in bind stay attached to the views.
		target.rlSeek = null;
		target.seek = null;
		target.ivSeek = null;
		target.tvUpgradeTo = null;
		target.tvLevelNow = null;
		target.tvLevelTo = null;
		target.cbZfb = null;
		target.cbWx = null;
		target.tvPaySum = null;
		target.tvPay = null;
		target.tvFreeSum = null;
		target.tvDuration = null;
	}
}
