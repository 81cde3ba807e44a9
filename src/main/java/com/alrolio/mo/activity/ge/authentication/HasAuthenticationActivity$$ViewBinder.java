/*
 * Connects HasAuthenticationActivity's four read-only text fields to their layout ids, looking
 * them up and casting them in bind and clearing them in unbind; no click listeners are attached.
 */
package com.alrolio.mo.activity.ge.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class HasAuthenticationActivity$$ViewBinder<T extends HasAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field description.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvIdentify = finder.castView((View) finder.findRequiredView(source, R.id.tv_identify, "field 'tvIdentify'"), R.id.tv_identify, "field 'tvIdentify'");
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    }

    @Override
    public void unbind(T target) {
        // These fields are null after unbind, so they must not be used once it has run.
        target.tvName = null;
        target.tvIdentify = null;
        target.tvPhone = null;
        target.tvStatus = null;
    }

}
