/*
 * Connects AuthenticationingActivity's view fields to the inflated layout and routes six clickable
 * views to its single onViewClicked handler. bind looks up each id in source through the finder,
 * casts the view to the field's declared type and stores it on target. unbind later clears those
 * same fields. Every click listener passes the clicked view along, so onViewClicked must tell the
 * sources apart by id.
 */
package com.alrolio.mo.activity.ge.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

public class AuthenticationingActivity$$ViewBinder<T extends AuthenticationingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so renaming a layout id or a field means updating these ids and strings
        // together.
        target.tvAnchorType = finder.castView((View) finder.findRequiredView(source, R.id.tv_anchor_type, "field 'tvAnchorType'"), R.id.tv_anchor_type, "field 'tvAnchorType'");
        target.tvGuild = finder.castView((View) finder.findRequiredView(source, R.id.tv_guild, "field 'tvGuild'"), R.id.tv_guild, "field 'tvGuild'");
        // The ll_guild view is looked up once and serves both the field and the listener, which is
        // why its description names both.
        View view = (View) finder.findRequiredView(source, R.id.ll_guild, "field 'llGuild' and method 'onViewClicked'");
        target.llGuild = finder.castView(view, R.id.ll_guild, "field 'llGuild'");
        // DebouncingOnClickListener collapses rapid repeat taps into one call, which matters for
        // the views that start network requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineGuild = (View) finder.findRequiredView(source, R.id.line_guild, "field 'lineGuild'");
        target.etName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etIdentify = finder.castView((View) finder.findRequiredView(source, R.id.et_identify, "field 'etIdentify'"), R.id.et_identify, "field 'etIdentify'");
        target.etPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        View view1 = (View) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = finder.castView(view1, R.id.tv_code, "field 'tvCode'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both ID card images can be tapped, and each opens the picker with its own request code
        // in the activity.
        View view2 = (View) finder.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
        target.ivFront = finder.castView(view2, R.id.iv_front, "field 'ivFront'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.iv_behind, "field 'ivBehind' and method 'onViewClicked'");
        target.ivBehind = finder.castView(view3, R.id.iv_behind, "field 'ivBehind'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_anchor_type and btn_authentication get a listener but no field, so unbind has nothing
        // to clear for them.
        View view4 = (View) finder.findRequiredView(source, R.id.ll_anchor_type, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.btn_authentication, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eleven fields assigned in bind are nulled; the click listeners set there are
        // not removed.
        target.tvAnchorType = null;
        target.tvGuild = null;
        target.llGuild = null;
        target.lineGuild = null;
        target.etName = null;
        target.etIdentify = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.ivFront = null;
        target.ivBehind = null;
    }

}
