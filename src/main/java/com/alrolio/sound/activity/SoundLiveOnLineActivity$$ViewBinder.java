/*
 * Connects the views of a SoundLiveOnLineActivity layout to that activity's fields and click
 * handler, and later disconnects the fields. ButterKnife calls bind with a Finder and a source
 * that it searches by resource id. Every lookup is required, and each result is cast to the
 * field's type and stored on the target. Many views also get a debouncing click listener that
 * forwards each accepted tap to the single target.onClick(View), so that method has to tell the
 * views apart, for example by id. unbind later sets each stored field back to null, so bind must
 * run before any field is read, and nothing should read the fields after unbind.
 */
package com.alrolio.sound.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrolio.mo.R;

/**
 * Binds views for the activity type T or any subclass of it. It keeps no state of its own, so one
 * instance can bind any number of targets in turn, and each call touches only the target it is
 * given.
 */
public class SoundLiveOnLineActivity$$ViewBinder<T extends com.alrolio.sound.activity.SoundLiveOnLineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up every view in source through finder in a fixed order and writes each one into the
   * matching target field; a view that also gets a listener receives it right after its field is
   * set. The steps run one after another, so if a view is missing or has the wrong type, the
   * exception leaves the earlier fields assigned and the later ones unset, and the later views get
   * no listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Its value only matters between a
    // findRequiredView call and the castView or setOnClickListener that follows it.
    View view;
    // findRequiredView throws instead of returning null when source lacks the id. The description
    // string names the field and method, so the exception says which binding failed. The layout
    // must therefore contain every id used in this method, including those bound only for a
    // listener.
    view = finder.findRequiredView(source, R.id.sound_live_title_tv, "field 'tvRoomName' and method 'onClick'");
    // castView checks the found view against the field's declared type, which is inferred from
    // this assignment. It fails with the same kind of exception if the layout holds a different
    // widget class, for example an ImageView where a TextView field is expected.
    target.tvRoomName = finder.castView(view, R.id.sound_live_title_tv, "field 'tvRoomName'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances. An accepted
    // click clears the flag and posts a task to the view that sets it again. Any click that
    // arrives before that task runs is dropped, so two taps on different buttons in the same frame
    // produce only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The captured target is the same object whose fields this method fills. The clicked view
        // p0 is passed through as is, which lets onClick branch on p0's id.
        target.onClick(p0);
      }
    });
    // The field and the listener come from one lookup, so this id must name a view of the field's
    // type, and that view also takes the clicks.
    view = finder.findRequiredView(source, R.id.sound_live_set_iv, "field 'ivRoomSet' and method 'onClick'");
    target.ivRoomSet = finder.castView(view, R.id.sound_live_set_iv, "field 'ivRoomSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRoomId, ivRoomLock and tvRoomOnlineNum get no listener here, so taps on them do not reach
    // onClick through this binder.
    view = finder.findRequiredView(source, R.id.sound_live_id_tv, "field 'tvRoomId'");
    target.tvRoomId = finder.castView(view, R.id.sound_live_id_tv, "field 'tvRoomId'");
    view = finder.findRequiredView(source, R.id.sound_live_suo_iv, "field 'ivRoomLock'");
    target.ivRoomLock = finder.castView(view, R.id.sound_live_suo_iv, "field 'ivRoomLock'");
    view = finder.findRequiredView(source, R.id.sound_live_online_num_tv, "field 'tvRoomOnlineNum'");
    target.tvRoomOnlineNum = finder.castView(view, R.id.sound_live_online_num_tv, "field 'tvRoomOnlineNum'");
    // Index 0 of the numbered head images uses an id outside the head_iv1..head_iv8 pattern. Any
    // id-to-index mapping in onClick has to list this id on its own.
    view = finder.findRequiredView(source, R.id.sound_live_user_head_iv, "field 'ivRoomUserHead0' and method 'onClick'");
    target.ivRoomUserHead0 = finder.castView(view, R.id.sound_live_user_head_iv, "field 'ivRoomUserHead0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // head_iv1 through head_iv8 fill ivRoomHead1..ivRoomHead8 with the same find, cast and listen
    // steps. The digit in the id matches the digit in the field, so head_iv5 fills ivRoomHead5.
    view = finder.findRequiredView(source, R.id.head_iv1, "field 'ivRoomHead1' and method 'onClick'");
    target.ivRoomHead1 = finder.castView(view, R.id.head_iv1, "field 'ivRoomHead1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv2, "field 'ivRoomHead2' and method 'onClick'");
    target.ivRoomHead2 = finder.castView(view, R.id.head_iv2, "field 'ivRoomHead2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv3, "field 'ivRoomHead3' and method 'onClick'");
    target.ivRoomHead3 = finder.castView(view, R.id.head_iv3, "field 'ivRoomHead3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv4, "field 'ivRoomHead4' and method 'onClick'");
    target.ivRoomHead4 = finder.castView(view, R.id.head_iv4, "field 'ivRoomHead4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv5, "field 'ivRoomHead5' and method 'onClick'");
    target.ivRoomHead5 = finder.castView(view, R.id.head_iv5, "field 'ivRoomHead5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv6, "field 'ivRoomHead6' and method 'onClick'");
    target.ivRoomHead6 = finder.castView(view, R.id.head_iv6, "field 'ivRoomHead6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_iv7, "field 'ivRoomHead7' and method 'onClick'");
    target.ivRoomHead7 = finder.castView(view, R.id.head_iv7, "field 'ivRoomHead7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the eight numbered heads. Together with ivRoomUserHead0, nine head
    // images forward clicks to the same onClick.
    view = finder.findRequiredView(source, R.id.head_iv8, "field 'ivRoomHead8' and method 'onClick'");
    target.ivRoomHead8 = finder.castView(view, R.id.head_iv8, "field 'ivRoomHead8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name labels tv1..tv8 cover indexes 1 to 8 only, unlike the head images, which also have
    // index 0. None of these labels gets a listener.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tvLabelUserName1'");
    target.tvLabelUserName1 = finder.castView(view, R.id.tv1, "field 'tvLabelUserName1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tvLabelUserName2'");
    target.tvLabelUserName2 = finder.castView(view, R.id.tv2, "field 'tvLabelUserName2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tvLabelUserName3'");
    target.tvLabelUserName3 = finder.castView(view, R.id.tv3, "field 'tvLabelUserName3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tvLabelUserName4'");
    target.tvLabelUserName4 = finder.castView(view, R.id.tv4, "field 'tvLabelUserName4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tvLabelUserName5'");
    target.tvLabelUserName5 = finder.castView(view, R.id.tv5, "field 'tvLabelUserName5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tvLabelUserName6'");
    target.tvLabelUserName6 = finder.castView(view, R.id.tv6, "field 'tvLabelUserName6'");
    view = finder.findRequiredView(source, R.id.tv7, "field 'tvLabelUserName7'");
    target.tvLabelUserName7 = finder.castView(view, R.id.tv7, "field 'tvLabelUserName7'");
    view = finder.findRequiredView(source, R.id.tv8, "field 'tvLabelUserName8'");
    target.tvLabelUserName8 = finder.castView(view, R.id.tv8, "field 'tvLabelUserName8'");
    // Each tvSmallUserNameN comes from the id with its digit written twice, so tv33 fills
    // tvSmallUserName3 and tv88 fills tvSmallUserName8.
    view = finder.findRequiredView(source, R.id.tv11, "field 'tvSmallUserName1'");
    target.tvSmallUserName1 = finder.castView(view, R.id.tv11, "field 'tvSmallUserName1'");
    view = finder.findRequiredView(source, R.id.tv22, "field 'tvSmallUserName2'");
    target.tvSmallUserName2 = finder.castView(view, R.id.tv22, "field 'tvSmallUserName2'");
    view = finder.findRequiredView(source, R.id.tv33, "field 'tvSmallUserName3'");
    target.tvSmallUserName3 = finder.castView(view, R.id.tv33, "field 'tvSmallUserName3'");
    view = finder.findRequiredView(source, R.id.tv44, "field 'tvSmallUserName4'");
    target.tvSmallUserName4 = finder.castView(view, R.id.tv44, "field 'tvSmallUserName4'");
    view = finder.findRequiredView(source, R.id.tv55, "field 'tvSmallUserName5'");
    target.tvSmallUserName5 = finder.castView(view, R.id.tv55, "field 'tvSmallUserName5'");
    view = finder.findRequiredView(source, R.id.tv66, "field 'tvSmallUserName6'");
    target.tvSmallUserName6 = finder.castView(view, R.id.tv66, "field 'tvSmallUserName6'");
    view = finder.findRequiredView(source, R.id.tv77, "field 'tvSmallUserName7'");
    target.tvSmallUserName7 = finder.castView(view, R.id.tv77, "field 'tvSmallUserName7'");
    view = finder.findRequiredView(source, R.id.tv88, "field 'tvSmallUserName8'");
    target.tvSmallUserName8 = finder.castView(view, R.id.tv88, "field 'tvSmallUserName8'");
    // tvRoomUserName, tvRoomType and tvRoomTypeDetails are stored without listeners.
    view = finder.findRequiredView(source, R.id.sound_live_user_name, "field 'tvRoomUserName'");
    target.tvRoomUserName = finder.castView(view, R.id.sound_live_user_name, "field 'tvRoomUserName'");
    view = finder.findRequiredView(source, R.id.sound_live_chat_type, "field 'tvRoomType'");
    target.tvRoomType = finder.castView(view, R.id.sound_live_chat_type, "field 'tvRoomType'");
    view = finder.findRequiredView(source, R.id.sound_live_chat_type2, "field 'tvRoomTypeDetails'");
    target.tvRoomTypeDetails = finder.castView(view, R.id.sound_live_chat_type2, "field 'tvRoomTypeDetails'");
    // The description string names both the field and onClick, because this one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.sound_room_pai, "field 'vPai' and method 'onClick'");
    // vPai receives the found view without castView, so no type check happens here. Any View
    // subclass placed at this id is accepted.
    target.vPai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivjinMai0..ivjinMai8 come from room_head_mai0..room_head_mai8 with the same digit in both.
    // This set and most that follow run from 0 to 8, nine views each, with no listener.
    view = finder.findRequiredView(source, R.id.room_head_mai0, "field 'ivjinMai0'");
    target.ivjinMai0 = finder.castView(view, R.id.room_head_mai0, "field 'ivjinMai0'");
    view = finder.findRequiredView(source, R.id.room_head_mai1, "field 'ivjinMai1'");
    target.ivjinMai1 = finder.castView(view, R.id.room_head_mai1, "field 'ivjinMai1'");
    view = finder.findRequiredView(source, R.id.room_head_mai2, "field 'ivjinMai2'");
    target.ivjinMai2 = finder.castView(view, R.id.room_head_mai2, "field 'ivjinMai2'");
    view = finder.findRequiredView(source, R.id.room_head_mai3, "field 'ivjinMai3'");
    target.ivjinMai3 = finder.castView(view, R.id.room_head_mai3, "field 'ivjinMai3'");
    view = finder.findRequiredView(source, R.id.room_head_mai4, "field 'ivjinMai4'");
    target.ivjinMai4 = finder.castView(view, R.id.room_head_mai4, "field 'ivjinMai4'");
    view = finder.findRequiredView(source, R.id.room_head_mai5, "field 'ivjinMai5'");
    target.ivjinMai5 = finder.castView(view, R.id.room_head_mai5, "field 'ivjinMai5'");
    view = finder.findRequiredView(source, R.id.room_head_mai6, "field 'ivjinMai6'");
    target.ivjinMai6 = finder.castView(view, R.id.room_head_mai6, "field 'ivjinMai6'");
    view = finder.findRequiredView(source, R.id.room_head_mai7, "field 'ivjinMai7'");
    target.ivjinMai7 = finder.castView(view, R.id.room_head_mai7, "field 'ivjinMai7'");
    view = finder.findRequiredView(source, R.id.room_head_mai8, "field 'ivjinMai8'");
    target.ivjinMai8 = finder.castView(view, R.id.room_head_mai8, "field 'ivjinMai8'");
    view = finder.findRequiredView(source, R.id.sound_room_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.sound_room_banner, "field 'banner'");
    // ivVoice0 is bound here, apart from ivVoice1..ivVoice8 further down. The order only changes
    // which fields are already set if a later lookup throws.
    view = finder.findRequiredView(source, R.id.voice_anim0, "field 'ivVoice0'");
    target.ivVoice0 = finder.castView(view, R.id.voice_anim0, "field 'ivVoice0'");
    // Each llMeiliN and tvMeiliN pair is bound container first, then text, for N from 0 to 8,
    // using the ids ll_meiliN and tv_meiliN.
    view = finder.findRequiredView(source, R.id.ll_meili0, "field 'llMeili0'");
    target.llMeili0 = finder.castView(view, R.id.ll_meili0, "field 'llMeili0'");
    view = finder.findRequiredView(source, R.id.tv_meili0, "field 'tvMeili0'");
    target.tvMeili0 = finder.castView(view, R.id.tv_meili0, "field 'tvMeili0'");
    view = finder.findRequiredView(source, R.id.ll_meili1, "field 'llMeili1'");
    target.llMeili1 = finder.castView(view, R.id.ll_meili1, "field 'llMeili1'");
    view = finder.findRequiredView(source, R.id.tv_meili1, "field 'tvMeili1'");
    target.tvMeili1 = finder.castView(view, R.id.tv_meili1, "field 'tvMeili1'");
    view = finder.findRequiredView(source, R.id.ll_meili2, "field 'llMeili2'");
    target.llMeili2 = finder.castView(view, R.id.ll_meili2, "field 'llMeili2'");
    view = finder.findRequiredView(source, R.id.tv_meili2, "field 'tvMeili2'");
    target.tvMeili2 = finder.castView(view, R.id.tv_meili2, "field 'tvMeili2'");
    view = finder.findRequiredView(source, R.id.ll_meili3, "field 'llMeili3'");
    target.llMeili3 = finder.castView(view, R.id.ll_meili3, "field 'llMeili3'");
    view = finder.findRequiredView(source, R.id.tv_meili3, "field 'tvMeili3'");
    target.tvMeili3 = finder.castView(view, R.id.tv_meili3, "field 'tvMeili3'");
    view = finder.findRequiredView(source, R.id.ll_meili4, "field 'llMeili4'");
    target.llMeili4 = finder.castView(view, R.id.ll_meili4, "field 'llMeili4'");
    view = finder.findRequiredView(source, R.id.tv_meili4, "field 'tvMeili4'");
    target.tvMeili4 = finder.castView(view, R.id.tv_meili4, "field 'tvMeili4'");
    view = finder.findRequiredView(source, R.id.ll_meili5, "field 'llMeili5'");
    target.llMeili5 = finder.castView(view, R.id.ll_meili5, "field 'llMeili5'");
    view = finder.findRequiredView(source, R.id.tv_meili5, "field 'tvMeili5'");
    target.tvMeili5 = finder.castView(view, R.id.tv_meili5, "field 'tvMeili5'");
    view = finder.findRequiredView(source, R.id.ll_meili6, "field 'llMeili6'");
    target.llMeili6 = finder.castView(view, R.id.ll_meili6, "field 'llMeili6'");
    view = finder.findRequiredView(source, R.id.tv_meili6, "field 'tvMeili6'");
    target.tvMeili6 = finder.castView(view, R.id.tv_meili6, "field 'tvMeili6'");
    view = finder.findRequiredView(source, R.id.ll_meili7, "field 'llMeili7'");
    target.llMeili7 = finder.castView(view, R.id.ll_meili7, "field 'llMeili7'");
    view = finder.findRequiredView(source, R.id.tv_meili7, "field 'tvMeili7'");
    target.tvMeili7 = finder.castView(view, R.id.tv_meili7, "field 'tvMeili7'");
    view = finder.findRequiredView(source, R.id.ll_meili8, "field 'llMeili8'");
    target.llMeili8 = finder.castView(view, R.id.ll_meili8, "field 'llMeili8'");
    view = finder.findRequiredView(source, R.id.tv_meili8, "field 'tvMeili8'");
    target.tvMeili8 = finder.castView(view, R.id.tv_meili8, "field 'tvMeili8'");
    // These are the rest of the voice set: voice_anim1..voice_anim8 fill ivVoice1..ivVoice8, so
    // all nine indexes are set once this block finishes.
    view = finder.findRequiredView(source, R.id.voice_anim1, "field 'ivVoice1'");
    target.ivVoice1 = finder.castView(view, R.id.voice_anim1, "field 'ivVoice1'");
    view = finder.findRequiredView(source, R.id.voice_anim2, "field 'ivVoice2'");
    target.ivVoice2 = finder.castView(view, R.id.voice_anim2, "field 'ivVoice2'");
    view = finder.findRequiredView(source, R.id.voice_anim3, "field 'ivVoice3'");
    target.ivVoice3 = finder.castView(view, R.id.voice_anim3, "field 'ivVoice3'");
    view = finder.findRequiredView(source, R.id.voice_anim4, "field 'ivVoice4'");
    target.ivVoice4 = finder.castView(view, R.id.voice_anim4, "field 'ivVoice4'");
    view = finder.findRequiredView(source, R.id.voice_anim5, "field 'ivVoice5'");
    target.ivVoice5 = finder.castView(view, R.id.voice_anim5, "field 'ivVoice5'");
    view = finder.findRequiredView(source, R.id.voice_anim6, "field 'ivVoice6'");
    target.ivVoice6 = finder.castView(view, R.id.voice_anim6, "field 'ivVoice6'");
    view = finder.findRequiredView(source, R.id.voice_anim7, "field 'ivVoice7'");
    target.ivVoice7 = finder.castView(view, R.id.voice_anim7, "field 'ivVoice7'");
    view = finder.findRequiredView(source, R.id.voice_anim8, "field 'ivVoice8'");
    target.ivVoice8 = finder.castView(view, R.id.voice_anim8, "field 'ivVoice8'");
    // chatRecycleview, svga and rewardLayout are one view each. Their types come from the target's
    // field declarations, which castView checks against the layout.
    view = finder.findRequiredView(source, R.id.sound_live_rv, "field 'chatRecycleview'");
    target.chatRecycleview = finder.castView(view, R.id.sound_live_rv, "field 'chatRecycleview'");
    view = finder.findRequiredView(source, R.id.svga, "field 'svga'");
    target.svga = finder.castView(view, R.id.svga, "field 'svga'");
    view = finder.findRequiredView(source, R.id.llgiftcontent, "field 'rewardLayout'");
    target.rewardLayout = finder.castView(view, R.id.llgiftcontent, "field 'rewardLayout'");
    // ivRoomSound is both stored and clickable. Its taps share the debounce flag and the onClick
    // handler with every other listener set in this method.
    view = finder.findRequiredView(source, R.id.room_bottom_sound, "field 'ivRoomSound' and method 'onClick'");
    target.ivRoomSound = finder.castView(view, R.id.room_bottom_sound, "field 'ivRoomSound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivRoomBackground is only stored.
    view = finder.findRequiredView(source, R.id.room_bg_iv, "field 'ivRoomBackground'");
    target.ivRoomBackground = finder.castView(view, R.id.room_bg_iv, "field 'ivRoomBackground'");
    // ivFace is separate from the numbered ivFace0..ivFace8 below, and only ivFace gets a
    // listener.
    view = finder.findRequiredView(source, R.id.room_bottom_face_iv, "field 'ivFace' and method 'onClick'");
    target.ivFace = finder.castView(view, R.id.room_bottom_face_iv, "field 'ivFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivLocalMic is stored and clickable. onClick tells it apart from the other bottom-bar views
    // only through the view it is passed.
    view = finder.findRequiredView(source, R.id.room_bottom_mic_iv, "field 'ivLocalMic' and method 'onClick'");
    target.ivLocalMic = finder.castView(view, R.id.room_bottom_mic_iv, "field 'ivLocalMic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Index 0 of the ivFace set comes from room_head_face_iv, while indexes 1 to 8 follow
    // room_head_mai_faceN. The same split holds for svgImage0, which comes from room_head_svg_iv.
    view = finder.findRequiredView(source, R.id.room_head_face_iv, "field 'ivFace0'");
    target.ivFace0 = finder.castView(view, R.id.room_head_face_iv, "field 'ivFace0'");
    view = finder.findRequiredView(source, R.id.room_head_mai_face1, "field 'ivFace1'");
    target.ivFace1 = finder.castView(view, R.id.room_head_mai_face1, "field 'ivFace1'");
    view = finder.findRequiredView(source, R.id.room_head_mai_face2, "field 'ivFace2'");
    target.ivFace2 = finder.castView(view, R.id.room_head_mai_face2, "field 'ivFace2'");
    view = finder.findRequiredView(source, R.id.room_head_mai_face3, "field 'ivFace3'");
    target.ivFace3 = finder.castView(view, R.id.room_head_mai_face3, "field 'ivFace3'");
    view = finder.findRequiredView(source, R.id.room_head_mai_face4, "field 'ivFace4'");
    target.ivFace4 = finder.castView(view, R.id.room_head_mai_face4, "field 'ivFace4'");
    view = finder.findRequiredView(source, R.id.room_head_mai_face5, "field 'ivFace5'");
    target.ivFace5 = finder.castView(view, R.id.room_head_mai_face5, "field 'ivFace5'");
    view = finder.findRequiredView(source, R.id.room_head_mai_face6, "field 'ivFace6'");
    target.ivFace6 = finder.castView(view, R.id.room_head_mai_face6, "field 'ivFace6'");
    view = finder.findRequiredView(source, R.id.room_head_mai_face7, "field 'ivFace7'");
    target.ivFace7 = finder.castView(view, R.id.room_head_mai_face7, "field 'ivFace7'");
    view = finder.findRequiredView(source, R.id.room_head_mai_face8, "field 'ivFace8'");
    target.ivFace8 = finder.castView(view, R.id.room_head_mai_face8, "field 'ivFace8'");
    // svgImage0..svgImage8 are stored with no listener. Index 0 again comes from an id outside the
    // numbered pattern.
    view = finder.findRequiredView(source, R.id.room_head_svg_iv, "field 'svgImage0'");
    target.svgImage0 = finder.castView(view, R.id.room_head_svg_iv, "field 'svgImage0'");
    view = finder.findRequiredView(source, R.id.room_head_mai_svg1, "field 'svgImage1'");
    target.svgImage1 = finder.castView(view, R.id.room_head_mai_svg1, "field 'svgImage1'");
    view = finder.findRequiredView(source, R.id.room_head_mai_svg2, "field 'svgImage2'");
    target.svgImage2 = finder.castView(view, R.id.room_head_mai_svg2, "field 'svgImage2'");
    view = finder.findRequiredView(source, R.id.room_head_mai_svg3, "field 'svgImage3'");
    target.svgImage3 = finder.castView(view, R.id.room_head_mai_svg3, "field 'svgImage3'");
    view = finder.findRequiredView(source, R.id.room_head_mai_svg4, "field 'svgImage4'");
    target.svgImage4 = finder.castView(view, R.id.room_head_mai_svg4, "field 'svgImage4'");
    view = finder.findRequiredView(source, R.id.room_head_mai_svg5, "field 'svgImage5'");
    target.svgImage5 = finder.castView(view, R.id.room_head_mai_svg5, "field 'svgImage5'");
    view = finder.findRequiredView(source, R.id.room_head_mai_svg6, "field 'svgImage6'");
    target.svgImage6 = finder.castView(view, R.id.room_head_mai_svg6, "field 'svgImage6'");
    view = finder.findRequiredView(source, R.id.room_head_mai_svg7, "field 'svgImage7'");
    target.svgImage7 = finder.castView(view, R.id.room_head_mai_svg7, "field 'svgImage7'");
    view = finder.findRequiredView(source, R.id.room_head_mai_svg8, "field 'svgImage8'");
    target.svgImage8 = finder.castView(view, R.id.room_head_mai_svg8, "field 'svgImage8'");
    // For each N from 0 to 8, a flRollN container and its wvN view are bound as a pair from
    // roll_flN and roll_wheel_viewN, so roll_fl3 and roll_wheel_view3 fill flRoll3 and wv3.
    view = finder.findRequiredView(source, R.id.roll_fl0, "field 'flRoll0'");
    target.flRoll0 = finder.castView(view, R.id.roll_fl0, "field 'flRoll0'");
    view = finder.findRequiredView(source, R.id.roll_wheel_view0, "field 'wv0'");
    target.wv0 = finder.castView(view, R.id.roll_wheel_view0, "field 'wv0'");
    view = finder.findRequiredView(source, R.id.roll_fl1, "field 'flRoll1'");
    target.flRoll1 = finder.castView(view, R.id.roll_fl1, "field 'flRoll1'");
    view = finder.findRequiredView(source, R.id.roll_wheel_view1, "field 'wv1'");
    target.wv1 = finder.castView(view, R.id.roll_wheel_view1, "field 'wv1'");
    view = finder.findRequiredView(source, R.id.roll_fl2, "field 'flRoll2'");
    target.flRoll2 = finder.castView(view, R.id.roll_fl2, "field 'flRoll2'");
    view = finder.findRequiredView(source, R.id.roll_wheel_view2, "field 'wv2'");
    target.wv2 = finder.castView(view, R.id.roll_wheel_view2, "field 'wv2'");
    view = finder.findRequiredView(source, R.id.roll_fl3, "field 'flRoll3'");
    target.flRoll3 = finder.castView(view, R.id.roll_fl3, "field 'flRoll3'");
    view = finder.findRequiredView(source, R.id.roll_wheel_view3, "field 'wv3'");
    target.wv3 = finder.castView(view, R.id.roll_wheel_view3, "field 'wv3'");
    view = finder.findRequiredView(source, R.id.roll_fl4, "field 'flRoll4'");
    target.flRoll4 = finder.castView(view, R.id.roll_fl4, "field 'flRoll4'");
    view = finder.findRequiredView(source, R.id.roll_wheel_view4, "field 'wv4'");
    target.wv4 = finder.castView(view, R.id.roll_wheel_view4, "field 'wv4'");
    view = finder.findRequiredView(source, R.id.roll_fl5, "field 'flRoll5'");
    target.flRoll5 = finder.castView(view, R.id.roll_fl5, "field 'flRoll5'");
    view = finder.findRequiredView(source, R.id.roll_wheel_view5, "field 'wv5'");
    target.wv5 = finder.castView(view, R.id.roll_wheel_view5, "field 'wv5'");
    view = finder.findRequiredView(source, R.id.roll_fl6, "field 'flRoll6'");
    target.flRoll6 = finder.castView(view, R.id.roll_fl6, "field 'flRoll6'");
    view = finder.findRequiredView(source, R.id.roll_wheel_view6, "field 'wv6'");
    target.wv6 = finder.castView(view, R.id.roll_wheel_view6, "field 'wv6'");
    view = finder.findRequiredView(source, R.id.roll_fl7, "field 'flRoll7'");
    target.flRoll7 = finder.castView(view, R.id.roll_fl7, "field 'flRoll7'");
    view = finder.findRequiredView(source, R.id.roll_wheel_view7, "field 'wv7'");
    target.wv7 = finder.castView(view, R.id.roll_wheel_view7, "field 'wv7'");
    view = finder.findRequiredView(source, R.id.roll_fl8, "field 'flRoll8'");
    target.flRoll8 = finder.castView(view, R.id.roll_fl8, "field 'flRoll8'");
    view = finder.findRequiredView(source, R.id.roll_wheel_view8, "field 'wv8'");
    target.wv8 = finder.castView(view, R.id.roll_wheel_view8, "field 'wv8'");
    // vNotice and its three parts come from ids ending in _new. The fields notice_tv, notice_iv
    // and notice_iv2 have no such suffix, so for these four the id names and field names differ.
    view = finder.findRequiredView(source, R.id.full_notice_fl_new, "field 'vNotice'");
    target.vNotice = finder.castView(view, R.id.full_notice_fl_new, "field 'vNotice'");
    view = finder.findRequiredView(source, R.id.notice_tv_new, "field 'notice_tv'");
    target.notice_tv = finder.castView(view, R.id.notice_tv_new, "field 'notice_tv'");
    view = finder.findRequiredView(source, R.id.notice_iv_new, "field 'notice_iv'");
    target.notice_iv = finder.castView(view, R.id.notice_iv_new, "field 'notice_iv'");
    view = finder.findRequiredView(source, R.id.notice_iv2_new, "field 'notice_iv2'");
    target.notice_iv2 = finder.castView(view, R.id.notice_iv2_new, "field 'notice_iv2'");
    // The views from here to the end are not stored on the target. Their lookups are still
    // required, so each id must exist, and each view only gets a listener that calls onClick.
    view = finder.findRequiredView(source, R.id.sound_live_back_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // room_online_container forwards its taps too. Since tvRoomOnlineNum has no listener of its
    // own, taps reach onClick here only if this container receives them.
    view = finder.findRequiredView(source, R.id.room_online_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two message views, room_bottom_message_tip and room_bottom_message, get separate
    // listeners. Because both report to the same onClick, they can only be told apart by the view
    // passed in.
    view = finder.findRequiredView(source, R.id.room_bottom_message_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_bottom_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // room_bottom_more is bound for its listener only.
    view = finder.findRequiredView(source, R.id.room_bottom_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. Once it returns, every field of the target is non-null and every
    // listed view forwards clicks to onClick.
    view = finder.findRequiredView(source, R.id.room_bottom_send_gift_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null, so the target no longer refers to these views.
   * Click listeners stay on the views, and the views bound only for a listener have no field to
   * clear. Any target code that reads these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them. When a binding is added to or
    // removed from bind, the matching line here has to change as well.
    target.tvRoomName = null;
    target.ivRoomSet = null;
    target.tvRoomId = null;
    target.ivRoomLock = null;
    target.tvRoomOnlineNum = null;
    target.ivRoomUserHead0 = null;
    target.ivRoomHead1 = null;
    target.ivRoomHead2 = null;
    target.ivRoomHead3 = null;
    target.ivRoomHead4 = null;
    target.ivRoomHead5 = null;
    target.ivRoomHead6 = null;
    target.ivRoomHead7 = null;
    target.ivRoomHead8 = null;
    target.tvLabelUserName1 = null;
    target.tvLabelUserName2 = null;
    target.tvLabelUserName3 = null;
    target.tvLabelUserName4 = null;
    target.tvLabelUserName5 = null;
    target.tvLabelUserName6 = null;
    target.tvLabelUserName7 = null;
    target.tvLabelUserName8 = null;
    target.tvSmallUserName1 = null;
    target.tvSmallUserName2 = null;
    target.tvSmallUserName3 = null;
    target.tvSmallUserName4 = null;
    target.tvSmallUserName5 = null;
    target.tvSmallUserName6 = null;
    target.tvSmallUserName7 = null;
    target.tvSmallUserName8 = null;
    target.tvRoomUserName = null;
    target.tvRoomType = null;
    target.tvRoomTypeDetails = null;
    // vPai is cleared like the cast fields, even though bind stored it without a cast.
    target.vPai = null;
    target.ivjinMai0 = null;
    target.ivjinMai1 = null;
    target.ivjinMai2 = null;
    target.ivjinMai3 = null;
    target.ivjinMai4 = null;
    target.ivjinMai5 = null;
    target.ivjinMai6 = null;
    target.ivjinMai7 = null;
    target.ivjinMai8 = null;
    target.banner = null;
    // ivVoice0 is cleared in the same place bind assigned it, before the llMeili and tvMeili
    // pairs, while ivVoice1..ivVoice8 follow those pairs.
    target.ivVoice0 = null;
    target.llMeili0 = null;
    target.tvMeili0 = null;
    target.llMeili1 = null;
    target.tvMeili1 = null;
    target.llMeili2 = null;
    target.tvMeili2 = null;
    target.llMeili3 = null;
    target.tvMeili3 = null;
    target.llMeili4 = null;
    target.tvMeili4 = null;
    target.llMeili5 = null;
    target.tvMeili5 = null;
    target.llMeili6 = null;
    target.tvMeili6 = null;
    target.llMeili7 = null;
    target.tvMeili7 = null;
    target.llMeili8 = null;
    target.tvMeili8 = null;
    target.ivVoice1 = null;
    target.ivVoice2 = null;
    target.ivVoice3 = null;
    target.ivVoice4 = null;
    target.ivVoice5 = null;
    target.ivVoice6 = null;
    target.ivVoice7 = null;
    target.ivVoice8 = null;
    target.chatRecycleview = null;
    target.svga = null;
    target.rewardLayout = null;
    target.ivRoomSound = null;
    target.ivRoomBackground = null;
    target.ivFace = null;
    target.ivLocalMic = null;
    // The numbered ivFace0..ivFace8 are cleared after ivFace, matching the order in bind.
    target.ivFace0 = null;
    target.ivFace1 = null;
    target.ivFace2 = null;
    target.ivFace3 = null;
    target.ivFace4 = null;
    target.ivFace5 = null;
    target.ivFace6 = null;
    target.ivFace7 = null;
    target.ivFace8 = null;
    target.svgImage0 = null;
    target.svgImage1 = null;
    target.svgImage2 = null;
    target.svgImage3 = null;
    target.svgImage4 = null;
    target.svgImage5 = null;
    target.svgImage6 = null;
    target.svgImage7 = null;
    target.svgImage8 = null;
    // Each flRoll and wv pair is cleared together, in the same order the pairs were bound.
    target.flRoll0 = null;
    target.wv0 = null;
    target.flRoll1 = null;
    target.wv1 = null;
    target.flRoll2 = null;
    target.wv2 = null;
    target.flRoll3 = null;
    target.wv3 = null;
    target.flRoll4 = null;
    target.wv4 = null;
    target.flRoll5 = null;
    target.wv5 = null;
    target.flRoll6 = null;
    target.wv6 = null;
    target.flRoll7 = null;
    target.wv7 = null;
    target.flRoll8 = null;
    target.wv8 = null;
    // The four notice fields were the last ones bind assigned, and clearing them ends the list.
    target.vNotice = null;
    target.notice_tv = null;
    target.notice_iv = null;
    target.notice_iv2 = null;
  }
}
