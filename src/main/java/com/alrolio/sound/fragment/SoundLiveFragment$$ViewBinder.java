/*
 * Binds a SoundLiveFragment's views: each id is looked up in the source, stored in the matching
 * fragment field, and, where the fragment handles clicks, given a debouncing listener that
 * forwards to the fragment's single onClick. The back button, the eight head images, the online
 * container and the message tip are only wired for clicks and get no field. bind must run before
 * the fragment touches any bound field. unbind drops those field references again.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class SoundLiveFragment$$ViewBinder<T extends com.alrolio.sound.fragment.SoundLiveFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view variable is reused for every id, so each listener is attached right after
   * its own lookup, before the variable is reassigned. The description string passed with each id
   * is what ButterKnife puts in its error when the view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title is both a field and a click source, so a single lookup serves both the assignment
    // and the listener.
    view = finder.findRequiredView(source, R.id.sound_live_title_tv, "field 'tvRoomName' and method 'onClick'");
    target.tvRoomName = finder.castView(view, R.id.sound_live_title_tv, "field 'tvRoomName'");
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sound_live_set_iv, "field 'ivRoomSet' and method 'onClick'");
    target.ivRoomSet = finder.castView(view, R.id.sound_live_set_iv, "field 'ivRoomSet'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sound_live_id_tv, "field 'tvRoomId'");
    target.tvRoomId = finder.castView(view, R.id.sound_live_id_tv, "field 'tvRoomId'");
    view = finder.findRequiredView(source, R.id.sound_live_suo_iv, "field 'ivRoomLock'");
    target.ivRoomLock = finder.castView(view, R.id.sound_live_suo_iv, "field 'ivRoomLock'");
    view = finder.findRequiredView(source, R.id.sound_live_online_num_tv, "field 'tvRoomOnlineNum'");
    target.tvRoomOnlineNum = finder.castView(view, R.id.sound_live_online_num_tv, "field 'tvRoomOnlineNum'");
    view = finder.findRequiredView(source, R.id.sound_live_user_head_iv, "field 'ivRoomUserHead'");
    target.ivRoomUserHead = finder.castView(view, R.id.sound_live_user_head_iv, "field 'ivRoomUserHead'");
    view = finder.findRequiredView(source, R.id.sound_live_user_name, "field 'tvRoomUserName'");
    target.tvRoomUserName = finder.castView(view, R.id.sound_live_user_name, "field 'tvRoomUserName'");
    view = finder.findRequiredView(source, R.id.sound_live_chat_type, "field 'tvRoomType'");
    target.tvRoomType = finder.castView(view, R.id.sound_live_chat_type, "field 'tvRoomType'");
    view = finder.findRequiredView(source, R.id.sound_live_chat_type2, "field 'tvRoomTypeDetails'");
    target.tvRoomTypeDetails = finder.castView(view, R.id.sound_live_chat_type2, "field 'tvRoomTypeDetails'");
    // vPai is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.sound_room_pai, "field 'vPai'");
    target.vPai = view;
    view = finder.findRequiredView(source, R.id.sound_room_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.sound_room_banner, "field 'banner'");
    // From here on, ids are bound only for clicks, and nothing is stored on the fragment.
    view = finder.findRequiredView(source, R.id.sound_live_back_iv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // All eight head images forward to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.head_iv1, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv2, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv3, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv4, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv5, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv6, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv7, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv8, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_online_container, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_bottom_message_tip, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvRoomName = null;
    target.ivRoomSet = null;
    target.tvRoomId = null;
    target.ivRoomLock = null;
    target.tvRoomOnlineNum = null;
    target.ivRoomUserHead = null;
    target.tvRoomUserName = null;
    target.tvRoomType = null;
    target.tvRoomTypeDetails = null;
    target.vPai = null;
    target.banner = null;
  }
}
