/*
 * Connects the registration screen's nine annotated view fields to the views in its layout, and
 * releases them again. bind finds each view by its id through the Finder and casts it to the
 * field's declared type. unbind sets the same nine fields back to null. The two methods must list
 * the same fields, so a new bound field in ZhuCeActivity needs a matching pair in both.
 */
package com.alrolio.mo.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class ZhuCeActivity$$ViewBinder<T extends ZhuCeActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each string names the field, to be used in the error text; findRequiredView fails rather
        // than returning null when the id is not in the source layout.
        view = finder.findRequiredView(source, R.id.iv_login_camera, "field 'ivLoginCamera'");
        target.ivLoginCamera = finder.castView(view, R.id.iv_login_camera, "field 'ivLoginCamera'");
        view = finder.findRequiredView(source, R.id.et_nick, "field 'etNick'");
        target.etNick = finder.castView(view, R.id.et_nick, "field 'etNick'");
        view = finder.findRequiredView(source, R.id.iv_male, "field 'ivMale'");
        target.ivMale = finder.castView(view, R.id.iv_male, "field 'ivMale'");
        view = finder.findRequiredView(source, R.id.tv_nan, "field 'tvNan'");
        target.tvNan = finder.castView(view, R.id.tv_nan, "field 'tvNan'");
        view = finder.findRequiredView(source, R.id.rl_male, "field 'rlMale'");
        target.rlMale = finder.castView(view, R.id.rl_male, "field 'rlMale'");
        view = finder.findRequiredView(source, R.id.iv_female, "field 'ivFemale'");
        target.ivFemale = finder.castView(view, R.id.iv_female, "field 'ivFemale'");
        view = finder.findRequiredView(source, R.id.tv_nv, "field 'tvNv'");
        target.tvNv = finder.castView(view, R.id.tv_nv, "field 'tvNv'");
        view = finder.findRequiredView(source, R.id.rl_female, "field 'rlFemale'");
        target.rlFemale = finder.castView(view, R.id.rl_female, "field 'rlFemale'");
        view = finder.findRequiredView(source, R.id.tv_zhu_xie, "field 'tvZhuXie'");
        target.tvZhuXie = finder.castView(view, R.id.tv_zhu_xie, "field 'tvZhuXie'");
    }

    /**
     * After this the activity holds no view references, so its fields must not be used until bind
     * runs again.
     */
    public void unbind(T target) {
        target.ivLoginCamera = null;
        target.etNick = null;
        target.ivMale = null;
        target.tvNan = null;
        target.rlMale = null;
        target.ivFemale = null;
        target.tvNv = null;
        target.rlFemale = null;
        target.tvZhuXie = null;
    }
}
