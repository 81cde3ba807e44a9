package com.alrolio.sound.activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.SoundBoSeatBean;
import java.util.List;

/**
 * Voice-room screen with nine seat slots. It keeps each slot's views, the remote mute state of
 * each seated uid, and the local mic state in step with seatBeanDetails.
 */
public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener {

    /**
     * Uid compared against every seat entry; the matching entry supplies authorHeadImg.
     */
    String authorId;

    /**
     * Uid of the local user. The seat entry with this uid drives the local mic, myAdmin and
     * currentPosition.
     */
    String myselfId;
    /**
     * True only when the local user's seat entry has admin exactly "1". It keeps its last value
     * when the user holds no seat.
     */
    private boolean myAdmin;
    
    /**
     * Banned-mic badges indexed by slot 0 to 8. A badge is shown when that slot's mike is "0".
     */
    @Bind(R.id.room_head_mai0)
    ImageView ivjinMai0;                    //禁麦
    @Bind(R.id.room_head_mai1)
    ImageView ivjinMai1;
    @Bind(R.id.room_head_mai2)
    ImageView ivjinMai2;
    @Bind(R.id.room_head_mai3)
    ImageView ivjinMai3;
    @Bind(R.id.room_head_mai4)
    ImageView ivjinMai4;
    @Bind(R.id.room_head_mai5)
    ImageView ivjinMai5;
    @Bind(R.id.room_head_mai6)
    ImageView ivjinMai6;
    @Bind(R.id.room_head_mai7)
    ImageView ivjinMai7;
    @Bind(R.id.room_head_mai8)
    ImageView ivjinMai8;

    /**
     * Charm badges indexed by slot 0 to 8. They are shown only for an occupied slot while the
     * "openMZ" preference allows it.
     */
    @Bind(R.id.ll_meili0)
    LinearLayout llMeili0;
    @Bind(R.id.tv_meili0)
    TextView tvMeili0;

    @Bind(R.id.ll_meili1)
    LinearLayout llMeili1;

    @Bind(R.id.ll_meili2)
    LinearLayout llMeili2;

    @Bind(R.id.ll_meili3)
    LinearLayout llMeili3;

    @Bind(R.id.ll_meili4)
    LinearLayout llMeili4;

    @Bind(R.id.ll_meili5)
    LinearLayout llMeili5;

    @Bind(R.id.ll_meili6)
    LinearLayout llMeili6;

    @Bind(R.id.ll_meili7)
    LinearLayout llMeili7;

    @Bind(R.id.ll_meili8)
    LinearLayout llMeili8;


    /**
     * Speaking indicators indexed by slot. Each view's background must be an AnimationDrawable,
     * because setRoomSeatState casts it.
     */
    @Bind(R.id.voice_anim0)
    ImageView ivVoice0;
    @Bind(R.id.voice_anim1)
    ImageView ivVoice1;
    @Bind(R.id.voice_anim2)
    ImageView ivVoice2;
    @Bind(R.id.voice_anim3)
    ImageView ivVoice3;
    @Bind(R.id.voice_anim4)
    ImageView ivVoice4;
    @Bind(R.id.voice_anim5)
    ImageView ivVoice5;
    @Bind(R.id.voice_anim6)
    ImageView ivVoice6;
    @Bind(R.id.voice_anim7)
    ImageView ivVoice7;
    @Bind(R.id.voice_anim8)
    ImageView ivVoice8;


    /**
     * Avatars for the small seats 1 to 8. Slot 0 uses ivRoomUserHead0 instead.
     */
    @Bind(R.id.head_iv1)
    RoundedImageView ivRoomHead1;

    @Bind(R.id.head_iv2)
    RoundedImageView ivRoomHead2;

    @Bind(R.id.head_iv3)
    RoundedImageView ivRoomHead3;

    @Bind(R.id.head_iv4)
    RoundedImageView ivRoomHead4;

    @Bind(R.id.head_iv5)
    RoundedImageView ivRoomHead5;

    @Bind(R.id.head_iv6)
    RoundedImageView ivRoomHead6;

    @Bind(R.id.head_iv7)
    RoundedImageView ivRoomHead7;

    @Bind(R.id.head_iv8)
    RoundedImageView ivRoomHead8;

    /**
     * Avatar for slot 0, the large seat. Unlike the small seats, it is paired with tvRoomUserName
     * and has no seat-number label.
     */
    @Bind(R.id.sound_live_user_head_iv)
    RoundedImageView ivRoomUserHead0;
    
    /**
     * Bottom mic button. Its icon mirrors whether local audio was unmuted for the local user's
     * seat.
     */
    @Bind(R.id.room_bottom_mic_iv)
    ImageView ivLocalMic;                  //本地麦
    
    /**
     * Seat-number labels for slots 1 to 8. Each is hidden while a named user sits in its slot, and
     * slot 8's label is never shown here.
     */
    @Bind(R.id.tv1)
    TextView tvLabelUserName1;
    @Bind(R.id.tv2)
    TextView tvLabelUserName2;
    @Bind(R.id.tv3)
    TextView tvLabelUserName3;
    @Bind(R.id.tv4)
    TextView tvLabelUserName4;
    @Bind(R.id.tv5)
    TextView tvLabelUserName5;
    @Bind(R.id.tv6)
    TextView tvLabelUserName6;
    @Bind(R.id.tv7)
    TextView tvLabelUserName7;
    @Bind(R.id.tv8)
    TextView tvLabelUserName8;

    
    /**
     * Redraws every seat slot from seatBeanDetails and re-derives the local mic, myAdmin and
     * currentPosition. List index i is the slot number: index 0 is the large seat and 1 to 8 are
     * the small ones. Entries past index 8 match no case and only affect the local-user and host
     * checks. A null or empty list leaves every slot view as it was, but still resets the seated
     * view and mutes the local mic.
     */
    private void setRoomSeatState() {
        // Stop before any view or Glide call, since Glide.with refuses to start a load for a
        // destroyed activity.
        if (isDestroyed()) {//判断Activity是否被销毁
            return;
        }
        // Start from "not seated" with the local mic muted. Only an entry whose uid equals
        // myselfId turns these back on, so a user with no seat stays muted.
        userOnSeatView(false);
        mTRTCCloud.muteLocalAudio(true);/*默认禁言麦*/
        // A missing "openMZ" preference counts as true, so charm badges show by default.
        boolean openMz = SPUtils.getInstance().getBoolean("openMZ", true);
        if (seatBeanDetails != null && seatBeanDetails.size() > 0) {
            for (int i = 0; i < seatBeanDetails.size(); i++) {
                SoundBoSeatBean bean = seatBeanDetails.get(i);
                /*是否是本人*/
                if (bean.getUid().equals(myselfId)) {
                    // Every entry's uid must be non-null because equals is called on it. If the
                    // same uid appeared in two slots, the later slot's values would win.
                    userOnSeatView(true);
                    String admin = bean.getAdmin();
                    // Admin is granted only by the exact string "1". Null, empty or any other
                    // value clears it.
                    if (StringUtils.isEmpty(admin)) {
                        myAdmin = false;
                    } else {
                        if ("1".equals(admin)) {
                            myAdmin = true;
                        } else {
                            myAdmin = false;
                        }
                    }
                    try {
                        // A key that does not parse as an integer leaves currentPosition at its
                        // previous value. For example, key "3" gives 3, but "3a" changes nothing.
                        currentPosition = Integer.parseInt(bean.getKey());//座位号
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // The local mic follows the own seat's showanim. "1" unmutes and starts local
                    // capture, and anything else mutes. The icon and hasVioce are set in the same
                    // branch, so the bottom button never disagrees with the audio state.
                    if ("1".equals(bean.getShowanim())) {
                        mTRTCCloud.muteLocalAudio(false);
                        mTRTCCloud.startLocalAudio();
                        ivLocalMic.setImageResource(R.drawable.icon_room_open_mic);
                        hasVioce = true;
                    } else {
                        mTRTCCloud.muteLocalAudio(true);
                        ivLocalMic.setImageResource(R.drawable.icon_room_close_mic);
                        hasVioce = false;
                    }
                }
                /*获取主播头像*/
                if (bean.getUid().equals(authorId)) {
                    // If no entry matches authorId, authorHeadImg keeps its previous value.
                    authorHeadImg = CommonUtil.imageHttp(bean.getImg(), "");
                }
                String uid = bean.getUid();
                switch (i) {
                    case 0:
                        // Uid "0" marks an empty slot, whose charm badge stays hidden even when
                        // openMz is true. The same rule holds in every slot.
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili0.setVisibility(View.VISIBLE);
                            tvMeili0.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili0.setVisibility(View.GONE);
                        }
                        // This view is loaded again by the seat branch below. Glide replaces the
                        // pending request on the same target, so the image chosen there is the one
                        // that stays.
                        String headUrl = CommonUtil.imageHttp(bean.getImg(), "");
                        if (!StringUtils.isEmpty(headUrl)) {
                            Glide.with(this).load(headUrl).into(ivRoomUserHead0);
                        } else {
                            Glide.with(this).load(R.drawable.icon_room_def).into(ivRoomUserHead0);
                        }

                        // Mike and seat must be non-null because equals is called on them below.
                        // Name may be null or empty.
                        String mike = bean.getMike();
                        String seat = bean.getSeat();
                        String name = bean.getName();
                        if (!StringUtils.isEmpty(name)) {
                            tvRoomUserName.setText(name);
                            // By this point the own-seat check for this same entry has already
                            // updated hasVioce.
                            Log.i("CCCC", "hasVioce  : " + hasVioce);
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice0.setVisibility(View.VISIBLE);
                                // Hidden indicators also get their animation stopped, so frames do
                                // not keep running behind a GONE view. The background must be an
                                // AnimationDrawable or this cast throws ClassCastException.
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice0.getBackground();
                                animationDrawable.start();
                            } else {
                                ivVoice0.setVisibility(View.GONE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice0.getBackground();
                                animationDrawable.stop();
                            }
                        } else {
                            tvRoomUserName.setText("");
                            ivVoice0.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice0.getBackground();
                            animationDrawable.stop();
                        }
                        // This step runs after the name block on purpose. A banned mic ("0") hides
                        // and stops the speaking indicator even when showanim is "1". Remote mute
                        // is keyed by this entry's uid, and any other mike value unmutes that uid
                        // again.
                        if (mike.equals("0")) {
                            ivjinMai0.setVisibility(View.VISIBLE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), true);
                            ivVoice0.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice0.getBackground();
                            animationDrawable.stop();
                        } else {
                            ivjinMai0.setVisibility(View.GONE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), false);
                        }
                        // Seat "0" locks the slot. With no avatar, the lock icon replaces the
                        // default image, but a seated user's avatar is kept whether or not the
                        // slot is locked.
                        if (seat.equals("0")) {
                            if (!TextUtils.isEmpty(headUrl)) {
                                Glide.with(this)
                                        .load(headUrl)
                                        .into(ivRoomUserHead0);
                            } else {
                                Glide.with(this)
                                        .load(R.drawable.icon_room_lock_micro)
                                        .into(ivRoomUserHead0);
                            }
                        } else {
                            if (!TextUtils.isEmpty(headUrl)) {
                                Glide.with(this)
                                        .load(headUrl)
                                        .into(ivRoomUserHead0);
                            } else {
                                Glide.with(this)
                                        .load(R.drawable.icon_room_def)
                                        .into(ivRoomUserHead0);
                            }
                        }
                        break;
                    case 1:
                        // Slots 1 to 8 repeat slot 0's steps against their own views. A rule
                        // changed in one slot must be copied to the others to keep the seats
                        // consistent.
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili1.setVisibility(View.VISIBLE);
                            tvMeili1.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili1.setVisibility(View.GONE);
                        }
                        /*头像*/
                        String headUrl1 = CommonUtil.imageHttp(bean.getImg(), "");
                        if (!StringUtils.isEmpty(headUrl1)) {
                            Glide.with(this).load(headUrl1).into(ivRoomHead1);
                        } else {
                            Glide.with(this).load(R.drawable.icon_room_def).into(ivRoomHead1);
                        }
                        String mike1 = bean.getMike();
                        String seat1 = bean.getSeat();
                        String name1 = bean.getName();
                        // On small seats the seat-number label hides while someone is seated. With
                        // no name, the label returns and the name view shows "号".
                        if (!StringUtils.isEmpty(name1)) {
                            tvLabelUserName1.setVisibility(View.GONE);
                            tvSmallUserName1.setText(name1);
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice1.setVisibility(View.VISIBLE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice1.getBackground();
                                animationDrawable.start();
                            } else {
                                ivVoice1.setVisibility(View.GONE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice1.getBackground();
                                animationDrawable.stop();
                            }

                        } else {
                            tvLabelUserName1.setVisibility(View.VISIBLE);
                            // Together with the visible seat-number label, this fills the empty
                            // small seat's name area.
                            tvSmallUserName1.setText("号");
                            ivVoice1.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice1.getBackground();
                            animationDrawable.stop();
                        }
                        if (mike1.equals("0")) {
                            ivjinMai1.setVisibility(View.VISIBLE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), true);
                            ivVoice1.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice1.getBackground();
                            animationDrawable.stop();
                        } else {
                            ivjinMai1.setVisibility(View.GONE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), false);
                        }
                        if (seat1.equals("0")) {
                            if (!TextUtils.isEmpty(headUrl1)) {
                                Glide.with(this).load(headUrl1)
                                        .into(ivRoomHead1);
                            } else {
                                Glide.with(this)
                                        .load(R.drawable.icon_room_lock_micro)
                                        .into(ivRoomHead1);
                            }
                        } else {
                            if (!TextUtils.isEmpty(headUrl1)) {
                                Glide.with(this)
                                        .load(headUrl1)
                                        .into(ivRoomHead1);
                            } else {
                                Glide.with(this).load(R.drawable.icon_room_def)
                                        .into(ivRoomHead1);
                            }
                        }
                        break;
                    case 2:
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili2.setVisibility(View.VISIBLE);

                            tvMeili2.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili2.setVisibility(View.GONE);
                        }
                        /*头像*/
                        String headUrl2 = CommonUtil.imageHttp(bean.getImg(), "");
                        if (!TextUtils.isEmpty(headUrl2)) {
                            Glide.with(this).load(headUrl2).into(ivRoomHead2);
                        } else {
                            Glide.with(this).load(R.drawable.icon_room_def).into(ivRoomHead2);
                        }
                        String mike2 = bean.getMike();
                        String seat2 = bean.getSeat();
                        String name2 = bean.getName();
                        if (!StringUtils.isEmpty(name2)) {
                            tvLabelUserName2.setVisibility(View.GONE);
                            tvSmallUserName2.setText(name2);
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice2.setVisibility(View.VISIBLE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice2.getBackground();
                                animationDrawable.start();
                            } else {
                                ivVoice2.setVisibility(View.GONE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice2.getBackground();
                                animationDrawable.stop();
                            }

                        } else {
                            tvLabelUserName2.setVisibility(View.VISIBLE);
                            tvSmallUserName2.setText("号");
                            ivVoice2.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice2.getBackground();
                            animationDrawable.stop();
                        }
                        /*是否禁麦 0禁麦*/
                        if (mike2.equals("0")) {
                            ivjinMai2.setVisibility(View.VISIBLE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), true);
                            ivVoice2.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice2.getBackground();
                            animationDrawable.stop();
                        } else {
                            ivjinMai2.setVisibility(View.GONE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), false);
                        }
                        /*是否锁麦 0锁麦*/
                        if (seat2.equals("0")) {
                            if (!TextUtils.isEmpty(headUrl2)) {
                                Glide.with(this).load(headUrl2)
                                        .into(ivRoomHead2);
                            } else {
                                Glide.with(this)
                                        .load(R.drawable.icon_room_lock_micro)
                                        .into(ivRoomHead2);
                            }
                        } else {
                            if (!TextUtils.isEmpty(headUrl2)) {
                                Glide.with(this)
                                        .load(headUrl2)
                                        .into(ivRoomHead2);
                            } else {
                                Glide.with(this).load(R.drawable.icon_room_def)
                                        .into(ivRoomHead2);
                            }
                        }
                        break;
                    case 3:
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili3.setVisibility(View.VISIBLE);
                            tvMeili3.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili3.setVisibility(View.GONE);
                        }
                        /*头像*/
                        String headUrl3 = CommonUtil.imageHttp(bean.getImg(), "");
                        if (!StringUtils.isEmpty(headUrl3)) {
                            Glide.with(this).load(headUrl3).into(ivRoomHead3);
                        } else {
                            Glide.with(this).load(R.drawable.icon_room_def).into(ivRoomHead3);
                        }
                        String mike3 = bean.getMike();
                        String seat3 = bean.getSeat();
                        String name3 = bean.getName();
                        if (!StringUtils.isEmpty(name3)) {
                            tvLabelUserName3.setVisibility(View.GONE);
                            tvSmallUserName3.setText(name3);
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice3.setVisibility(View.VISIBLE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice3.getBackground();
                                animationDrawable.start();
                            } else {
                                ivVoice3.setVisibility(View.GONE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice3.getBackground();
                                animationDrawable.stop();
                            }

                        } else {
                            tvLabelUserName3.setVisibility(View.VISIBLE);
                            tvSmallUserName3.setText("号");
                            ivVoice3.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice3.getBackground();
                            animationDrawable.stop();
                        }
                        if (mike3.equals("0")) {
                            ivjinMai3.setVisibility(View.VISIBLE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), true);
                            ivVoice3.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice3.getBackground();
                            animationDrawable.stop();
                        } else {
                            ivjinMai3.setVisibility(View.GONE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), false);
                        }
                        if (seat3.equals("0")) {
                            if (!TextUtils.isEmpty(headUrl3)) {
                                Glide.with(this).load(headUrl3)
                                        .into(ivRoomHead3);
                            } else {
                                Glide.with(this)
                                        .load(R.drawable.icon_room_lock_micro)
                                        .into(ivRoomHead3);
                            }
                        } else {
                            if (!TextUtils.isEmpty(headUrl3)) {
                                Glide.with(this)
                                        .load(headUrl3)
                                        .into(ivRoomHead3);
                            } else {
                                Glide.with(this).load(R.drawable.icon_room_def)
                                        .into(ivRoomHead3);
                            }
                        }
                        break;
                    case 4:
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili4.setVisibility(View.VISIBLE);
                            tvMeili4.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili4.setVisibility(View.GONE);
                        }
                        /*头像*/
                        String headUrl4 = CommonUtil.imageHttp(bean.getImg(), "");
                        if (!TextUtils.isEmpty(headUrl4)) {
                            Glide.with(this).load(headUrl4).into(ivRoomHead4);
                        } else {
                            Glide.with(this).load(R.drawable.icon_room_def).into(ivRoomHead4);
                        }
                        String mike4 = bean.getMike();
                        String seat4 = bean.getSeat();
                        String name4 = bean.getName();
                        if (!StringUtils.isEmpty(name4)) {
                            tvLabelUserName4.setVisibility(View.GONE);
                            tvSmallUserName4.setText(name4);
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice4.setVisibility(View.VISIBLE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice4.getBackground();
                                animationDrawable.start();
                            } else {
                                ivVoice4.setVisibility(View.GONE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice4.getBackground();
                                animationDrawable.stop();
                            }

                        } else {
                            tvLabelUserName4.setVisibility(View.VISIBLE);
                            tvSmallUserName4.setText("号");
                            ivVoice4.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice4.getBackground();
                            animationDrawable.stop();
                        }
                        if (mike4.equals("0")) {
                            ivjinMai4.setVisibility(View.VISIBLE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), true);
                            ivVoice4.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice4.getBackground();
                            animationDrawable.stop();
                        } else {
                            ivjinMai4.setVisibility(View.GONE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), false);
                        }
                        if (seat4.equals("0")) {
                            if (!TextUtils.isEmpty(headUrl4)) {
                                Glide.with(this).load(headUrl4)
                                        .into(ivRoomHead4);
                            } else {
                                Glide.with(this)
                                        .load(R.drawable.icon_room_lock_micro)
                                        .into(ivRoomHead4);
                            }
                        } else {
                            if (!TextUtils.isEmpty(headUrl4)) {
                                Glide.with(this)
                                        .load(headUrl4)
                                        .into(ivRoomHead4);
                            } else {
                                Glide.with(this).load(R.drawable.icon_room_def)
                                        .into(ivRoomHead4);
                            }
                        }
                        break;
                    case 5:
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili5.setVisibility(View.VISIBLE);
                            tvMeili5.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili5.setVisibility(View.GONE);
                        }
                        /*头像*/
                        String headUrl5 = CommonUtil.imageHttp(bean.getImg(), "");
                        if (!StringUtils.isEmpty(headUrl5)) {
                            Glide.with(this).load(headUrl5).into(ivRoomHead5);
                        } else {
                            Glide.with(this).load(R.drawable.icon_room_def).into(ivRoomHead5);
                        }
                        String mike5 = bean.getMike();
                        String seat5 = bean.getSeat();
                        String name5 = bean.getName();
                        if (!StringUtils.isEmpty(name5)) {
                            tvLabelUserName5.setVisibility(View.GONE);
                            tvSmallUserName5.setText(name5);
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice5.setVisibility(View.VISIBLE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice5.getBackground();
                                animationDrawable.start();
                            } else {
                                ivVoice5.setVisibility(View.GONE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice5.getBackground();
                                animationDrawable.stop();
                            }

                        } else {
                            tvLabelUserName5.setVisibility(View.VISIBLE);
                            tvSmallUserName5.setText("号");
                            ivVoice5.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice5.getBackground();
                            animationDrawable.stop();
                        }
                        if (mike5.equals("0")) {
                            ivjinMai5.setVisibility(View.VISIBLE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), true);
                            ivVoice5.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice5.getBackground();
                            animationDrawable.stop();
                        } else {
                            ivjinMai5.setVisibility(View.GONE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), false);
                        }
                        if (seat5.equals("0")) {
                            if (!TextUtils.isEmpty(headUrl5)) {
                                Glide.with(this).load(headUrl5)
                                        .into(ivRoomHead5);
                            } else {
                                Glide.with(this)
                                        .load(R.drawable.icon_room_lock_micro)
                                        .into(ivRoomHead5);
                            }
                        } else {
                            if (!TextUtils.isEmpty(headUrl5)) {
                                Glide.with(this).load(headUrl5)
                                        .into(ivRoomHead5);
                            } else {
                                Glide.with(this).load(R.drawable.icon_room_def)
                                        .into(ivRoomHead5);
                            }
                        }
                        break;
                    case 6:
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili6.setVisibility(View.VISIBLE);
                            tvMeili6.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili6.setVisibility(View.GONE);
                        }
                        /*头像*/
                        String headUrl6 = CommonUtil.imageHttp(bean.getImg(), "");
                        if (!StringUtils.isEmpty(headUrl6)) {
                            Glide.with(this).load(headUrl6).into(ivRoomHead6);
                        } else {
                            Glide.with(this).load(R.drawable.icon_room_def).into(ivRoomHead6);
                        }
                        String mike6 = bean.getMike();
                        String seat6 = bean.getSeat();
                        String name6 = bean.getName();
                        if (!StringUtils.isEmpty(name6)) {
                            tvLabelUserName6.setVisibility(View.GONE);
                            tvSmallUserName6.setText(name6);
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice6.setVisibility(View.VISIBLE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice6.getBackground();
                                animationDrawable.start();
                            } else {
                                ivVoice6.setVisibility(View.GONE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice6.getBackground();
                                animationDrawable.stop();
                            }

                        } else {
                            tvLabelUserName6.setVisibility(View.VISIBLE);
                            tvSmallUserName6.setText("号");
                            ivVoice6.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice6.getBackground();
                            animationDrawable.stop();
                        }
                        if (mike6.equals("0")) {
                            ivjinMai6.setVisibility(View.VISIBLE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), true);
                            ivVoice6.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice6.getBackground();
                            animationDrawable.stop();
                        } else {
                            ivjinMai6.setVisibility(View.GONE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), false);
                        }
                        if (seat6.equals("0")) {
                            if (!TextUtils.isEmpty(headUrl6)) {
                                Glide.with(this).load(headUrl6)
                                        .into(ivRoomHead6);
                            } else {
                                Glide.with(this)
                                        .load(R.drawable.icon_room_lock_micro)
                                        .into(ivRoomHead6);
                            }
                        } else {

                            if (!TextUtils.isEmpty(headUrl6)) {
                                Glide.with(this).load(headUrl6)
                                        .into(ivRoomHead6);
                            } else {
                                Glide.with(this).load(R.drawable.icon_room_def)
                                        .into(ivRoomHead6);
                            }

                        }
                        break;
                    case 7:
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili7.setVisibility(View.VISIBLE);
                            tvMeili7.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili7.setVisibility(View.GONE);
                        }
                        // This writes slot 7's charm text again outside the visibility check, so
                        // the text refreshes even while the badge is hidden.
                        tvMeili7.setText("" + bean.getCharm());
                        String headUrl7 = CommonUtil.imageHttp(bean.getImg(), "");
                        /*头像*/
                        if (!StringUtils.isEmpty(headUrl7)) {
                            Glide.with(this).load(headUrl7).into(ivRoomHead7);
                        } else {
                            Glide.with(this).load(R.drawable.icon_room_def).into(ivRoomHead7);
                        }
                        String mike7 = bean.getMike();
                        String seat7 = bean.getSeat();
                        String name7 = bean.getName();
                        if (!StringUtils.isEmpty(name7)) {
                            tvSmallUserName7.setText(name7);
                            tvLabelUserName7.setVisibility(View.GONE);
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice7.setVisibility(View.VISIBLE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice7.getBackground();
                                animationDrawable.start();
                            } else {
                                ivVoice7.setVisibility(View.GONE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice7.getBackground();
                                animationDrawable.stop();
                            }
                        } else {
                            tvLabelUserName7.setVisibility(View.VISIBLE);
                            tvSmallUserName7.setText("号");
                            ivVoice7.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice7.getBackground();
                            animationDrawable.stop();
                        }
                        if (mike7.equals("0")) {
                            ivjinMai7.setVisibility(View.VISIBLE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), true);
                            ivVoice7.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice7.getBackground();
                            animationDrawable.stop();
                        } else {
                            ivjinMai7.setVisibility(View.GONE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), false);
                        }
                        if (seat7.equals("0")) {
                            if (!TextUtils.isEmpty(headUrl7)) {
                                Glide.with(this).load(headUrl7)
                                        .into(ivRoomHead7);
                            } else {
                                Glide.with(this)
                                        .load(R.drawable.icon_room_lock_micro)
                                        .into(ivRoomHead7);
                            }
                        } else {
                            if (!TextUtils.isEmpty(headUrl7)) {
                                Glide.with(this).load(headUrl7)
                                        .into(ivRoomHead7);
                            } else {
                                Glide.with(this).load(R.drawable.icon_room_def)
                                        .into(ivRoomHead7);
                            }
                        }
                        break;
                    case 8:
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili8.setVisibility(View.VISIBLE);
                            tvMeili8.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili8.setVisibility(View.GONE);
                        }
                        /*头像*/
                        String headUrl8 = CommonUtil.imageHttp(bean.getImg(), "");
                        if (!StringUtils.isEmpty(headUrl8)) {
                            Glide.with(this).load(headUrl8).into(ivRoomHead8);
                        } else {
                            // Slot 8 uses the sofa image, not the default avatar, as its empty
                            // placeholder. This is repeated in the unlocked branch below so the
                            // final image matches.
                            Glide.with(this).load(R.drawable.iv_shafa).into(ivRoomHead8);
                        }
                        String mike8 = bean.getMike();
                        String seat8 = bean.getSeat();
                        String name8 = bean.getName();
                        if (!StringUtils.isEmpty(name8)) {
                            tvLabelUserName8.setVisibility(View.GONE);
                            // The colour is set in both branches because this view alternates
                            // between a name in white and the sofa text in its own colour. Setting
                            // it in one branch only would carry the previous colour over.
                            tvSmallUserName8.setTextColor(getResources().getColor(R.color.white));
                            tvSmallUserName8.setText(name8);
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice8.setVisibility(View.VISIBLE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice8.getBackground();
                                animationDrawable.start();
                            } else {
                                ivVoice8.setVisibility(View.GONE);
                                AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice8.getBackground();
                                animationDrawable.stop();
                            }

                        } else {
                            // Slot 8's seat-number label stays hidden even when empty, because the
                            // sofa text takes its place.
                            tvLabelUserName8.setVisibility(View.GONE);
                            tvSmallUserName8.setTextColor(getResources().getColor(R.color.tv_shafa));
                            tvSmallUserName8.setText(R.string.tv_shafa);
                            ivVoice8.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice8.getBackground();
                            animationDrawable.stop();
                        }
                        if (mike8.equals("0")) {
                            ivjinMai8.setVisibility(View.VISIBLE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), true);
                            ivVoice8.setVisibility(View.GONE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice8.getBackground();
                            animationDrawable.stop();
                        } else {
                            ivjinMai8.setVisibility(View.GONE);
                            mTRTCCloud.muteRemoteAudio(bean.getUid(), false);
                        }
                        if (seat8.equals("0")) {
                            if (!TextUtils.isEmpty(headUrl8)) {
                                Glide.with(this).load(headUrl8)
                                        .into(ivRoomHead8);
                            } else {
                                // A locked slot 8 with no avatar shows the lock icon rather than
                                // the sofa image.
                                Glide.with(this)
                                        .load(R.drawable.icon_room_lock_micro)
                                        .into(ivRoomHead8);
                            }
                        } else {

                            if (!TextUtils.isEmpty(headUrl8)) {
                                Glide.with(this).load(headUrl8)
                                        .into(ivRoomHead8);
                            } else {
                                Glide.with(this).load(R.drawable.iv_shafa)
                                        .into(ivRoomHead8);
                            }

                        }
                        break;
                }
            }
        }
    }


}
