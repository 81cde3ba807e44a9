/*
 * Wires the room-setting screen's views into fields of the target activity and sends their clicks
 * to its single onClick handler. bind looks up each view by resource id in the source, casts it to
 * the field's type and stores it. The description strings passed to findRequiredView and castView
 * describe which field or method needed the view if it is missing or has the wrong type. unbind
 * clears only the view fields and leaves the click listeners on the views themselves.
 */
package com.alrolio.sound.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.alrolio.mo.R;

public class SoundRoomSettingActivity$$ViewBinder<T extends com.alrolio.sound.activity.SoundRoomSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each step overwrites it before the next id is
    // resolved.
    View view;
    view = finder.findRequiredView(source, R.id.room_set_name_et, "field 'etRoomName'");
    target.etRoomName = (EditText) finder.castView(view, R.id.room_set_name_et, "field 'etRoomName'");
    view = finder.findRequiredView(source, R.id.room_set_paw_et, "field 'etRoomPaw'");
    target.etRoomPaw = (EditText) finder.castView(view, R.id.room_set_paw_et, "field 'etRoomPaw'");
    view = finder.findRequiredView(source, R.id.room_set_hua_ti_et, "field 'etPic'");
    target.etPic = (EditText) finder.castView(view, R.id.room_set_hua_ti_et, "field 'etPic'");
    view = finder.findRequiredView(source, R.id.room_set_tab_rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.room_set_tab_rv, "field 'rv'");
    // Each switch becomes a field and also gets a click listener, so one tap toggles the switch
    // and reaches onClick, where the activity flips its own special or quality flag.
    view = finder.findRequiredView(source, R.id.room_set_sb_yinxiao, "field 'sbYinXiao' and method 'onClick'");
    target.sbYinXiao = (SwitchButton) finder.castView(view, R.id.room_set_sb_yinxiao, "field 'sbYinXiao'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_set_sb_gift, "field 'sbGift' and method 'onClick'");
    target.sbGift = (SwitchButton) finder.castView(view, R.id.room_set_sb_gift, "field 'sbGift'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save, back and the blacklist entry have no fields and are bound only for their clicks, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.room_set_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_set_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_set_black_fl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the six view fields so the activity stops holding them; the listeners set in bind are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    target.etRoomName = null;
    target.etRoomPaw = null;
    target.etPic = null;
    target.rv = null;
    target.sbYinXiao = null;
    target.sbGift = null;
  }
}
