/*
 * Wires the task-center screen's layout views into the fields of a TaskCenterActivity and later
 * undoes that wiring. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and stores it. Eight of those views also get a debounced click listener
 * that passes the clicked view to the activity's onViewClicked, which tells them apart by id.
 * unbind sets every field that bind filled back to null. bind must therefore run before the
 * activity touches any of these fields, and after unbind they stay null until bind runs again.
 */
package com.alrolio.mo.activity.ge;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

/**
 * Generic over T so one binder serves TaskCenterActivity and any subclass of it; it assigns the
 * package-private fields directly, which needs this class to be in the same package.
 */
public class TaskCenterActivity$$ViewBinder<T extends com.alrolio.mo.activity.ge.TaskCenterActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up thirty-two views in all. Each findRequiredView call throws, with the description
     * string in its message, if the id is not in the source. A layout that drops any of these ids
     * therefore makes binding fail at the first missing one instead of leaving that field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. The listeners below capture target, not
        // view, so reassigning view afterwards does not change what they call.
        View view;
        view = finder.findRequiredView(source, R.id.view_base_top, "field 'viewBaseTop'");
        // No castView here because the field is declared as a plain View.
        target.viewBaseTop = view;
        // The description names both the field and the handler because this view feeds both; it
        // appears only in the error text when the lookup fails.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the found view against the field's type and reports a mismatch with this
        // description instead of a bare ClassCastException.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
        // handled, so a fast double tap runs onViewClicked once; doClick is the hook it calls in
        // place of onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same handler with itself as the argument,
                // and the activity dispatches on the view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // iv_add is only stored in a field; unlike iv_back it gets no click listener.
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        // From here the layout repeats one group of four views per task: a name, a count, a
        // finish-count text and an action view. Only the action view of each group is made
        // clickable.
        view = finder.findRequiredView(source, R.id.tv_tui_invate_name, "field 'tvTuiInvateName'");
        target.tvTuiInvateName = finder.castView(view, R.id.tv_tui_invate_name, "field 'tvTuiInvateName'");
        view = finder.findRequiredView(source, R.id.tv_tui_invate_count, "field 'tvTuiInvateCount'");
        target.tvTuiInvateCount = finder.castView(view, R.id.tv_tui_invate_count, "field 'tvTuiInvateCount'");
        view = finder.findRequiredView(source, R.id.tv_tui_invate_finishcount, "field 'tvTuiInvateFinishcount'");
        target.tvTuiInvateFinishcount = finder.castView(view, R.id.tv_tui_invate_finishcount, "field 'tvTuiInvateFinishcount'");
        // Same pattern as iv_back: the found view is both stored in its field and given the shared
        // click listener.
        view = finder.findRequiredView(source, R.id.tv_tui_doinvate, "field 'tvTuiDoinvate' and method 'onViewClicked'");
        target.tvTuiDoinvate = finder.castView(view, R.id.tv_tui_doinvate, "field 'tvTuiDoinvate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tui_share_name, "field 'tvTuiShareName'");
        target.tvTuiShareName = finder.castView(view, R.id.tv_tui_share_name, "field 'tvTuiShareName'");
        view = finder.findRequiredView(source, R.id.tv_tui_share_count, "field 'tvTuiShareCount'");
        target.tvTuiShareCount = finder.castView(view, R.id.tv_tui_share_count, "field 'tvTuiShareCount'");
        view = finder.findRequiredView(source, R.id.tv_tui_share_finishcount, "field 'tvTuiShareFinishcount'");
        target.tvTuiShareFinishcount = finder.castView(view, R.id.tv_tui_share_finishcount, "field 'tvTuiShareFinishcount'");
        view = finder.findRequiredView(source, R.id.tv_tui_share, "field 'tvTuiShare' and method 'onViewClicked'");
        target.tvTuiShare = finder.castView(view, R.id.tv_tui_share, "field 'tvTuiShare'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_day_see_name, "field 'tvDaySeeName'");
        target.tvDaySeeName = finder.castView(view, R.id.tv_day_see_name, "field 'tvDaySeeName'");
        view = finder.findRequiredView(source, R.id.tv_day_see_count, "field 'tvDaySeeCount'");
        target.tvDaySeeCount = finder.castView(view, R.id.tv_day_see_count, "field 'tvDaySeeCount'");
        view = finder.findRequiredView(source, R.id.tv_day_see_finishcount, "field 'tvDaySeeFinishcount'");
        target.tvDaySeeFinishcount = finder.castView(view, R.id.tv_day_see_finishcount, "field 'tvDaySeeFinishcount'");
        view = finder.findRequiredView(source, R.id.tv_day_see, "field 'tvDaySee' and method 'onViewClicked'");
        target.tvDaySee = finder.castView(view, R.id.tv_day_see, "field 'tvDaySee'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_day_add_name, "field 'tvDayAddName'");
        target.tvDayAddName = finder.castView(view, R.id.tv_day_add_name, "field 'tvDayAddName'");
        view = finder.findRequiredView(source, R.id.tv_day_add_count, "field 'tvDayAddCount'");
        target.tvDayAddCount = finder.castView(view, R.id.tv_day_add_count, "field 'tvDayAddCount'");
        view = finder.findRequiredView(source, R.id.tv_day_add_finishcount, "field 'tvDayAddFinishcount'");
        target.tvDayAddFinishcount = finder.castView(view, R.id.tv_day_add_finishcount, "field 'tvDayAddFinishcount'");
        view = finder.findRequiredView(source, R.id.tv_day_add, "field 'tvDayAdd' and method 'onViewClicked'");
        target.tvDayAdd = finder.castView(view, R.id.tv_day_add, "field 'tvDayAdd'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_day_talk_name, "field 'tvDayTalkName'");
        target.tvDayTalkName = finder.castView(view, R.id.tv_day_talk_name, "field 'tvDayTalkName'");
        view = finder.findRequiredView(source, R.id.tv_day_talk_count, "field 'tvDayTalkCount'");
        target.tvDayTalkCount = finder.castView(view, R.id.tv_day_talk_count, "field 'tvDayTalkCount'");
        view = finder.findRequiredView(source, R.id.tv_day_talk_finishcount, "field 'tvDayTalkFinishcount'");
        target.tvDayTalkFinishcount = finder.castView(view, R.id.tv_day_talk_finishcount, "field 'tvDayTalkFinishcount'");
        view = finder.findRequiredView(source, R.id.tv_day_talk, "field 'tvDayTalk' and method 'onViewClicked'");
        target.tvDayTalk = finder.castView(view, R.id.tv_day_talk, "field 'tvDayTalk'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_day_zan_name, "field 'tvDayZanName'");
        target.tvDayZanName = finder.castView(view, R.id.tv_day_zan_name, "field 'tvDayZanName'");
        view = finder.findRequiredView(source, R.id.tv_day_zan_count, "field 'tvDayZanCount'");
        target.tvDayZanCount = finder.castView(view, R.id.tv_day_zan_count, "field 'tvDayZanCount'");
        view = finder.findRequiredView(source, R.id.tv_day_zan_finishcount, "field 'tvDayZanFinishcount'");
        target.tvDayZanFinishcount = finder.castView(view, R.id.tv_day_zan_finishcount, "field 'tvDayZanFinishcount'");
        view = finder.findRequiredView(source, R.id.tv_day_zan, "field 'tvDayZan' and method 'onViewClicked'");
        target.tvDayZan = finder.castView(view, R.id.tv_day_zan, "field 'tvDayZan'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_day_img_name, "field 'tvDayImgName'");
        target.tvDayImgName = finder.castView(view, R.id.tv_day_img_name, "field 'tvDayImgName'");
        view = finder.findRequiredView(source, R.id.tv_day_img_count, "field 'tvDayImgCount'");
        target.tvDayImgCount = finder.castView(view, R.id.tv_day_img_count, "field 'tvDayImgCount'");
        view = finder.findRequiredView(source, R.id.tv_day_img_finishcount, "field 'tvDayImgFinishcount'");
        target.tvDayImgFinishcount = finder.castView(view, R.id.tv_day_img_finishcount, "field 'tvDayImgFinishcount'");
        // The action view of the img group uses the id tv_day_save, not a tv_day_img id, so a
        // search by the group's prefix misses it.
        view = finder.findRequiredView(source, R.id.tv_day_save, "field 'tvDaySave' and method 'onViewClicked'");
        target.tvDaySave = finder.castView(view, R.id.tv_day_save, "field 'tvDaySave'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the same thirty-two fields that bind set, which drops the activity's references to
     * the view tree. The click listeners stay attached to the views and still hold target until
     * those views are released.
     */
    @Override
    public void unbind(T target) {
        target.viewBaseTop = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivAdd = null;
        target.tvTuiInvateName = null;
        target.tvTuiInvateCount = null;
        target.tvTuiInvateFinishcount = null;
        target.tvTuiDoinvate = null;
        target.tvTuiShareName = null;
        target.tvTuiShareCount = null;
        target.tvTuiShareFinishcount = null;
        target.tvTuiShare = null;
        target.tvDaySeeName = null;
        target.tvDaySeeCount = null;
        target.tvDaySeeFinishcount = null;
        target.tvDaySee = null;
        target.tvDayAddName = null;
        target.tvDayAddCount = null;
        target.tvDayAddFinishcount = null;
        target.tvDayAdd = null;
        target.tvDayTalkName = null;
        target.tvDayTalkCount = null;
        target.tvDayTalkFinishcount = null;
        target.tvDayTalk = null;
        target.tvDayZanName = null;
        target.tvDayZanCount = null;
        target.tvDayZanFinishcount = null;
        target.tvDayZan = null;
        target.tvDayImgName = null;
        target.tvDayImgCount = null;
        target.tvDayImgFinishcount = null;
        target.tvDaySave = null;
    }
}
