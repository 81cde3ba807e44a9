/*
 * ButterKnife view binder for NewFind2Fragment. bind looks up four required views by resource id,
 * casts each one to its field's type and stores it on the target. unbind sets the same four fields
 * back to null, so the fragment stops holding the views.
 */
package com.alrolio.sound.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife 绑定
 * @param <T>
 */
public class NewFind2Fragment$$ViewBinder<T extends NewFind2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so each of these ids must exist in the fragment's layout.
        view = (View)finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
        target.llBg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'llBg'");
        view = (View)finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
        target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
        view = (View)finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
        view = (View)finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.llBg = null;
        target.magicIndicator = null;
        target.llTitle = null;
        target.mViewPager = null;
    }
}
