package com.alrolio.sound.activity;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import com.blankj.utilcode.util.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.sound.bean.CustomSendFaceGifBean;
import com.alrolio.sound.wheel.WheelView;

/**
 * Hosts nine display slots: 0 for the room head and 1 to 8 for the mai positions. Each slot has
 * its own SVGA view, roll frame, face image and wheel, and all of them are chosen by the same
 * index.
 */
public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener {

    /**
     * The numeric suffix of each bound view is its slot index. glideFaceGif picks views by that
     * suffix, so slot n must bind the nth view of every group.
     */
    @Bind(R.id.room_head_mai_svg1)
    SVGAImageView svgImage1;
    @Bind(R.id.room_head_mai_svg2)
    SVGAImageView svgImage2;
    @Bind(R.id.room_head_mai_svg3)
    SVGAImageView svgImage3;
    @Bind(R.id.room_head_mai_svg4)
    SVGAImageView svgImage4;
    @Bind(R.id.room_head_mai_svg5)
    SVGAImageView svgImage5;
    @Bind(R.id.room_head_mai_svg6)
    SVGAImageView svgImage6;
    @Bind(R.id.room_head_mai_svg7)
    SVGAImageView svgImage7;
    @Bind(R.id.room_head_mai_svg8)
    SVGAImageView svgImage8;
    /**
     * Slot 0 binds the room_head views, not a room_head_mai one as slots 1 to 8 do.
     */
    @Bind(R.id.room_head_svg_iv)
    SVGAImageView svgImage0;

    /**
     * Indexed by randomPos when faceGiftType is 100, so randomPos must be 0 to 2 when the delayed
     * result is built.
     */
    static final String[] strCais = new String[]{"布", "剪刀", "石头"};
    /**
     * Indexed by randomPos when faceGiftType is 101. It has six entries, so randomPos must be 0 to
     * 5; for example, 3 selects the fourth entry.
     */
    static final String[] strShaiZis = new String[]{"一点", "二点", "三点", "四点", "五点", "六点"};
    /**
     * Indexed by rollCurrentItem when faceGiftType is 102. It has nine entries, so rollCurrentItem
     * must be 0 to 8.
     */
    static final String[] strQians = new String[]{"一点", "二点", "三点", "四点", "五点", "六点", "七点", "八点", "九点"};

    @Bind(R.id.roll_fl0)
    FrameLayout flRoll0;
    @Bind(R.id.roll_fl1)
    FrameLayout flRoll1;
    @Bind(R.id.roll_fl2)
    FrameLayout flRoll2;
    @Bind(R.id.roll_fl3)
    FrameLayout flRoll3;
    @Bind(R.id.roll_fl4)
    FrameLayout flRoll4;
    @Bind(R.id.roll_fl5)
    FrameLayout flRoll5;
    @Bind(R.id.roll_fl6)
    FrameLayout flRoll6;
    @Bind(R.id.roll_fl7)
    FrameLayout flRoll7;
    @Bind(R.id.roll_fl8)
    FrameLayout flRoll8;
    @Bind(R.id.room_head_face_iv)
    ImageView ivFace0;
    @Bind(R.id.room_head_mai_face1)
    ImageView ivFace1;
    @Bind(R.id.room_head_mai_face2)
    ImageView ivFace2;
    @Bind(R.id.room_head_mai_face3)
    ImageView ivFace3;
    @Bind(R.id.room_head_mai_face4)
    ImageView ivFace4;
    @Bind(R.id.room_head_mai_face5)
    ImageView ivFace5;
    @Bind(R.id.room_head_mai_face6)
    ImageView ivFace6;
    @Bind(R.id.room_head_mai_face7)
    ImageView ivFace7;
    @Bind(R.id.room_head_mai_face8)
    ImageView ivFace8;
    @Bind(R.id.roll_wheel_view0)
    WheelView wv0;
    @Bind(R.id.roll_wheel_view1)
    WheelView wv1;
    @Bind(R.id.roll_wheel_view2)
    WheelView wv2;
    @Bind(R.id.roll_wheel_view3)
    WheelView wv3;
    @Bind(R.id.roll_wheel_view4)
    WheelView wv4;
    @Bind(R.id.roll_wheel_view5)
    WheelView wv5;
    @Bind(R.id.roll_wheel_view6)
    WheelView wv6;
    @Bind(R.id.roll_wheel_view7)
    WheelView wv7;
    @Bind(R.id.roll_wheel_view8)
    WheelView wv8;

    /**
     * Starts at -1, which is outside every result table. It is copied into the outgoing message as
     * it stands, even when faceGiftType is 0.
     */
    int randomPos = -1;//表情礼物区随机投掷结果
    /**
     * Read only inside the delayed runnable, so its value 2.5 seconds after the call counts, not
     * its value when glideFaceGif runs.
     */
    int rollCurrentItem;

    /**
     * glideFaceGif only reads this flag. While it is false the call returns before any view
     * changes or any message is sent, so other code has to set it back to true.
     */
    boolean haveGiftPlayEnd = true;
    /**
     * 0 sends message type 7 at once. 100, 101 and 102 choose the result table for the delayed
     * line. Any other non-zero value still takes the delayed path but leaves the content null.
     */
    int faceGiftType = 0;//礼物是表情

    /**
     * Compared with toUserId to decide whether this client builds and sends the message.
     */
    String myselfId;
    String sendUserName;
    /**
     * Must be non-null whenever toUserId matches myselfId, because its id, name and level fill the
     * outgoing bean.
     */
    private LoginBean.ObjBean myUserInfo;


    /**
     * Plays a face or game animation on slot viewPos and sends it as a custom message when
     * toUserId equals myselfId. viewPos 0 to 8 picks the slot; any other value changes no view but
     * can still send. liwuType 1 takes faceType 1 to 15 and liwuType 2 takes 1 to 6. Anything else
     * leaves the slot visible with a cleared background and no animation. random goes only to the
     * animation calls, and the message carries randomPos instead. toUserId must not be null.
     */
    public void glideFaceGif(int viewPos, int liwuType, int faceType, String toUserId, int random) {
        // A one-element array so the anonymous Runnable below can assign the result. A captured
        // local must be effectively final and cannot be reassigned.
        String[] strChu = new String[]{null};
        // Checked before any view is touched, so a blocked call shows only the toast and sends
        // nothing.
        if (!haveGiftPlayEnd) {
            ToastUtils.showShort("请稍后发送");
            return;
        }
        //表情
        if (viewPos == 0) {
            // Resource id 0 removes the background, so an earlier face does not stay behind the
            // new one. Every slot repeats this step.
            ivFace0.setBackgroundResource(0);
            ivFace0.setVisibility(View.VISIBLE);
            // liwuType 1 maps faceType n straight to drawable facen, for n from 1 to 15.
            if (liwuType == 1) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face1, ivFace0, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face2, ivFace0, this);
                        break;
                    case 3:
                        setGifUseGild(R.drawable.face3, ivFace0, this);
                        break;
                    case 4:
                        setGifUseGild(R.drawable.face4, ivFace0, this);
                        break;
                    case 5:
                        setGifUseGild(R.drawable.face5, ivFace0, this);
                        break;
                    case 6:
                        setGifUseGild(R.drawable.face6, ivFace0, this);
                        break;
                    case 7:
                        setGifUseGild(R.drawable.face7, ivFace0, this);
                        break;
                    case 8:
                        setGifUseGild(R.drawable.face8, ivFace0, this);
                        break;
                    case 9:
                        setGifUseGild(R.drawable.face9, ivFace0, this);
                        break;
                    case 10:
                        setGifUseGild(R.drawable.face10, ivFace0, this);
                        break;
                    case 11:
                        setGifUseGild(R.drawable.face11, ivFace0, this);
                        break;
                    case 12:
                        setGifUseGild(R.drawable.face12, ivFace0, this);
                        break;
                    case 13:
                        setGifUseGild(R.drawable.face13, ivFace0, this);
                        break;
                    case 14:
                        setGifUseGild(R.drawable.face14, ivFace0, this);
                        break;
                    case 15:
                        setGifUseGild(R.drawable.face15, ivFace0, this);
                        break;
                }
            } else if (liwuType == 2) {
                // In liwuType 2, cases 1 and 2 continue the plain faces as face16 and face17.
                // Cases 3 to 6 take random or a separate view.
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace0, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace0, this);
                        break;
                    case 3://猜拳
                        // The overload with faceType and random is used where the shown frame
                        // depends on the throw. Plain faces use the three-argument form.
                        setGifUseGild(R.drawable.face_caiquan, ivFace0, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace0, this, faceType, random);
                        break;
                    case 5:
                        // The slot index goes along with the view. The SVGA view is separate from
                        // ivFace0, even though ivFace0 was just made visible.
                        setGifSvg(svgImage0, faceType, 0);
                        break;
                    case 6://转盘
                        // The wheel is driven by random here, while the delayed text for
                        // faceGiftType 102 is taken from rollCurrentItem.
                        setRollAward(flRoll0, wv0, random);
                        break;
                }
            }
        }
        // Slots 1 to 8 repeat the slot-0 logic with their own views, so a change to one block has
        // to be copied to all nine. The ifs are not chained, but viewPos matches at most one.
        if (viewPos == 1) {
            ivFace1.setBackgroundResource(0);
            ivFace1.setVisibility(View.VISIBLE);
            if (liwuType == 1) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face1, ivFace1, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face2, ivFace1, this);
                        break;
                    case 3:
                        setGifUseGild(R.drawable.face3, ivFace1, this);
                        break;
                    case 4:
                        setGifUseGild(R.drawable.face4, ivFace1, this);
                        break;
                    case 5:
                        setGifUseGild(R.drawable.face5, ivFace1, this);
                        break;
                    case 6:
                        setGifUseGild(R.drawable.face6, ivFace1, this);
                        break;
                    case 7:
                        setGifUseGild(R.drawable.face7, ivFace1, this);
                        break;
                    case 8:
                        setGifUseGild(R.drawable.face8, ivFace1, this);
                        break;
                    case 9:
                        setGifUseGild(R.drawable.face9, ivFace1, this);
                        break;
                    case 10:
                        setGifUseGild(R.drawable.face10, ivFace1, this);
                        break;
                    case 11:
                        setGifUseGild(R.drawable.face11, ivFace1, this);
                        break;
                    case 12:
                        setGifUseGild(R.drawable.face12, ivFace1, this);
                        break;
                    case 13:
                        setGifUseGild(R.drawable.face13, ivFace1, this);
                        break;
                    case 14:
                        setGifUseGild(R.drawable.face14, ivFace1, this);
                        break;
                    case 15:
                        setGifUseGild(R.drawable.face15, ivFace1, this);
                        break;
                }
            } else if (liwuType == 2) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace1, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace1, this);
                        break;
                    case 3://猜拳
                        setGifUseGild(R.drawable.face_caiquan, ivFace1, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace1, this, faceType, random);
                        break;
                    case 5:
                        setGifSvg(svgImage1, faceType, 1);
                        break;
                    case 6://转盘
                        setRollAward(flRoll1, wv1, random);
                        break;
                }
            }
        }
        if (viewPos == 2) {
            ivFace2.setBackgroundResource(0);
            ivFace2.setVisibility(View.VISIBLE);
            if (liwuType == 1) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face1, ivFace2, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face2, ivFace2, this);
                        break;
                    case 3:
                        setGifUseGild(R.drawable.face3, ivFace2, this);
                        break;
                    case 4:
                        setGifUseGild(R.drawable.face4, ivFace2, this);
                        break;
                    case 5:
                        setGifUseGild(R.drawable.face5, ivFace2, this);
                        break;
                    case 6:
                        setGifUseGild(R.drawable.face6, ivFace2, this);
                        break;
                    case 7:
                        setGifUseGild(R.drawable.face7, ivFace2, this);
                        break;
                    case 8:
                        setGifUseGild(R.drawable.face8, ivFace2, this);
                        break;
                    case 9:
                        setGifUseGild(R.drawable.face9, ivFace2, this);
                        break;
                    case 10:
                        setGifUseGild(R.drawable.face10, ivFace2, this);
                        break;
                    case 11:
                        setGifUseGild(R.drawable.face11, ivFace2, this);
                        break;
                    case 12:
                        setGifUseGild(R.drawable.face12, ivFace2, this);
                        break;
                    case 13:
                        setGifUseGild(R.drawable.face13, ivFace2, this);
                        break;
                    case 14:
                        setGifUseGild(R.drawable.face14, ivFace2, this);
                        break;
                    case 15:
                        setGifUseGild(R.drawable.face15, ivFace2, this);
                        break;
                }
            } else if (liwuType == 2) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace2, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace2, this);
                        break;
                    case 3://猜拳
                        setGifUseGild(R.drawable.face_caiquan, ivFace2, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace2, this, faceType, random);
                        break;
                    case 5:
                        setGifSvg(svgImage2, faceType, 2);
                        break;
                    case 6://转盘
                        setRollAward(flRoll2, wv2, random);
                        break;
                }
            }
        }
        if (viewPos == 3) {
            ivFace3.setBackgroundResource(0);
            ivFace3.setVisibility(View.VISIBLE);
            if (liwuType == 1) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face1, ivFace3, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face2, ivFace3, this);
                        break;
                    case 3:
                        setGifUseGild(R.drawable.face3, ivFace3, this);
                        break;
                    case 4:
                        setGifUseGild(R.drawable.face4, ivFace3, this);
                        break;
                    case 5:
                        setGifUseGild(R.drawable.face5, ivFace3, this);
                        break;
                    case 6:
                        setGifUseGild(R.drawable.face6, ivFace3, this);
                        break;
                    case 7:
                        setGifUseGild(R.drawable.face7, ivFace3, this);
                        break;
                    case 8:
                        setGifUseGild(R.drawable.face8, ivFace3, this);
                        break;
                    case 9:
                        setGifUseGild(R.drawable.face9, ivFace3, this);
                        break;
                    case 10:
                        setGifUseGild(R.drawable.face10, ivFace3, this);
                        break;
                    case 11:
                        setGifUseGild(R.drawable.face11, ivFace3, this);
                        break;
                    case 12:
                        setGifUseGild(R.drawable.face12, ivFace3, this);
                        break;
                    case 13:
                        setGifUseGild(R.drawable.face13, ivFace3, this);
                        break;
                    case 14:
                        setGifUseGild(R.drawable.face14, ivFace3, this);
                        break;
                    case 15:
                        setGifUseGild(R.drawable.face15, ivFace3, this);
                        break;
                }
            } else if (liwuType == 2) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace3, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace3, this);
                        break;
                    case 3://猜拳
                        setGifUseGild(R.drawable.face_caiquan, ivFace3, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace3, this, faceType, random);
                        break;
                    case 5:
                        setGifSvg(svgImage3, faceType, 3);
                        break;
                    case 6://转盘
                        setRollAward(flRoll3, wv3, random);
                        break;
                }
            }
        }
        if (viewPos == 4) {
            ivFace4.setBackgroundResource(0);
            ivFace4.setVisibility(View.VISIBLE);
            if (liwuType == 1) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face1, ivFace4, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face2, ivFace4, this);
                        break;
                    case 3:
                        setGifUseGild(R.drawable.face3, ivFace4, this);
                        break;
                    case 4:
                        setGifUseGild(R.drawable.face4, ivFace4, this);
                        break;
                    case 5:
                        setGifUseGild(R.drawable.face5, ivFace4, this);
                        break;
                    case 6:
                        setGifUseGild(R.drawable.face6, ivFace4, this);
                        break;
                    case 7:
                        setGifUseGild(R.drawable.face7, ivFace4, this);
                        break;
                    case 8:
                        setGifUseGild(R.drawable.face8, ivFace4, this);
                        break;
                    case 9:
                        setGifUseGild(R.drawable.face9, ivFace4, this);
                        break;
                    case 10:
                        setGifUseGild(R.drawable.face10, ivFace4, this);
                        break;
                    case 11:
                        setGifUseGild(R.drawable.face11, ivFace4, this);
                        break;
                    case 12:
                        setGifUseGild(R.drawable.face12, ivFace4, this);
                        break;
                    case 13:
                        setGifUseGild(R.drawable.face13, ivFace4, this);
                        break;
                    case 14:
                        setGifUseGild(R.drawable.face14, ivFace4, this);
                        break;
                    case 15:
                        setGifUseGild(R.drawable.face15, ivFace4, this);
                        break;
                }
            } else if (liwuType == 2) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace4, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace4, this);
                        break;
                    case 3://猜拳
                        setGifUseGild(R.drawable.face_caiquan, ivFace4, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace4, this, faceType, random);
                        break;
                    case 5:
                        setGifSvg(svgImage4, faceType, 4);
                        break;
                    case 6://转盘
                        setRollAward(flRoll4, wv4, random);
                        break;
                }
            }
        }
        if (viewPos == 5) {
            ivFace5.setBackgroundResource(0);
            ivFace5.setVisibility(View.VISIBLE);
            if (liwuType == 1) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face1, ivFace5, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face2, ivFace5, this);
                        break;
                    case 3:
                        setGifUseGild(R.drawable.face3, ivFace5, this);
                        break;
                    case 4:
                        setGifUseGild(R.drawable.face4, ivFace5, this);
                        break;
                    case 5:
                        setGifUseGild(R.drawable.face5, ivFace5, this);
                        break;
                    case 6:
                        setGifUseGild(R.drawable.face6, ivFace5, this);
                        break;
                    case 7:
                        setGifUseGild(R.drawable.face7, ivFace5, this);
                        break;
                    case 8:
                        setGifUseGild(R.drawable.face8, ivFace5, this);
                        break;
                    case 9:
                        setGifUseGild(R.drawable.face9, ivFace5, this);
                        break;
                    case 10:
                        setGifUseGild(R.drawable.face10, ivFace5, this);
                        break;
                    case 11:
                        setGifUseGild(R.drawable.face11, ivFace5, this);
                        break;
                    case 12:
                        setGifUseGild(R.drawable.face12, ivFace5, this);
                        break;
                    case 13:
                        setGifUseGild(R.drawable.face13, ivFace5, this);
                        break;
                    case 14:
                        setGifUseGild(R.drawable.face14, ivFace5, this);
                        break;
                    case 15:
                        setGifUseGild(R.drawable.face15, ivFace5, this);
                        break;
                }
            } else if (liwuType == 2) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace5, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace5, this);
                        break;
                    case 3://猜拳
                        setGifUseGild(R.drawable.face_caiquan, ivFace5, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace5, this, faceType, random);
                        break;
                    case 5:
                        setGifSvg(svgImage5, faceType, 5);
                        break;
                    case 6://转盘
                        setRollAward(flRoll5, wv5, random);
                        break;
                }
            }
        }
        if (viewPos == 6) {
            ivFace6.setBackgroundResource(0);
            ivFace6.setVisibility(View.VISIBLE);
            if (liwuType == 1) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face1, ivFace6, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face2, ivFace6, this);
                        break;
                    case 3:
                        setGifUseGild(R.drawable.face3, ivFace6, this);
                        break;
                    case 4:
                        setGifUseGild(R.drawable.face4, ivFace6, this);
                        break;
                    case 5:
                        setGifUseGild(R.drawable.face5, ivFace6, this);
                        break;
                    case 6:
                        setGifUseGild(R.drawable.face6, ivFace6, this);
                        break;
                    case 7:
                        setGifUseGild(R.drawable.face7, ivFace6, this);
                        break;
                    case 8:
                        setGifUseGild(R.drawable.face8, ivFace6, this);
                        break;
                    case 9:
                        setGifUseGild(R.drawable.face9, ivFace6, this);
                        break;
                    case 10:
                        setGifUseGild(R.drawable.face10, ivFace6, this);
                        break;
                    case 11:
                        setGifUseGild(R.drawable.face11, ivFace6, this);
                        break;
                    case 12:
                        setGifUseGild(R.drawable.face12, ivFace6, this);
                        break;
                    case 13:
                        setGifUseGild(R.drawable.face13, ivFace6, this);
                        break;
                    case 14:
                        setGifUseGild(R.drawable.face14, ivFace6, this);
                        break;
                    case 15:
                        setGifUseGild(R.drawable.face15, ivFace6, this);
                        break;
                }
            } else if (liwuType == 2) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace6, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace6, this);
                        break;
                    case 3://猜拳
                        setGifUseGild(R.drawable.face_caiquan, ivFace6, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace6, this, faceType, random);
                        break;
                    case 5:
                        setGifSvg(svgImage6, faceType, 6);
                        break;
                    case 6://转盘
                        setRollAward(flRoll6, wv6, random);
                        break;
                }
            }
        }
        if (viewPos == 7) {
            ivFace7.setBackgroundResource(0);
            ivFace7.setVisibility(View.VISIBLE);
            if (liwuType == 1) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face1, ivFace7, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face2, ivFace7, this);
                        break;
                    case 3:
                        setGifUseGild(R.drawable.face3, ivFace7, this);
                        break;
                    case 4:
                        setGifUseGild(R.drawable.face4, ivFace7, this);
                        break;
                    case 5:
                        setGifUseGild(R.drawable.face5, ivFace7, this);
                        break;
                    case 6:
                        setGifUseGild(R.drawable.face6, ivFace7, this);
                        break;
                    case 7:
                        setGifUseGild(R.drawable.face7, ivFace7, this);
                        break;
                    case 8:
                        setGifUseGild(R.drawable.face8, ivFace7, this);
                        break;
                    case 9:
                        setGifUseGild(R.drawable.face9, ivFace7, this);
                        break;
                    case 10:
                        setGifUseGild(R.drawable.face10, ivFace7, this);
                        break;
                    case 11:
                        setGifUseGild(R.drawable.face11, ivFace7, this);
                        break;
                    case 12:
                        setGifUseGild(R.drawable.face12, ivFace7, this);
                        break;
                    case 13:
                        setGifUseGild(R.drawable.face13, ivFace7, this);
                        break;
                    case 14:
                        setGifUseGild(R.drawable.face14, ivFace7, this);
                        break;
                    case 15:
                        setGifUseGild(R.drawable.face15, ivFace7, this);
                        break;
                }
            } else if (liwuType == 2) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace7, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace7, this);
                        break;
                    case 3://猜拳
                        setGifUseGild(R.drawable.face_caiquan, ivFace7, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace7, this, faceType, random);
                        break;
                    case 5:
                        setGifSvg(svgImage7, faceType, 7);
                        break;
                    case 6://转盘
                        setRollAward(flRoll7, wv7, random);
                        break;
                }
            }
        }
        if (viewPos == 8) {
            ivFace8.setBackgroundResource(0);
            ivFace8.setVisibility(View.VISIBLE);
            if (liwuType == 1) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face1, ivFace8, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face2, ivFace8, this);
                        break;
                    case 3:
                        setGifUseGild(R.drawable.face3, ivFace8, this);
                        break;
                    case 4:
                        setGifUseGild(R.drawable.face4, ivFace8, this);
                        break;
                    case 5:
                        setGifUseGild(R.drawable.face5, ivFace8, this);
                        break;
                    case 6:
                        setGifUseGild(R.drawable.face6, ivFace8, this);
                        break;
                    case 7:
                        setGifUseGild(R.drawable.face7, ivFace8, this);
                        break;
                    case 8:
                        setGifUseGild(R.drawable.face8, ivFace8, this);
                        break;
                    case 9:
                        setGifUseGild(R.drawable.face9, ivFace8, this);
                        break;
                    case 10:
                        setGifUseGild(R.drawable.face10, ivFace8, this);
                        break;
                    case 11:
                        setGifUseGild(R.drawable.face11, ivFace8, this);
                        break;
                    case 12:
                        setGifUseGild(R.drawable.face12, ivFace8, this);
                        break;
                    case 13:
                        setGifUseGild(R.drawable.face13, ivFace8, this);
                        break;
                    case 14:
                        setGifUseGild(R.drawable.face14, ivFace8, this);
                        break;
                    case 15:
                        setGifUseGild(R.drawable.face15, ivFace8, this);
                        break;
                }
            } else if (liwuType == 2) {
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace8, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace8, this);
                        break;
                    case 3://猜拳
                        setGifUseGild(R.drawable.face_caiquan, ivFace8, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace8, this, faceType, random);
                        break;
                    case 5:
                        setGifSvg(svgImage8, faceType, 8);
                        break;
                    case 6://转盘
                        setRollAward(flRoll8, wv8, random);
                        break;
                }
            }
        }

        // Runs after the animation branch. toUserId.equals throws if toUserId is null, while a
        // null myselfId only makes the test false.
        if (toUserId.equals(myselfId)) {
            CustomSendFaceGifBean bean = new CustomSendFaceGifBean();
            // Dereferences myUserInfo, so it has to be set before any call that reaches here.
            bean.setUid(myUserInfo.getId());
            bean.setViewPos(viewPos);
            bean.setType(liwuType);
            bean.setPos(faceType);
            bean.setFaceType(faceGiftType);
            // Uses the field randomPos, not the random argument, so receivers get whatever
            // randomPos holds at this moment.
            bean.setRandom(randomPos);
            bean.setName(myUserInfo.getName());
            bean.setNameTo(sendUserName);
            bean.level = myUserInfo.getLevel();
            // Plain faces (type 0) go out at once as message type 7, with no local result line.
            if (faceGiftType == 0) {
                sendCustomMessage(7, bean.toString());
            } else {
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, normally the main thread. faceGiftType, randomPos and
                // rollCurrentItem are read when the runnable fires, not when it is posted.
                new Handler().postDelayed(new Runnable() {  // 2.5秒之后在消息列表显示结果
                    @Override
                    public void run() {
                        // An index outside the chosen table throws here, inside the posted
                        // runnable, 2.5 seconds after the call rather than during it.
                        if (faceGiftType == 100) {
                            strChu[0] = strCais[randomPos];
                        } else if (faceGiftType == 101) {
                            strChu[0] = strShaiZis[randomPos];
                        } else if (faceGiftType == 102) {
                            strChu[0] = strQians[rollCurrentItem];
                        }

                        // This result line is built only on the sending client. What goes out is
                        // message type 9 below.
                        LiWuBean.DataBean custom = new LiWuBean.DataBean();
                        custom.setName(bean.getName());
                        custom.setContent(strChu[0]);
                        // The name-to field carries the gift type as text: for example, 101
                        // becomes "101", not a user name.
                        custom.setNameTo("" + faceGiftType);
                        custom.setUid(bean.getUid());
                        addMessageItem(custom.getUid(), custom.getName(), custom.getNameTo(), "TYPE_SEND_FACE_GIF", custom);

                    }
                }, 2500);
                // Sent right after posting, so the message leaves about 2.5 seconds before the
                // local result line appears.
                sendCustomMessage(9, bean.toString());
            }
        }
    }

}
