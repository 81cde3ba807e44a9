/*
 * Finds MainActivity's mini-room view, its close icon, the rotating head image and the main layout
 * in the inflated hierarchy, stores them in the target's fields, and sends clicks on the first two
 * to the target's onClick. unbind clears the same four fields.
 */
package com.alrolio.mo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so the layout must hold all four ids; the
        // quoted text names the field and method in that error.
        view = finder.findRequiredView(source, R.id.small_room_v, "field 'vSmallRoom' and method 'onClick'");
        target.vSmallRoom = (View) view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.smal_room_close_iv, "field 'ivSmallRoomClose' and method 'onClick'");
        target.ivSmallRoomClose = finder.castView(view, R.id.smal_room_close_iv, "field 'ivSmallRoomClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.small_room_head_iv, "field 'rivSmallRoomHead'");
        target.rivSmallRoomHead = finder.castView(view, R.id.small_room_head_iv, "field 'rivSmallRoomHead'");
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    }

    /**
     * Only the fields are nulled; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.vSmallRoom = null;
        target.ivSmallRoomClose = null;
        target.rivSmallRoomHead = null;
        target.ll_main = null;
    }
}
