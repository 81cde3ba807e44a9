/*
 * Connects GeFragment to its inflated layout. bind looks up each view by resource id and stores it
 * in the matching fragment field. For clickable views it also attaches a listener that forwards
 * the tap to the fragment's onViewClicked, which then branches on the view id. unbind clears the
 * same fields, so the fragment stops holding the view tree after it is torn down. The fragment's
 * @Bind and @OnClick annotations name the same ids and fields, so adding, renaming or retyping a
 * view means keeping the layout, the annotations and these lookups in step.
 */
package com.alrolio.mo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

/**
 * The type bound T lets the binder assign the fragment's fields directly. This works only because
 * those fields are package-private and this class lives in the same package; making any of them
 * private would stop this from compiling.
 */
public class GeFragment$$ViewBinder<T extends com.alrolio.mo.fragment.GeFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup here uses findRequiredView, so if the searched source lacks any one of these
	 * ids the whole bind fails. The exception text includes the description string, such as field
	 * 'tvName', and no field is left silently null. Each view is looked up once, and the same
	 * reference is reused for both the field and its listener.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Scratch reference reused for every lookup; its value only matters between a
		// findRequiredView call and the castView or setOnClickListener that follows it.
		View view;
		view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
		target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
		// DebouncingOnClickListener ignores further taps on any such listener until a re-enable
		// posted to the main thread has run, so a quick double tap does not open the same screen
		// twice. Every listener in this method is identical and passes the tapped view along,
		// leaving onViewClicked to tell them apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Display-only views such as this one get a field but no listener, so taps on them never
		// reach onViewClicked.
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_count_left, "field 'tvCountLeft'");
		target.tvCountLeft = finder.castView(view, R.id.tv_count_left, "field 'tvCountLeft'");
		view = finder.findRequiredView(source, R.id.tv_count_sum, "field 'tvCountSum'");
		target.tvCountSum = finder.castView(view, R.id.tv_count_sum, "field 'tvCountSum'");
		// The id tv_rechrange is stored in llTvRecharge, which is declared as a LinearLayout. The
		// layout element must therefore be a LinearLayout or a subclass, or the assignment fails
		// with a cast error during bind.
		view = finder.findRequiredView(source, R.id.tv_rechrange, "field 'llTvRecharge' and method 'onViewClicked'");
		target.llTvRecharge = finder.castView(view, R.id.tv_rechrange, "field 'llTvRecharge'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// This view, ivNewlevel and tvNewlevel are the targets that setLevel restyles for the
		// user's tier.
		view = finder.findRequiredView(source, R.id.ll_new_userlevel, "field 'llUserlevel'");
		target.llUserlevel = finder.castView(view, R.id.ll_new_userlevel, "field 'llUserlevel'");
		view = finder.findRequiredView(source, R.id.iv_newlevel, "field 'ivNewlevel'");
		target.ivNewlevel = finder.castView(view, R.id.iv_newlevel, "field 'ivNewlevel'");
		view = finder.findRequiredView(source, R.id.iv_person_info, "field 'ivPersonInfo' and method 'onViewClicked'");
		target.ivPersonInfo = finder.castView(view, R.id.iv_person_info, "field 'ivPersonInfo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_newlevel, "field 'tvNewlevel'");
		target.tvNewlevel = finder.castView(view, R.id.tv_newlevel, "field 'tvNewlevel'");
		view = finder.findRequiredView(source, R.id.ll_focus, "field 'llFocus' and method 'onViewClicked'");
		target.llFocus = finder.castView(view, R.id.ll_focus, "field 'llFocus'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
		target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onViewClicked'");
		target.llRelease = finder.castView(view, R.id.ll_release, "field 'llRelease'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_extension, "field 'llExtension' and method 'onViewClicked'");
		target.llExtension = finder.castView(view, R.id.ll_extension, "field 'llExtension'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Despite the tv prefix, this field is declared as a LinearLayout in the fragment, and the
		// cast has to match that type.
		view = finder.findRequiredView(source, R.id.tv_live_broadcast, "field 'tvLiveBroadcast' and method 'onViewClicked'");
		target.tvLiveBroadcast = finder.castView(view, R.id.tv_live_broadcast, "field 'tvLiveBroadcast'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
		target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onViewClicked'");
		target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
		target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_visitor, "field 'tvVisitor' and method 'onViewClicked'");
		target.tvVisitor = finder.castView(view, R.id.tv_visitor, "field 'tvVisitor'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
		target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
		target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
		target.tvManager = finder.castView(view, R.id.tv_manager, "field 'tvManager'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_guizu, "field 'tvGuizu' and method 'onViewClicked'");
		target.tvGuizu = finder.castView(view, R.id.tv_guizu, "field 'tvGuizu'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_see_recored, "field 'tvSeeRecored' and method 'onViewClicked'");
		target.tvSeeRecored = finder.castView(view, R.id.tv_see_recored, "field 'tvSeeRecored'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_aboutus, "field 'tvAboutus' and method 'onViewClicked'");
		target.tvAboutus = finder.castView(view, R.id.tv_aboutus, "field 'tvAboutus'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_renwu, "field 'ivRenwu' and method 'onViewClicked'");
		target.ivRenwu = finder.castView(view, R.id.iv_renwu, "field 'ivRenwu'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_moeny, "field 'tvMoeny' and method 'onViewClicked'");
		target.tvMoeny = finder.castView(view, R.id.tv_moeny, "field 'tvMoeny'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_mylevel, "field 'tvMyLevel' and method 'onViewClicked'");
		target.tvMyLevel = finder.castView(view, R.id.tv_mylevel, "field 'tvMyLevel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// tv_upgrade is bound for its click only. No field receives it, so unbind has nothing to
		// clear for it, and the listener attached here is the fragment's only connection to that
		// view.
		view = finder.findRequiredView(source, R.id.tv_upgrade, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The last two lookups fill the level label and the ID label that setLevel and refreshObj
		// write to; neither gets a listener.
		view = finder.findRequiredView(source, R.id.tv_levell, "field 'tvLevell'");
		target.tvLevell = finder.castView(view, R.id.tv_levell, "field 'tvLevell'");
		view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
		target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
	}

	/**
	 * Sets each field assigned in bind back to null, in the same order. The listeners stay
	 * attached to the detached views and are not removed. Any fragment code that touches these
	 * fields afterwards, such as a late network callback, meets null until bind runs again.
	 */
	@Override
	public void unbind(T target) {
		target.ivHeader = null;
		target.tvName = null;
		target.tvCountLeft = null;
		target.tvCountSum = null;
		target.llTvRecharge = null;
		target.llUserlevel = null;
		target.ivNewlevel = null;
		target.ivPersonInfo = null;
		target.tvNewlevel = null;
		target.llFocus = null;
		target.llFans = null;
		target.llRelease = null;
		target.llExtension = null;
		target.tvLiveBroadcast = null;
		target.tvCoupon = null;
		target.tvDynamic = null;
		target.tvCollection = null;
		target.tvVisitor = null;
		target.tvShare = null;
		target.tvSetting = null;
		target.tvManager = null;
		target.tvGuizu = null;
		target.tvSeeRecored = null;
		target.tvAboutus = null;
		target.ivRenwu = null;
		target.tvMoeny = null;
		target.tvMyLevel = null;
		target.tvLevell = null;
		target.tvId = null;
	}
}
