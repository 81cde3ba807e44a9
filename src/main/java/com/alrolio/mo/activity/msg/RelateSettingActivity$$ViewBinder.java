/*
 * Fills RelateSettingActivity's bound fields and wires its clicks. bind looks up each view id in
 * source and casts it to the field's declared type. For every clickable view it installs a
 * listener that forwards to the activity's single onClick, which then branches on the view id.
 * bind must run after the activity's layout is set, because every lookup is a required one. unbind
 * clears the same fields afterwards.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.alrolio.mo.R;

/**
 * T is the concrete activity type, so the field assignments and onClick calls are checked against
 * RelateSettingActivity's members.
 */
public class RelateSettingActivity$$ViewBinder<T extends RelateSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same looked-up view serves both as the field's value and as the click source, so its
        // id is searched for only once.
        view = (View) finder.findRequiredView(source, R.id.set_top_chat_sb, "field 'sbTopChat' and method 'onClick'");
        target.sbTopChat = (SwitchButton) finder.castView(view, R.id.set_top_chat_sb, "field 'sbTopChat'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.set_message_off_sb, "field 'sbCloseMessage' and method 'onClick'");
        target.sbCloseMessage = (SwitchButton) finder.castView(view, R.id.set_message_off_sb, "field 'sbCloseMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.set_no_see_ta_sb, "field 'sbNoSee' and method 'onClick'");
        target.sbNoSee = (SwitchButton) finder.castView(view, R.id.set_no_see_ta_sb, "field 'sbNoSee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.set_gz_sb, "field 'sbOpenGZ' and method 'onClick'");
        target.sbOpenGZ = (SwitchButton) finder.castView(view, R.id.set_gz_sb, "field 'sbOpenGZ'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The head image, name and level views are bound for display only and get no click
        // listener.
        target.ivHead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_set_head_iv, "field 'ivHead'"), R.id.user_set_head_iv, "field 'ivHead'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_set_name_tv, "field 'tvName'"), R.id.user_set_name_tv, "field 'tvName'");
        target.tvLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.relate_level_tv, "field 'tvLevel'"), R.id.relate_level_tv, "field 'tvLevel'");
        view = (View) finder.findRequiredView(source, R.id.relate_lh_sb, "field 'sbLaBlack' and method 'onClick'");
        target.sbLaBlack = (SwitchButton) finder.castView(view, R.id.relate_lh_sb, "field 'sbLaBlack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The sex icon is display-only as well, and setData fills it from the profile.
        target.ivSex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_set_sex_iv, "field 'ivSex'"), R.id.user_set_sex_iv, "field 'ivSex'");
        view = (View) finder.findRequiredView(source, R.id.set_add_friend_tv, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = (TextView) finder.castView(view, R.id.set_add_friend_tv, "field 'tvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The report row and the head area get click listeners only. The activity keeps no field
        // for either of them.
        view = (View) finder.findRequiredView(source, R.id.set_relate_v6, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.v_head, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.sbTopChat = null;
        target.sbCloseMessage = null;
        target.sbNoSee = null;
        target.sbOpenGZ = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvLevel = null;
        target.sbLaBlack = null;
        target.ivSex = null;
        target.tvAdd = null;
    }
}
