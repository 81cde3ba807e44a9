/*
 * Binds the views of a RechargeActivity from its layout. For each of the thirteen fields, bind
 * looks the id up in the source through the Finder, casts the view to the field's widget type and
 * assigns it. For the eight clickable ids (the bank, Alipay and WeChat rows and five buttons), the
 * same view instance also gets a debouncing click listener. Each of those listeners forwards to
 * target.onViewClicked, so every click on this screen ends up in that one switch. unbind sets
 * every bound field back to null, so the activity stops holding the views.
 */
package com.alrolio.mo.activity.ge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

/**
 * The type bound is RechargeActivity because the fields and onViewClicked are package-visible
 * members of that class.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView fails, using the quoted description in its message, when the id is missing
	 * from the layout, so a renamed id surfaces here rather than as a later null field.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.tvLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"),
				R.id.tv_left, "field 'tvLeft'");
		target.recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler,
				"field 'recycler'"), R.id.recycler, "field 'recycler'");
		target.cbBank = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_bank, "field 'cbBank'"),
				R.id.cb_bank, "field 'cbBank'");
		// The view is kept in a local so that the field and the click listener refer to the same
		// instance; the description names both the field and the method because either depends on
		// this lookup.
		View view = (View) finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
		target.llBank = (LinearLayout) finder.castView(view, R.id.ll_bank, "field 'llBank'");
		// DebouncingOnClickListener ignores rapid repeat clicks, so one fast double tap calls
		// onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.cbAlipay = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_alipay,
				"field 'cbAlipay'"), R.id.cb_alipay, "field 'cbAlipay'");
		View alipayView = (View) finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
		target.llAlipay = (LinearLayout) finder.castView(alipayView, R.id.ll_alipay, "field 'llAlipay'");
		alipayView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.cbWechat = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_wechat,
				"field 'cbWechat'"), R.id.cb_wechat, "field 'cbWechat'");
		View wechatView = (View) finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
		target.llWechat = (LinearLayout) finder.castView(wechatView, R.id.ll_wechat, "field 'llWechat'");
		wechatView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View payView = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
		target.btnPay = (Button) finder.castView(payView, R.id.btn_pay, "field 'btnPay'");
		payView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View wxView = (View) finder.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onViewClicked'");
		target.btnWx = (Button) finder.castView(wxView, R.id.btn_wx, "field 'btnWx'");
		wxView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View zfbView = (View) finder.findRequiredView(source, R.id.btn_zfb, "field 'btnZfb' and method 'onViewClicked'");
		target.btnZfb = (Button) finder.castView(zfbView, R.id.btn_zfb, "field 'btnZfb'");
		zfbView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The btn_ti_xian view is stored in the field btT; the field name and the id differ, and
		// the strings keep the field name for error messages.
		View tiXianView = (View) finder.findRequiredView(source, R.id.btn_ti_xian, "field 'btT' and method 'onViewClicked'");
		target.btT = (Button) finder.castView(tiXianView, R.id.btn_ti_xian, "field 'btT'");
		tiXianView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View giveView = (View) finder.findRequiredView(source, R.id.btn_give, "field 'btn_give' and method 'onViewClicked'");
		target.btn_give = (Button) finder.castView(giveView, R.id.btn_give, "field 'btn_give'");
		giveView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Nulls the fields set in bind; the click listeners stay on the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.tvLeft = null;

		target.recycler = null;

		target.cbBank = null;

		target.llBank = null;

		target.cbAlipay = null;

		target.llAlipay = null;

		target.cbWechat = null;

		target.llWechat = null;

		target.btnPay = null;

		target.btnWx = null;

		target.btnZfb = null;

		target.btT = null;

		target.btn_give = null;
	}
}
