/*
 * Runs one voice chat room. It joins the room over TRTC, draws nine seat slots from a server seat
 * list, and trades numbered custom commands with the other members for gifts, chat, face
 * animations, seat, admin and setting changes. initView reads the intent and sets the TRTC
 * listener; a create or join HTTP call then fills seatBeanDetails and calls enterRoom, and
 * onEnterRoom fetches the seat list again. Each seat-changing request replaces seatBeanDetails
 * with the server's list, redraws through setRoomSeatState, and sends a command whose receivers
 * refetch. Face animations follow a timeline of mHandler messages 10001 to 10004, and gift SVGA
 * animations play one at a time from svgaList.
 */
package com.alrolio.sound.activity;

import android.animation.AnimatorSet;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.TextMsgInputDialog;
import com.alrolio.mo.activity.live.gift.RewardLayout;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.view.popup.LiveReportPopupWindow;
import com.alrolio.sound.bean.IMCustomNoticeBean;
import com.alrolio.sound.bean.LivingChatMsg;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.bean.RoomOnlineBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.bean.SoundChatMessageAdapter;
import com.alrolio.sound.view.MyGiftBottomDialog;
import com.alrolio.sound.view.SmashGodenDetailsDialog;
import com.alrolio.sound.wheel.WheelView;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.trtc.TRTCCloudDef;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.gift.AnimUtils;
import com.alrolio.mo.activity.live.gift.NumAnim;
import com.alrolio.mo.activity.live.gift.SendGiftBean;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.GlideImageLoader2;
import com.alrolio.sound.bean.CustomSendFaceGifBean;
import com.alrolio.sound.bean.RoomLiveBean;
import com.alrolio.sound.bean.SoundBoBean;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhangke.websocket.WebSocketHandler;
import java.text.SimpleDateFormat;
import okhttp3.Call;
import okhttp3.Response;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import android.support.v4.app.FragmentTransaction;
import butterknife.OnClick;
import com.alrolio.mo.bean.ChangeSeatVoiceBean;
import com.alrolio.sound.bean.CharmArrBean;
import com.alrolio.sound.myinterface.OnBottomFaceClickListener;
import com.alrolio.sound.view.RoomRankingBottomDialog;
import com.alrolio.sound.view.SoundFaceBottomDialog;
import android.view.Display;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.ParamsUtils;
import com.alrolio.sound.bean.DialogOnlineBean;
import com.alrolio.sound.bean.MyPackageSend;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.event.PackageEvent;
import com.alrolio.sound.myinterface.OnBottomClickListener;
import com.alrolio.sound.myinterface.OnBottomItemClickListener;
import com.alrolio.sound.myinterface.OnCenterAuthorClickListener;
import com.alrolio.sound.myinterface.OnCenterDownClickListener;
import com.alrolio.sound.myinterface.OnCenterOnlineClickListener;
import com.alrolio.sound.myinterface.OnGiftPackClick;
import com.alrolio.sound.myinterface.OnSendGiftHeadClickListener;
import com.alrolio.sound.view.AuthorCenterDialog;
import com.alrolio.sound.view.MoreSetBottomDialog;
import com.alrolio.sound.view.SoundBottomDialog;
import com.alrolio.sound.view.SoundOnlineCenterDialog;
import com.alrolio.sound.view.UserCutDownCenterDialog;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import com.alrolio.mo.activity.msg.TipOffsActivity;
import com.alrolio.sound.bean.CustomSetBean;
import com.alrolio.sound.event.SmashGoldenEvent;
import com.alrolio.sound.myinterface.OnSmashGoldClickListener;
import com.alrolio.sound.view.MessageBottomDialog;
import com.alrolio.sound.view.RoomSetBottomDialog;
import com.alrolio.sound.view.RoomSetUserBottomDialog;
import com.alrolio.sound.view.SmashGoldenDialogSelect;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.alrolio.mo.activity.ge.RechargeNewActivity;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.live.SvgaUtils;
import com.alrolio.sound.wheel.OnWheelScrollListener;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import org.jetbrains.annotations.NotNull;
import android.view.ViewGroup;
import android.widget.Toast;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.sound.wheel.AbstractWheelAdapter;
import java.lang.ref.WeakReference;

/**
 * Voice-room screen with nine seat slots. It keeps each slot's views, the remote mute state of
 * each seated uid, and the local mic state in step with seatBeanDetails.
 *
 * Hosts nine display slots: 0 for the room head and 1 to 8 for the mai positions. Each slot has
 * its own SVGA view, roll frame, face image and wheel, and all of them are chosen by the same
 * index.
 *
**********************************************************************************************************************************************************
 * 【声音直播】 在线人员活动
 *
 ***********************************************************************************************************************************************************
 */
public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener {

    public static final int RoomSuccess = 200;
    public static final int LaCode = 100;
    /**
     * mHandler handles this code by logging it and does nothing else with it.
     */
    private static final int Heartbeat = 909;
    /**
     * Equal to the scroll time, in milliseconds, that setRollAward passes as a literal to
     * WheelView.scroll when the slot wheel spins.
     */
    public static final int RollAwardTimes = 2000;
    /**
     * Equal to the delay, in milliseconds, after which setRollAward posts message 10004 to clear
     * the wheel. That leaves the stopped wheel in view for about 1100 ms after its 2000 ms scroll
     * ends.
     */
    public static final int RollAwardDelayTimes = 3100;
    /**
     * Equal to the literal 2000 ms that both setGifUseGild overloads wait before posting message
     * 10001, which hides the face images.
     */
    public static final int GifFaceTime = 2000;
    public static final int GifFaceSVGTime = 2000;
    /**
     * Delay between message 10001 drawing a guess or dice outcome and message 10002 hiding it.
     * Together with the 2000 ms face time before it, an outcome face holds its slot for about 4000
     * ms before glideFaceGif accepts another face.
     */
    public static final int GifFaceTimeResult = 2000;
    /**
     * These three values are the ones faceGiftType takes: 100 is set for faceType 3, 101 for
     * faceType 4 and 102 by setRollAward. The value picks which label array names the outcome in
     * the chat line, and it travels to other members in CustomSendFaceGifBean's faceType field.
     */
    public static final int TYPE_FACE_CAI = 100;//猜拳
    public static final int TYPE_FACE_SHAI = 101;//骰子
    public static final int TYPE_FACE_QIAN = 102;//签

    /**
     * Evaluates to 1000000. mHandler treats it as a message code that clears isPlay once no notice
     * is waiting in listBeans.
     */
    private static final int TYPE = 10 * 100 * 1000;
    private static final int TIMES = 5 * 1000;
    /**
     * Holds "0" or "1", the inverse of isOpenTx at the moment postSetScreenOrSpecial(1) runs; that
     * method sends it as the special parameter.
     */
    String specialState;
    public static final String TAG = "Han";
    /**
     * Local mic state that ivLocalMic shows. setRoomSeatState overwrites it from this user's
     * showanim value on every refresh, the mic button toggles it, and postDownSeat sends it as the
     * type parameter.
     */
    private boolean hasVioce = true;
    @Bind(R.id.sound_room_banner)
    Banner banner;
    @Bind(R.id.room_bottom_sound)
    ImageView ivRoomSound;
    @Bind(R.id.room_bottom_mic_iv)
    ImageView ivLocalMic;                    //本地麦
    @Bind(R.id.room_bg_iv)
    ImageView ivRoomBackground;

    @Bind(R.id.sound_live_id_tv)
    TextView tvRoomId;
    @Bind(R.id.sound_live_title_tv)
    TextView tvRoomName;

    @Bind(R.id.sound_live_chat_type)
    TextView tvRoomType;

    @Bind(R.id.sound_live_chat_type2)
    TextView tvRoomTypeDetails;

    @Bind(R.id.sound_live_user_name)
    TextView tvRoomUserName;

    @Bind(R.id.sound_live_online_num_tv)
    TextView tvRoomOnlineNum;                    //在线人数


    @Bind(R.id.sound_live_set_iv)
    ImageView ivRoomSet;
    @Bind(R.id.llgiftcontent)
    RewardLayout rewardLayout;

    @Bind(R.id.sound_live_suo_iv)
    ImageView ivRoomLock;

    /**
     * CUT_MIKE is the payload of command 4 after a mic ban. Receivers ignore that payload and only
     * refetch the seat list.
     */
    private static final String CUT_MIKE = "禁麦";
    private static final String DOWN_SEAT = "下麦";
    private static final String MOVE_SEAT = "上麦";
    private static final String CUT_SEAT = "禁座";
    private static final String SEND_TEXT = "发消息";
    private static final String SEND_FACE_GIF = "表情";
    private static final String SEND_GIFT = "送礼物";
    /**
     * These codes name the command ids that sendCustomMessage and onRecvCustomCmdMsg use as
     * literals: 1 take seat, 2 leave seat, 3 gift, 4 mic ban, 5 seat ban, 6 text, 7 plain face, 8
     * room switches, 9 face with an outcome, 11 backpack gift, 12 room entry, 13 voice change, 14
     * room setting change. Changing a value here does not change those literals.
     */
    private static final int TYPE_MOVE_SEAT_STATE = 0x01;
    private static final int TYPE_DOWN_SEAT_STATE = 0x02;
    private static final int TYPE_SEND_GIFT_STATE = 0x03;
    private static final int TYPE_CUT_MIKE = 0x04;
    private static final int TYPE_CUT_SEAT = 0x05;
    private static final int TYPE_SEND_TEXT_STATE = 0x06;
    private static final int TYPE_SEND_FACE_GIF = 0x07;
    private static final int TYPE_FACE_GIF_ANIM = 0x09;
    private static final int TYPE_SEND_SET = 0x08;
    private static final int TYPE_ENTER_ROOM = 12;
    private static final int TYPE_PACKAGE_GIFT = 11;
    private static final int TYPE_CHANG_VIOCE = 0x0D;
    private static final int TYPE_ROOM_SET = 14;
    @Bind(R.id.sound_live_rv)
    RecyclerView chatRecycleview;
    @Bind(R.id.notice_iv_new)
    ImageView notice_iv;
    @Bind(R.id.notice_tv_new)
    TextView notice_tv;
    @Bind(R.id.notice_iv2_new)
    ImageView notice_iv2;
    @Bind(R.id.full_notice_fl_new)
    ConstraintLayout vNotice;
    private LoginBean.ObjBean myUserInfo;

    /**
     * True only when this user's own seat entry has admin "1", or after command 18 names this
     * user. getSeatState lets the owner or an admin rebroadcast the room switches as command 8,
     * and showUserSet passes the flag to its dialog.
     */
    private boolean myAdmin;                    //我是否是管理员，上下麦，开闭麦的问题
    private boolean isJoinRoom = false;
    private SoundChatMessageAdapter mChatMsgAdapter;

    /**
     * Defaults to 20 and is replaced by the height of the first notch rectangle when the notch
     * callback in onCreate reports one.
     */
    private int notchHeight = 20;

    /**
     * 发言输入框
     */
    private TextMsgInputDialog mTextMsgInputDialog;


    /**
     * Read from the room_id extra, 0 when absent. The same number is the TRTC room id and the
     * roomid and live_id sent to the server.
     */
    int roomId;//房间号
    private String roomLab;
    private String zuan;                    //钻石数量
    String screenState;

    //腾讯云直播
    int sdkAppId;
    String userSig;
    String myselfId;

    //主播id
    String authorId;
    /**
     * Defaults to 20 for the owner and 21 for others when the role extra is absent. enterRoom
     * replaces mTRTCParams.role with TRTCRoleAnchor before entering, so whether this user is heard
     * is decided by muteLocalAudio in setRoomSeatState rather than by this value.
     */
    int role;                    // 主播 20 ; 观众 21
    /**
     * Starts as owner or not; commands 18 and 19 also set and clear it for the admin they name.
     * authorOrAudienceHeadClick uses it to pick the manager dialogs instead of the viewer actions.
     */
    boolean isAuthor;

    /**
     * Sent in the RoomExitEvent posted from onDestroy. The exit choices of both settings sheets
     * and the host-left branch of onUserExit set it.
     */
    boolean isAuthorExit;
    /**
     * Mirrors the last muteAllRemoteAudio call made by the speaker button.
     */
    boolean isMuteRoom;
    boolean isMuteMic;
    /**
     * Room switches, each false when its server value is 0 and true for any other value.
     * getSeatState sets them from the gethseat response and command 8 sets them from the owner's
     * broadcast. isOpenGp gates the chat input, isOpenTx gates gift banners and SVGA effects, and
     * isOpenHighQuality is passed on to the settings screen.
     */
    boolean isOpenGp;
    boolean isOpenHighQuality;
    boolean isOpenTx;


    /**
     * Drawable resource ids shown by the banner; initBanner adds one.
     */
    List<Integer> bannerPath = new ArrayList<>();
    /**
     * Current gift target. A null sendUserId lets showGiftDialog preselect the host for
     * non-owners; tapping any seat head overwrites both fields, an empty seat included, whose uid
     * is "0".
     */
    String sendUserName;
    String sendUserId;

    AnimatorSet mAnimator;

    /**
     * Room password from setRoomInfo. Empty or "0" hides the lock icon and any other value shows
     * it; the value is also handed to the settings screen.
     */
    String paw = "";
    /**
     * Kept current by setRoomSeatState from the host's seat entry and posted in RoomExitEvent when
     * the screen is destroyed.
     */
    String authorHeadImg = "";//主播头像
    String roomName;
    /**
     * TRTC app scene from the app_scene extra, TRTC_APP_SCENE_LIVE when absent; enterRoom passes
     * it to the SDK.
     */
    int mAppScene;
    /**
     * Item the slot wheel stopped on, written by the scroll listener in setRollAward. It indexes
     * strQians, which has nine entries to match the adapter's nine items.
     */
    int rollCurrentItem;
    //语音麦序
    @Bind(R.id.roll_fl1)
    FrameLayout flRoll1;
    @Bind(R.id.roll_fl2)
    FrameLayout flRoll2;
    @Bind(R.id.roll_fl3)
    FrameLayout flRoll3;
    @Bind(R.id.roll_fl4)
    FrameLayout flRoll4;

    @Bind(R.id.roll_fl0)
    FrameLayout flRoll0;
    @Bind(R.id.roll_fl5)
    FrameLayout flRoll5;
    @Bind(R.id.roll_fl6)
    FrameLayout flRoll6;
    @Bind(R.id.roll_fl7)
    FrameLayout flRoll7;
    @Bind(R.id.roll_fl8)
    FrameLayout flRoll8;

    @Bind(R.id.roll_wheel_view1)
    WheelView wv1;
    @Bind(R.id.roll_wheel_view2)
    WheelView wv2;
    @Bind(R.id.roll_wheel_view3)
    WheelView wv3;
    @Bind(R.id.roll_wheel_view4)
    WheelView wv4;

    @Bind(R.id.roll_wheel_view0)
    WheelView wv0;
    @Bind(R.id.roll_wheel_view5)
    WheelView wv5;
    @Bind(R.id.roll_wheel_view6)
    WheelView wv6;
    @Bind(R.id.roll_wheel_view7)
    WheelView wv7;
    @Bind(R.id.roll_wheel_view8)
    WheelView wv8;

    //房主
    @Bind(R.id.voice_anim0)
    ImageView ivVoice0;
    @Bind(R.id.sound_live_user_head_iv)
    RoundedImageView ivRoomUserHead0;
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


    @Bind(R.id.svga)
    SVGAImageView svga;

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

    @Bind(R.id.sound_room_pai)
    View vPai;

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
    @Bind(R.id.room_bottom_face_iv)
    ImageView ivFace;//表情动画

    @Bind(R.id.tv_meili0)
    TextView tvMeili0;
    @Bind(R.id.tv_meili1)
    TextView tvMeili1;
    @Bind(R.id.tv_meili2)
    TextView tvMeili2;
    @Bind(R.id.tv_meili3)
    TextView tvMeili3;
    @Bind(R.id.tv_meili4)
    TextView tvMeili4;

    @Bind(R.id.tv_meili5)
    TextView tvMeili5;
    @Bind(R.id.tv_meili6)
    TextView tvMeili6;
    @Bind(R.id.tv_meili7)
    TextView tvMeili7;
    @Bind(R.id.tv_meili8)
    TextView tvMeili8;

    @Bind(R.id.tv11)
    TextView tvSmallUserName1;
    @Bind(R.id.tv22)
    TextView tvSmallUserName2;
    @Bind(R.id.tv33)
    TextView tvSmallUserName3;
    @Bind(R.id.tv44)
    TextView tvSmallUserName4;

    @Bind(R.id.tv55)
    TextView tvSmallUserName5;
    @Bind(R.id.tv66)
    TextView tvSmallUserName6;
    @Bind(R.id.tv77)
    TextView tvSmallUserName7;
    @Bind(R.id.tv88)
    TextView tvSmallUserName8;

    @Bind(R.id.ll_meili0)
    LinearLayout llMeili0;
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

    @Bind(R.id.room_head_svg_iv)
    SVGAImageView svgImage0;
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
     * Seat slot in which glideFaceResult draws an outcome image. showFaceAnimator sets it to this
     * user's own slot and command 9 sets it to the sender's slot.
     */
    int facePosition;
    /**
     * faceType of the last outcome face, 3 for the guess game and 4 for dice; showFaceResult only
     * draws an outcome for those two values.
     */
    int giftFaceType;
    /**
     * Set by the five-argument setGifUseGild. While it is true, message 10001 goes on to draw the
     * outcome and keeps haveGiftPlayEnd false until message 10002.
     */
    boolean isHaveGiftResult;

    MyGiftBottomDialog giftDialog;
    SmashGodenDetailsDialog goldenDetailsDialog;
    List<RoomOnlineBean.PersonBean> onLineList;                    //直播间在线人数
    LiveReportPopupWindow reportPopupWindow;
    int livingType = 1;

    public List<LiWuBean.DataBean> giftList = new ArrayList<>();//礼物列表
    public List<MyPackageBean.ObjBean.PsackBean> packList = new ArrayList<>();//背包列表


    /**
     * -1 means no outcome rolled. Outcome faces set it: 0-2 for the guess game, 0-5 for dice, 0-8
     * for the wheel. A sender's value is sent to receivers so every device shows the same outcome,
     * and addMessageItem puts it back to -1 after the result line.
     */
    int randomPos = -1;                    //表情礼物区随机投掷结果

    boolean isFirstPlay;


    /**
     * Gate for glideFaceGif: while false, a new face is refused with a toast. Message 10001 clears
     * it when an outcome must be shown, and hindFaceViewResult sets it again when 10002, 10003 or
     * 10004 arrives.
     */
    boolean haveGiftPlayEnd = true;

    boolean isPlay;
    List<IMCustomNoticeBean> listBeans = new ArrayList<>();
    /**
     * 0 for faces without an outcome, otherwise 100, 101 or 102. glideFaceGif sends command 7 when
     * it is 0 and command 9 carrying the outcome otherwise; addMessageItem resets it to 0 after
     * the result line.
     */
    int faceGiftType = 0;                    //礼物是表情                    //101玩家结果，102抽奖结果
    /**
     * This user's seat key, -1 until known. setRoomSeatState parses it from the user's own seat
     * entry, postMoveSeatTo sets it to the target slot, and sendVoice sends it as the key.
     */
    private int currentPosition = -1;

    private static final int TYPE_LUCK_AWARD = 0x14;
    private static final int TYPE_HOUSE_MANAGER_GIVE = 0x12;
    private static final int TYPE_HOUSE_MANAGER_REMOVE = 0x13;

    // 聊天 信息
    private List<LivingChatMsg> mChatMsgList = new ArrayList<>();
    /**
     * 房间内麦上的成员数据
     */
    List<SoundBoSeatBean> seatBeanDetails = new ArrayList<>();
    /**
     * Counts back-to-back failed sends; any successful send resets it to 0.
     */
    int sendMessageTimes;
    /**
     * Room id whose entry announcement was sent last. It is static, so it outlives the activity:
     * reopening the same room skips the announcement, and onUserExit resets it to -1 when the host
     * leaves so the next visit announces again.
     */
    public static int lastRoom = -1;

    /**
     * 座位禁用类型
     */
    String typeSeat = "";
    /**
     * Mic ban value postJinMai sends: "1" when the slot's mike is "0", else "0", so each request
     * flips the stored state.
     */
    String typeSound = "";

    /**
     * initView reads the extras by literal strings with these same values, so renaming a constant
     * alone does not change what is read.
     */
    public static final String KEY_SDK_APP_ID = "sdk_app_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_SIG = "user_sig";
    public static final String KEY_BEAN = "room_bean";
    public static final String KEY_ROOM_LIVE_Id = "room_live_id";
    public static final String KEY_APP_SCENE = "app_scene";
    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_ROLE = "role";

    /**
     * Parallel to strCais: index 0 is the drawable for "布", 1 for "剪刀", 2 for "石头". Reordering one
     * array without the other mismatches image and text.
     */
    //猜拳的组件
    static final int[] cais = {R.drawable.ic_cai_bu, R.drawable.ic_cai_jian, R.drawable.ic_cai_shi};
    /**
     * Dice images in face order, indexed by randomPos 0-5 and kept parallel to strShaiZis.
     */
    static final int[] shais = {R.drawable.ic_shaizi1, R.drawable.ic_shaizi2, R.drawable.ic_shaizi3, R.drawable.ic_shaizi4, R.drawable.ic_shaizi5, R.drawable.ic_shaizi6};
    static final String[] strCais = {"布", "剪刀", "石头"};
    static final String[] strShaiZis = {"一点", "二点", "三点", "四点", "五点", "六点"};
    /**
     * Nine labels indexed by rollCurrentItem 0-8 for the wheel outcome, one per wheel item.
     */
    static final String[] strQians = {"一点", "二点", "三点", "四点", "五点", "六点", "七点", "八点", "九点"};

    /**
     * Queue of gift SVGA URLs. The head entry is the one playing; it leaves the queue when its
     * animation finishes or fails to load.
     */
    private List<String> svgaList = new ArrayList<>();
    /**
     * URL most recently queued. addSvga drops a URL equal to it, and it is cleared 1500 ms after
     * the queue runs dry, so the same effect can replay only after that pause.
     */
    private String lastSvga = "";
    /**
     * Created in initView; showSvga creates it again if it is null.
     */
    private SVGAParser parser;

    /**
     * Drives the face animation timeline on the main thread. A plain face posts 10001 after 2000
     * ms, which hides the face images. A guess or dice face also sets isHaveGiftResult, so 10001
     * draws the outcome and posts 10002 2000 ms later; 10002 hides everything and reopens
     * glideFaceGif. For dice sent at t=0: 10001 at 2000 ms, 10002 at 4000 ms. The SVGA face ends
     * through 10003 and the wheel through 10004.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Heartbeat:
                    Log.i("SSSS", "Heartbeat  :  " + msg.what);
                    break;
                // Clears isPlay only when no notice is waiting in listBeans.
                case TYPE:
                    if (listBeans.size() <= 0) {
                        isPlay = false;
                    }
                    break;
                case 10001:
                    hindFaceView();
                    // Without an outcome, 10001 is the end of a plain face; haveGiftPlayEnd was
                    // never cleared for it, so the next face is accepted at once.
                    if (isHaveGiftResult) {
                        haveGiftPlayEnd = false;
                        showFaceResult();
                        // Removing first keeps a single pending 10002, so an outcome drawn again
                        // restarts the 2000 ms window instead of stacking two hides.
                        mHandler.removeMessages(10002);
                        mHandler.sendEmptyMessageDelayed(10002, GifFaceTimeResult);
                    }
                    break;
                // 10002, 10003 and 10004 end the outcome face, the SVGA face and the wheel. Each
                // hides all three kinds of view and calls hindFaceViewResult, which sets
                // haveGiftPlayEnd so glideFaceGif accepts the next face.
                case 10002:
                    hideSvgView();
                    hideRollView();
                    hindFaceViewResult();
                    break;
                case 10003:
                    hideSvgView();
                    hideRollView();
                    hindFaceViewResult();
                    break;
                case 10004:
                    hideSvgView();
                    hideRollView();
                    hindFaceViewResult();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend into the notch area; the fullscreen flag below hides the status
        // bar.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // Remember the notch height so the layout can be shifted below it
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                // The size check guards get(0); with no notch rectangle, notchHeight keeps its
                // default of 20.
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    Rect mRect = notchScreenInfo.notchRects.get(0);
                    notchHeight = mRect.bottom - mRect.top;
                }
            }
        });
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }



    @Override
    public void initView() {
        parser = new SVGAParser(this);
        removeTopView();
        Intent intent = getIntent();
        myselfId = UserInfoUtils.getUserId(this);
        myUserInfo = UserInfoUtils.getUserInfo(this);
        roomId = intent.getIntExtra("room_id", 0);
        authorId = intent.getStringExtra("user_id");
        isFirstPlay = intent.getBooleanExtra("first", false);
        boolean isPwd = intent.getBooleanExtra("isPwd", false);
        Log.i("YYY", "isLook  ：" + isPwd);
        // The lock icon starts from the isPwd extra; setRoomInfo later sets it again from the
        // server's password.
        ivRoomLock.setVisibility(isPwd ? View.VISIBLE : View.GONE);
        sdkAppId = intent.getIntExtra("sdk_app_id", 0);
        userSig = intent.getStringExtra("user_sig");
        mAppScene = intent.getIntExtra("app_scene", TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        // The owner test compares the user_id extra with this user's id, so the extra must be
        // present. It decides the role default and the ID label: the owner sees their own user id,
        // everyone else sees roomId.
        if (authorId.equals(myselfId)) {
            role = intent.getIntExtra("role", 20);
            isAuthor = true;
            roomName = getIntent().getStringExtra("room_name");
            tvRoomName.setText(roomName);
            tvRoomId.setText("ID: " + UserInfoUtils.getUserId(this));
            authorHeadImg = CommonUtil.imageHttp(UserInfoUtils.getUserInfo(mInstance, "portrait"), "");
        } else {
            role = intent.getIntExtra("role", 21);
            roomName = getIntent().getStringExtra("room_name");
            isAuthor = false;
            tvRoomName.setText(roomName);
            tvRoomId.setText("ID: " + roomId);
        }
        // Built before initTRTCSDK and before the create or join request, because enterRoom reads
        // these params later from the HTTP callback.
        mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, myselfId, userSig, roomId, "", "");
        mTRTCParams.role = role; // 进入房间时角色

        // The listener must be in place before enterRoom runs, since onEnterRoom is where the
        // first seat refresh after joining starts.
        initTRTCSDK();
        // First play means the owner is opening the room, so postCreateRoomHttp asks the server to
        // create it; others join through postEnterRoomHttp, which also announces their entry.
        if (isFirstPlay) {
            postCreateRoomHttp();
        } else {
            postEnterRoomHttp();
        }
        initBanner();
        zuan = UserInfoUtils.getUserInfo(SoundLiveOnLineActivity.this, "gold");

        chatRecycleview.setLayoutManager(new LinearLayoutManager(mInstance));
        mChatMsgAdapter = new SoundChatMessageAdapter(mInstance, mChatMsgList);
        // Opens the profile of a chat line's sender when the line carries a user id; lines built
        // without one do nothing on tap.
        mChatMsgAdapter.setIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // 获取用户的ID 传递给主页
                LivingChatMsg livingChatMsg = mChatMsgList.get(position);
                if (!TextUtils.isEmpty(livingChatMsg.getUserid())) {
                    Intent intent = new Intent(SoundLiveOnLineActivity.this, DynamicActivity.class);
                    intent.putExtra("id", livingChatMsg.getUserid());
                    SoundLiveOnLineActivity.this.startActivity(intent);
                }
            }
        });
        chatRecycleview.setAdapter(mChatMsgAdapter);
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<SendGiftBean>() {
            // Called for a new banner row. It seeds the running total with the first batch so
            // later onUpdate calls add to it: a first send of x3 shows x3, and a matching send of
            // x2 then shows x5.
            @Override
            public View onInit(View view, SendGiftBean entity) {
                final ImageView ivGiftImg = (ImageView) view.findViewById(R.id.iv_gift_img);
                final ImageView uesHeadImg = (ImageView) view.findViewById(R.id.riv_gift_my_avatar);
                final TextView tvGiftAmount = (TextView) view.findViewById(R.id.tv_gift_amount);
                final TextView tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
                final TextView tvGiftName = (TextView) view.findViewById(R.id.tv_gift_name);
                tvGiftAmount.setText("x" + entity.getTheSendGiftSize());
                entity.setTheGiftCount(entity.getTheSendGiftSize());
                UiUtils.setImageUseGild(entity.getUserImg(), uesHeadImg);
                UiUtils.setImageUseGild(entity.getGiftImg(), ivGiftImg);
                tvUserName.setText(entity.getUserName());
                tvGiftName.setText("送出 " + entity.getGiftName());
                return view;
            }

            // Called when checkUnique matches a row still on screen: it adds the new batch to the
            // stored total, replays the count animation, stamps the refresh time and tags the view
            // with the entry.
            @Override
            public View onUpdate(View view, SendGiftBean entity) {
                final ImageView ivGiftImg = (ImageView) view.findViewById(R.id.iv_gift_img);
                final ImageView uesHeadImg = (ImageView) view.findViewById(R.id.riv_gift_my_avatar);
                final TextView tvGiftAmount = (TextView) view.findViewById(R.id.tv_gift_amount);
                int giftCount = Integer.valueOf(entity.getTheGiftCount()) + entity.getTheSendGiftSize();// 原本的数量 和 点增加的数量
                tvGiftAmount.setText("x" + giftCount);
                UiUtils.setImageUseGild(entity.getUserImg(), uesHeadImg);
                UiUtils.setImageUseGild(entity.getGiftImg(), ivGiftImg);
                NumAnim animator = new NumAnim();
                animator.start(tvGiftAmount);
                entity.setTheGiftCount(giftCount);
                entity.setTheLatestRefreshTime(System.currentTimeMillis());
                view.setTag(entity);
                return view;
            }

            @Override
            public void addAnim(View view) {
                // The row flies in at once; the gift image's animation has a start time of 500 ms,
                // and the count stays hidden until that animation ends and NumAnim plays on it.
                final TextView tvGiftAmount = (TextView) view.findViewById(R.id.tv_gift_amount);
                ImageView uesHeadImg = (ImageView) view.findViewById(R.id.iv_gift_img);
                Animation animFLy = AnimUtils.getInAnimation(SoundLiveOnLineActivity.this);
                Animation animRotate = AnimUtils.getInAnimation(SoundLiveOnLineActivity.this);
                final NumAnim animNum = new NumAnim();
                animRotate.setStartTime(500);
                animRotate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvGiftAmount.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvGiftAmount.setVisibility(View.VISIBLE);
                        animNum.start(tvGiftAmount); //礼物数量 变化动画
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                view.startAnimation(animFLy); // 头像， 和文字飞入动画
                uesHeadImg.startAnimation(animRotate);

            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(SoundLiveOnLineActivity.this);
            }

            @Override
            public boolean checkUnique(SendGiftBean oldItem, SendGiftBean newItem) {
                // Sends of the same gift by the same user merge into one combo row; any other pair
                // gets a row of its own.
                return oldItem.getTheGiftId().equals(newItem.getTheGiftId()) && oldItem.getTheUserId().equals(newItem.getTheUserId());
            }

            @Override
            public SendGiftBean generateBean(SendGiftBean b) {
                // Returns a clone so the layout's stored entry is a separate object from the
                // caller's bean; on clone failure it returns null.
                try {
                    return (SendGiftBean) b.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onComboEnd(SendGiftBean animEntity) {
                // 礼物连击 结束时 会调用
            }

            @Override
            public void onKickEnd(SendGiftBean animEntity) {
            }
        });

        // Sends "userid=" followed by the userid field on the default websocket once the view is
        // set up.
        sendInfo();
    }

    private void sendInfo() {
        Log.i("SSSS", "sendInfo");
        WebSocketHandler.getDefault().send("userid=" + userid);
    }

    /**
     * Sends one custom command to the room and, on success, applies the same effect to this
     * screen, mirroring the receiver side in onRecvCustomCmdMsg. Seat commands 1, 2, 4 and 5
     * refetch seats; gift commands 3 and 11 add the banner, SVGA and chat line; 6 and 12 add a
     * chat line; 18 and 19 change isAuthor when this user is the target. Payload strings go out as
     * bytes and receivers rebuild them with new String.
     */
    public void sendCustomMessage(int cmd, String value) {
        // Without an SDK instance nothing is sent and no local effect runs.
        if (mTRTCCloud != null) {
            byte[] bytes = value.getBytes();
            // The last two arguments ask for neither reliable nor ordered delivery; the result
            // only says whether the send was accepted.
            boolean result = mTRTCCloud.sendCustomCmdMsg(cmd, bytes, false, false);
            if (result) {
                sendMessageTimes = 0;
                Log.e("Han", "发送自定义消息成功----  " + value);
                switch (cmd) {
                    case 1:
                        getSeatState();
                        break;
                    case 2:
                        getSeatState();
                        break;
                    case 3: { // 礼物
                        final Gson gson = new Gson();
                        // The payload is parsed back into a bean with Gson, so callers must pass
                        // JSON, as the gift senders do with Gson.toJson.
                        final LiWuBean.DataBean liWuBean = gson.fromJson(value, LiWuBean.DataBean.class);
                        // With gift effects off only the chat line appears; the banner row and the
                        // SVGA effect need isOpenTx.
                        if (isOpenTx) {
                            final SendGiftBean sendGiftBean = new SendGiftBean(liWuBean.getImg(), liWuBean.getGiviId(), liWuBean.getName(),
                                    liWuBean.getGiviName(), CommonUtil.imageHttp(liWuBean.getGiviDisplay(), ""),
                                    CommonUtil.imageHttp(liWuBean.getImg(), ""), 2000);
                            sendGiftBean.setGiftSendSize(liWuBean.give_count);

                            rewardLayout.put(sendGiftBean);
                            if (!StringUtils.isEmpty(liWuBean.getVitality_img())) {
                                svga.setVisibility(View.VISIBLE);
                                addSvga(CommonUtil.imageHttp(liWuBean.getVitality_img(), ""));
                            }
                        }
                        addMessageItem(liWuBean.getUid(), liWuBean.getName(), liWuBean.getNameTo(),
                                "TYPE_SEND_GIFT_STATE", liWuBean);

                        break;
                    }
                    case 4:
                        getSeatState();
                        break;
                    case 5:
                        getSeatState();
                        break;
                    case 6: { // 文字消息
                        final Gson gson = new Gson();
                        final LiWuBean.DataBean liWuBean = gson.fromJson(value, LiWuBean.DataBean.class);
                        addMessageItem(liWuBean.getUid(), liWuBean.getName(), "", "TYPE_SEND_TEXT_STATE", liWuBean);
                        break;
                    }
                    // Command 11 carries backpack gifts and is shown the same way as command 3.
                    case 11: { // 礼物
                        final Gson gson = new Gson();
                        final LiWuBean.DataBean liWuBean = gson.fromJson(value, LiWuBean.DataBean.class);
                        if (isOpenTx) {
                            final SendGiftBean sendGiftBean = new SendGiftBean(liWuBean.getImg(), liWuBean.getGiviId(), liWuBean.getName(),
                                    liWuBean.getGiviName(), CommonUtil.imageHttp(liWuBean.getGiviDisplay(), ""),
                                    CommonUtil.imageHttp(liWuBean.getImg(), ""), 2000);
                            sendGiftBean.setGiftSendSize(liWuBean.give_count);

                            rewardLayout.put(sendGiftBean);
                            if (!StringUtils.isEmpty(liWuBean.getVitality_img())) {
                                svga.setVisibility(View.VISIBLE);
                                addSvga(CommonUtil.imageHttp(liWuBean.getVitality_img(), ""));
                            }
                        }
                        addMessageItem(liWuBean.getUid(), liWuBean.getName(), liWuBean.getNameTo(),
                                "TYPE_SEND_GIFT_STATE", liWuBean);
                        break;
                    }
                    case 12: { // 进入房间
                        final Gson gson = new Gson();
                        final LiWuBean.DataBean liWuBean = gson.fromJson(value, LiWuBean.DataBean.class);
                        addMessageItem(liWuBean.getUid(), liWuBean.getName(), "", "TYPE_ENTER_ROOM", liWuBean);
                    }
                    break;
                    // Command 13 needs no local work: sendVoice and clearMeili refresh seats
                    // themselves before sending it.
                    case 13:
                        break;
                }

                // 设置 / 取消 主持
                switch (cmd) {
                    // Commands 18 and 19 carry the target's user id as the whole payload; isAuthor
                    // changes only when that id equals this user's userid.
                    case 18:
                        if (value.equals(userid)) {
                            isAuthor = true;
                        }
                        break;
                    case 19:
                        if (value.equals(userid)) {
                            isAuthor = false;
                        }break;
                }
            } else {
                Log.e("Han", "发送自定义消息失败----  " + value);
                if (sendMessageTimes == 0) {
                    sendMessageTimes++;
                    final Handler handler = new Handler();
                    //延迟0.5秒执行
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 500);
                } else {
                    sendMessageTimes = 0;
                }
            }
        }
    }
    /**
     * Appends one chat line, redraws the whole list and scrolls to the end. The scroll is posted
     * so it runs after the adapter change has been laid out.
     */
    public void addMessageItem(String uid, String name, String sendGift, String tag, LiWuBean.DataBean liWuBean) {
        //时间转换
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        final LivingChatMsg chatMsg = new LivingChatMsg(uid, name, sendGift, tag, liWuBean);
        mChatMsgList.add(chatMsg);
        mChatMsgAdapter.notifyDataSetChanged();
        chatRecycleview.post(new Runnable() {
            @Override
            public void run() {
                chatRecycleview.smoothScrollToPosition(mChatMsgList.size() - 1);
            }
        });
        // A face result line ends that face's cycle, so its outcome state is cleared here;
        // glideFaceGif's delayed runnable reads faceGiftType and randomPos before it calls this.
        if ("TYPE_SEND_FACE_GIF".equals(tag)) {
            faceGiftType = 0;
            randomPos = -1;
        }
    }

    private void sendEnterRoomMessage() {
        // lastRoom is static, so this guard also holds across activity instances: reopening the
        // same room sends no second announcement.
        if (roomId == lastRoom) {
            return;
        }
        lastRoom = roomId;
        // The announcement goes out 800 ms after this call, which the join response makes right
        // after enterRoom; sendCustomMessage drops it if there is no SDK instance.
        final Handler handler = new Handler();
        //延迟0.8秒执行
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LiWuBean.DataBean liWuBean = new LiWuBean.DataBean();
                liWuBean.setUid(myUserInfo.getId());
                liWuBean.setImg(myUserInfo.getPortrait());
                liWuBean.setName(myUserInfo.getName());
                liWuBean.setContent("进入房间");
                liWuBean.level = myUserInfo.getLevel();
                // Receivers parse this payload with Gson into LiWuBean.DataBean, so its toString
                // form must stay parseable as JSON.
                sendCustomMessage(12, liWuBean.toString());
            }
        }, 800);
    }

    /**
     * Replays a plain face from command 7 on the sender's slot, passing the sender's random value
     * through. The uid differs from this user, so glideFaceGif does not send it on again.
     */
    private void showFaceGifView(CustomSendFaceGifBean gifBean) {
        if (gifBean == null) {
            return;
        }
        String uid = gifBean.getUid();
        int viewPos = gifBean.getViewPos();
        int type = gifBean.getType();
        int pos = gifBean.getPos();
        String msg = gifBean.getName();
        int random = gifBean.getRandom();
        glideFaceGif(viewPos, type, pos, uid, random);
        Log.e("Han", "收到表情消息===id-" + uid);
        Log.e("Han", "收到表情消息===my_id-" + myselfId);
        Log.e("Han", "收到表情消息===name -" + msg);
    }

    /**
     * Joins an existing room. Only a non-null seat list moves on: the list is stored, the TRTC
     * room is entered, seats are refetched and the entry is announced. With no seat list the
     * screen stays up without entering the TRTC room.
     */
    private void postEnterRoomHttp() {
        OkGo.post("http://voice-room.example//api/Live/joinLiveRoom")
                .params("id", myselfId)
                .params("live_id", roomId)//房间号
                .params("type", livingType)
                .params("roomid", roomId)//聊天室id
                .execute(new ResultCallBack<BaseObjBean<RoomLiveBean.ObjBean>>() {
                    @Override
                    protected void onResultData(BaseObjBean<RoomLiveBean.ObjBean> result) {
                        result.obj.getLive_house_people();
                        List<SoundBoSeatBean> seatBeans = result.obj.getSeat();
                        if (seatBeans != null) {
                            // The old list is emptied in place before the reference is swapped;
                            // every branch leaves seatBeanDetails pointing at the server's list.
                            if (seatBeanDetails != null) { // 把原来数据清理
                                seatBeanDetails.clear();
                                seatBeanDetails = seatBeans;
                            } else {
                                seatBeanDetails = seatBeans;
                            }
                            seatBeanDetails = seatBeans;
                            enterRoom();
                            getSeatState();
                            sendEnterRoomMessage();
                        }
                    }
                });
    }

    /**
     * Owner path: asks the server to create the room with the owner's portrait. Success with a
     * seat list enters the room, loads seats and refreshes the online count without opening its
     * dialog; anything else shows the response message and closes the screen.
     */
    private void postCreateRoomHttp() {

        String userImg = CommonUtil.imageHttp(UserInfoUtils.getUserInfo(mInstance, "portrait"), "");
        OkGo.post("http://voice-room.example//api/Live/getPushUrl")
                .params("id", authorId)
                .params("img", userImg)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null) {
                            try {
                                SoundBoBean bean = new Gson().fromJson(s, SoundBoBean.class);
                                if (bean.isSuccess() && bean.getObj().getSeat() != null) {
                                    seatBeanDetails = bean.getObj().getSeat();
                                    enterRoom();
                                    getSeatState();
                                    showCenterOnline(false);
                                } else {
                                    ToastUtils.showShort(response.message());
                                    finish();
                                }
                            } catch (Exception e) {
                                // A parse failure is only printed, leaving the screen open without
                                // entering the room.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (response != null) {
                            ToastUtils.showShort(response.message());
                        }
                        finish();
                    }
                });
    }

    /**
     * One drawable goes into the banner; it rotates every 2000 ms and tapping it opens the golden
     * egg choice dialog.
     */
    private void initBanner() {
        bannerPath.add(R.drawable.frame_diamond_egg_12);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        //设置图片集合
        banner.setImages(bannerPath);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        // 是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(0);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) { // 砸金蛋
                smashGoldenDialogSelect();
            }
        });
    }

    /**
     * Every entry is made as anchor, whatever role initView read; the user stays silent until
     * setRoomSeatState unmutes the local mic for this user's open seat.
     */
    private void enterRoom() {
        int role = mTRTCParams.role;
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    /**
     * The listener holds the activity through a WeakReference and forwards room events and custom
     * commands to it.
     */
    private void initTRTCSDK() {
        mTRTCListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud.setListener(mTRTCListener);
    }

    // 关闭音量动画
    public void stopVioceAnimation(View view) {
        // The background cast in these helpers throws unless the view's background is an
        // AnimationDrawable, so they belong on the voice-animation views only.
        view.setVisibility(View.GONE);
        ((AnimationDrawable) view.getBackground()).stop();
    }

    // 开启音量动画
    public void startVioceAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        ((AnimationDrawable) view.getBackground()).start();
    }

    // true 开始 播  / false 关闭
    public void ControlVioceAnimation(View view, boolean startVioceAnimation) {
        // Same as the two helpers above, chosen by the flag: true shows the view and starts the
        // animation, false hides it and stops it.
        if (startVioceAnimation) {
            view.setVisibility(View.VISIBLE);
            ((AnimationDrawable) view.getBackground()).start();

        } else {
            view.setVisibility(View.GONE);
            ((AnimationDrawable) view.getBackground()).stop();
        }
    }

    
    /**
     * Redraws all nine slots and the local mic from seatBeanDetails. It first hides the face and
     * mic buttons and mutes the local mic, so a user not found in the list ends up silent and
     * without those buttons. For each entry it updates this user's admin flag, seat key and mic
     * when the uid matches, notes the host's portrait, then draws slot i. Entries past index 8 are
     * checked for this user but not drawn.
     */
    private void setRoomSeatState() {
        // Network callbacks can arrive after the screen is gone; Glide.with on a destroyed
        // activity throws, so the redraw stops here.
        if (isDestroyed()) {//判断Activity是否被销毁
            return;
        }
        userOnSeatView(false);
        mTRTCCloud.muteLocalAudio(true);/*默认禁言麦*/
        // The charm toggle saved by the more-settings dialog, on by default; when off, every charm
        // badge stays hidden.
        boolean openMz = SPUtils.getInstance().getBoolean("openMZ", true);
        if (seatBeanDetails != null && seatBeanDetails.size() > 0) {
            for (int i = 0; i < seatBeanDetails.size(); i++) {
                SoundBoSeatBean bean = seatBeanDetails.get(i);
                /*是否是本人*/
                if (bean.getUid().equals(myselfId)) {
                    userOnSeatView(true);
                    String admin = bean.getAdmin();
                    if (StringUtils.isEmpty(admin)) {
                        myAdmin = false;
                    } else {
                        // Only "1" makes this user an admin; empty or any other value clears the
                        // flag.
                        if ("1".equals(admin)) {
                            myAdmin = true;
                        } else {
                            myAdmin = false;
                        }
                    }
                    try {
                        // A non-numeric key is printed and currentPosition keeps its previous
                        // value.
                        currentPosition = Integer.parseInt(bean.getKey());//座位号
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // The server's showanim value decides the mic on every refresh, so a local
                    // toggle lasts only if sendVoice has stored it. "1" unmutes and starts local
                    // audio; anything else keeps the mic muted.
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
                    authorHeadImg = CommonUtil.imageHttp(bean.getImg(), "");
                }
                String uid = bean.getUid();
                // Slot 0 is the host area with its own head, name and mic views; cases 1 to 8
                // repeat one pattern over the numbered seat views, and case 8 uses its own
                // empty-seat image and text.
                switch (i) {
                    case 0:
                        // A uid of "0" marks an empty seat, which never shows a charm badge; an
                        // occupied seat shows it only while the charm toggle is on.
                        if ((!"0".equals(uid)) && openMz) {
                            llMeili0.setVisibility(View.VISIBLE);
                            tvMeili0.setText("" + bean.getCharm());//魅力
                        } else {
                            llMeili0.setVisibility(View.GONE);
                        }
                        // The head is drawn here and drawn again by the seat-lock branch below;
                        // that later load is the one that stays. With an image it shows the user's
                        // head; without one it shows the lock icon when seat is "0", else the
                        // default icon.
                        String headUrl = CommonUtil.imageHttp(bean.getImg(), "");
                        if (!StringUtils.isEmpty(headUrl)) {
                            Glide.with(this).load(headUrl).into(ivRoomUserHead0);
                        } else {
                            Glide.with(this).load(R.drawable.icon_room_def).into(ivRoomUserHead0);
                        }

                        String mike = bean.getMike();
                        String seat = bean.getSeat();
                        String name = bean.getName();
                        if (!StringUtils.isEmpty(name)) {
                            tvRoomUserName.setText(name);
                            Log.i("CCCC", "hasVioce  : " + hasVioce);
                            // showanim "1" runs the speaking animation; the mike check below can
                            // still stop it.
                            if ("1".equals(bean.getShowanim())) {
                                ivVoice0.setVisibility(View.VISIBLE);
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
                        // mike "0" bans the seat's mic: the ban icon shows, this device mutes that
                        // user's remote audio, and the speaking animation stops even if showanim
                        // was "1", because this check runs after it. Any other value unmutes that
                        // user on this device.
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
                        // An occupied seat hides the numbered label and shows the name in the
                        // small view; an empty one shows the label again and puts a fixed
                        // character in the small view. Slots 2 to 7 follow the same rule.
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
                    // Slot 8 differs from the others: an empty seat shows the sofa image and its
                    // own text and color, and an occupied seat resets the name color to white. The
                    // reset is needed because the view keeps the empty-seat color from an earlier
                    // redraw.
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
                            Glide.with(this).load(R.drawable.iv_shafa).into(ivRoomHead8);
                        }
                        String mike8 = bean.getMike();
                        String seat8 = bean.getSeat();
                        String name8 = bean.getName();
                        if (!StringUtils.isEmpty(name8)) {
                            tvLabelUserName8.setVisibility(View.GONE);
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
                            // The numbered label stays hidden for an empty slot 8, unlike slots 1
                            // to 7.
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

    /**
     * Merges charm values from a gift response or gift command into the seat list by uid and
     * redraws the badges. Entries with a null or "0" uid or a charm of 0 or less are skipped, and
     * only the first seat with a matching uid is updated. For [{uid "42", charm 120}] with "42" in
     * slot 3, seat 3's charm becomes "120" and badge 3 shows it.
     */
    private void updateMeili(List<CharmArrBean> charmArrBeanList) {
        boolean openMZ = SPUtils.getInstance().getBoolean("openMZ",true);
        //影藏魅力系统
        if(!openMZ){
            // With the toggle off every badge is hidden and the list is left untouched, even when
            // charmArrBeanList is null.
            llMeili0.setVisibility(View.GONE);
            llMeili1.setVisibility(View.GONE);
            llMeili2.setVisibility(View.GONE);
            llMeili3.setVisibility(View.GONE);
            llMeili4.setVisibility(View.GONE);
            llMeili5.setVisibility(View.GONE);
            llMeili6.setVisibility(View.GONE);
            llMeili7.setVisibility(View.GONE);
            llMeili8.setVisibility(View.GONE);
            return;
        }
        boolean hasChanged = false;
        if(charmArrBeanList!=null && charmArrBeanList.size()>0 && seatBeanDetails!=null && seatBeanDetails.size()>0){
            for(CharmArrBean charmArrBean :charmArrBeanList){
                if(charmArrBean.getUid()!=null && !charmArrBean.getUid().equals("0") && charmArrBean.charm > 0){
                    for(SoundBoSeatBean seatBean :seatBeanDetails){
                        if(charmArrBean.getUid().equals(seatBean.getUid())){
                            seatBean.setCharm(""+charmArrBean.charm);
                            hasChanged= true;
                            break;
                        }
                    }
                }
            }
        }

        // Nothing is redrawn unless a value changed; unlike setRoomSeatState this pass leaves
        // heads, names and mic icons alone.
        if(hasChanged && openMZ) {
            for (int i = 0 ;i< seatBeanDetails.size(); i++) {
                SoundBoSeatBean seatBean = seatBeanDetails.get(i);
                String userId=seatBean.getUid();
                switch (i){
                    case 0:
                        if("0".equals(userId)){
                            llMeili0.setVisibility(View.GONE);
                        }else{
                            llMeili0.setVisibility(View.VISIBLE);
                            tvMeili0.setText(""+seatBean.getCharm());
                        }
                        break;
                    case 1:
                        if("0".equals(userId)){
                            llMeili1.setVisibility(View.GONE);
                        }else{
                            llMeili1.setVisibility(View.VISIBLE);
                            tvMeili1.setText(""+seatBean.getCharm());
                        }
                        break;
                    case 2:
                        if("0".equals(userId)){
                            llMeili2.setVisibility(View.GONE);
                        }else{
                            llMeili2.setVisibility(View.VISIBLE);
                            tvMeili2.setText(""+seatBean.getCharm());
                        }
                        break;
                    case 3:

                        if("0".equals(userId)){
                            llMeili3.setVisibility(View.GONE);
                        }else{
                            llMeili3.setVisibility(View.VISIBLE);
                            tvMeili3.setText(""+seatBean.getCharm());
                        }
                        break;
                    case 4:
                        if("0".equals(userId)){
                            llMeili4.setVisibility(View.GONE);
                        }else{
                            llMeili4.setVisibility(View.VISIBLE);
                            tvMeili4.setText(""+seatBean.getCharm());
                        }
                        break;
                    case 5:
                        if("0".equals(userId)){
                            llMeili5.setVisibility(View.GONE);
                        }else{
                            llMeili5.setVisibility(View.VISIBLE);
                            tvMeili5.setText(""+seatBean.getCharm());
                        }
                        break;
                    case 6:
                        if("0".equals(userId)){
                            llMeili6.setVisibility(View.GONE);
                        }else{
                            llMeili6.setVisibility(View.VISIBLE);
                            tvMeili6.setText(""+seatBean.getCharm());
                        }
                        break;
                    case 7:
                        if("0".equals(userId)){
                            llMeili7.setVisibility(View.GONE);
                        }else{
                            llMeili7.setVisibility(View.VISIBLE);
                            tvMeili7.setText(""+seatBean.getCharm());
                        }
                        break;
                    case 8:
                        if("0".equals(userId)){
                            llMeili8.setVisibility(View.GONE);
                        }else{
                            llMeili8.setVisibility(View.VISIBLE);
                            tvMeili8.setText(""+seatBean.getCharm());
                        }
                        break;
                }
            }
        }
    }

    /*
    * 用户是否在麦上
    * */
    private void userOnSeatView(boolean isOnSeat) {
        // The face and mic buttons are shown only for a seated user; setRoomSeatState hides them
        // first and shows them again if it finds this user in the list.
        if (isOnSeat) {
            ivFace.setVisibility(View.VISIBLE);
            ivLocalMic.setVisibility(View.VISIBLE);
        } else {
            ivFace.setVisibility(View.GONE);
            ivLocalMic.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.sound_live_back_iv, R.id.sound_room_pai,
            R.id.head_iv1, R.id.head_iv2, R.id.head_iv3,
            R.id.head_iv4, R.id.head_iv5, R.id.head_iv6,
            R.id.head_iv7, R.id.head_iv8, R.id.room_online_container,
            R.id.sound_live_set_iv, R.id.room_bottom_message, R.id.room_bottom_message_tip,
            R.id.room_bottom_more, R.id.room_bottom_send_gift_iv,
            R.id.sound_live_user_head_iv, R.id.sound_live_title_tv,
            R.id.room_bottom_face_iv, R.id.room_bottom_mic_iv, R.id.room_bottom_sound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_live_back_iv:
                finish();
                break;
            //声音排行
            case R.id.sound_room_pai:
                showRoomRank();
                break;
            //房主头像
            case R.id.sound_live_user_head_iv:
                // Each head tap checks the index against the seat list first, because the list
                // comes from the server and can hold fewer than nine entries.
                if (!checkData(0)) return;
                if (seatBeanDetails != null) {
                    SoundBoSeatBean bean = seatBeanDetails.get(0);
                    authorOrAudienceHeadClick(bean, 0);
                }
                break;
            //1号座头像
            case R.id.head_iv1:
                if (!checkData(1)) return;
                if (seatBeanDetails != null) {
                    SoundBoSeatBean bean = seatBeanDetails.get(1);
                    authorOrAudienceHeadClick(bean, 1);
                }
                break;
            case R.id.head_iv2:
                if (!checkData(2)) return;
                if (seatBeanDetails != null) {
                    SoundBoSeatBean bean = seatBeanDetails.get(2);
                    authorOrAudienceHeadClick(bean, 2);
                }
                break;
            case R.id.head_iv3:
                if (!checkData(3)) return;
                if (seatBeanDetails != null) {
                    SoundBoSeatBean bean = seatBeanDetails.get(3);
                    authorOrAudienceHeadClick(bean, 3);
                }
                break;
            case R.id.head_iv4:
                if (!checkData(4)) return;
                if (seatBeanDetails != null) {
                    SoundBoSeatBean bean = seatBeanDetails.get(4);
                    authorOrAudienceHeadClick(bean, 4);
                }
                break;
            case R.id.head_iv5:
                if (!checkData(5)) return;
                if (seatBeanDetails != null) {
                    SoundBoSeatBean bean = seatBeanDetails.get(5);
                    authorOrAudienceHeadClick(bean, 5);
                }
                break;
            case R.id.head_iv6:
                if (!checkData(6)) return;
                if (seatBeanDetails != null) {
                    SoundBoSeatBean bean = seatBeanDetails.get(6);
                    authorOrAudienceHeadClick(bean, 6);
                }
                break;
            case R.id.head_iv7:
                if (!checkData(7)) return;
                if (seatBeanDetails != null) {
                    SoundBoSeatBean bean = seatBeanDetails.get(7);
                    authorOrAudienceHeadClick(bean, 7);
                }
                break;
            case R.id.head_iv8:
                if (!checkData(8)) return;
                if (seatBeanDetails != null) {
                    SoundBoSeatBean bean = seatBeanDetails.get(8);
                    authorOrAudienceHeadClick(bean, 8);
                }
                break;
            case R.id.room_online_container:
            case R.id.sound_live_title_tv:
                showCenterOnline(true);
                break;
            //主播设置，管理
            case R.id.sound_live_set_iv:
                // The owner test compares ids, so an admin, though treated as a manager for seat
                // taps, still gets the user settings sheet.
                if (myselfId.equals(authorId)) {
                    //主播设置
                    showBottomSet();
                } else {
                    //用户设置
                    showUserSet();
                }
                break;
            //公屏
            case R.id.room_bottom_message_tip:
                showMessageDialogFragment();
                break;
            //其他设置
            case R.id.room_bottom_more:
                showMoreSetBottomDialog();
                break;
            //发送弹幕
            case R.id.room_bottom_message:
                if (isOpenGp) {
                    showInput();
                } else {
                    ToastUtils.showShort("公屏被关闭");
                }
                break;
            //表情
            case R.id.room_bottom_face_iv:
                showFaceDialog();
                break;
            //开麦
            case R.id.room_bottom_mic_iv:
                // The mic switches locally at once and is then reported with this user's seat key.
                // sendVoice's response refetches seats, and setRoomSeatState sets the mic from the
                // stored showanim, so the server's record decides the final state.
                if (hasVioce) {
                    mTRTCCloud.muteLocalAudio(true);
                    ivLocalMic.setImageResource(R.drawable.icon_room_close_mic);
                    hasVioce = false;
                    sendVoice(roomId,currentPosition,0);
                } else {
                    mTRTCCloud.muteLocalAudio(false);
                    ivLocalMic.setImageResource(R.drawable.icon_room_open_mic);
                    hasVioce = true;
                    sendVoice(roomId,currentPosition,1);
                }
                break;
            //送礼物
            case R.id.room_bottom_send_gift_iv:
                showGiftDialog();
                break;
            //静音
            case R.id.room_bottom_sound:
                // Mutes or unmutes every remote user on this device only; nothing is sent to the
                // server or to other members.
                if (!isMuteRoom) {
                    isMuteRoom = true;
                    ivRoomSound.setImageResource(R.drawable.icon_remote_mute_open);
                    mTRTCCloud.muteAllRemoteAudio(true);
                } else {
                    isMuteRoom = false;
                    ivRoomSound.setImageResource(R.drawable.icon_remote_mute_close);
                    mTRTCCloud.muteAllRemoteAudio(false);
                }
                break;

        }
    }
    /**
     * True when position is a valid index: with 9 entries, 8 passes and 9 fails; with a null list
     * every position fails.
     */
    private boolean checkData(int position) {
        if (seatBeanDetails == null || seatBeanDetails.size() - 1 < position) {
            return false;
        }
        return true;
    }

    /**
     * Stores this user's mic state for a seat key on the server: type 1 is open, 0 closed. On a
     * parsed response it refetches seats here and sends command 13 so the other members refetch
     * too; a parse error is only logged.
     */
    private void sendVoice(int roomid, int key, int type) {
        Log.i("Scarro", "sendVoice 点击按钮请求后台  " + roomid + " ---  currentPosition :" + key + "  --是否显示 ：" + type);
        OkGo.post("http://live-api.example//api/Live/showAnim")
                .params("roomid", roomid)
                .params("key", key)
                .params("type", type)
                .params("uid", UserInfoUtils.getUserId(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                ChangeSeatVoiceBean changeSeatVoiceBean = gson.fromJson(s, ChangeSeatVoiceBean.class);
                                getSeatState();
                                changeSeatVoiceBean.level = myUserInfo.getLevel();
                                sendCustomMessage(13, "notify");
                            } catch (Exception e) {
                                Log.e("Han", e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /*
    * 声音排行
    * */
    private void showRoomRank() {
        // Adds the ranking view into fl_content on the back stack, so the back key removes it;
        // commitAllowingStateLoss lets the commit run even after the activity state is saved.
        RoomRankingBottomDialog roomRankingBottomDialog = new RoomRankingBottomDialog();
        roomRankingBottomDialog.setRoomid(roomId+"");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.addToBackStack("RoomRankingBottomDialog");
        fragmentTransaction.setTransitionStyle(R.style.smash_golden_dialog);
        fragmentTransaction.add(R.id.fl_content, roomRankingBottomDialog)
                .commitAllowingStateLoss();
    }
    /**
     * Face picks of type 1 or 2 start an animation on this user's slot; the dialog closes on every
     * pick.
     */
    private void showFaceDialog() {
        final SoundFaceBottomDialog dialog = new SoundFaceBottomDialog();
        dialog.setFaceClickListener(new OnBottomFaceClickListener() {
            @Override
            public void onFaceItemClick(int type, int index) {
                switch (type) {
                    case 1:
                        showFaceAnimator(type, index);
                        break;
                    case 2://表情
                        showFaceAnimator(type, index);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "face");
    }
    /**
     * Finds this user's slot and plays the face there. If the user is not in the list,
     * facePosition keeps its old value; the face button is only visible while seated, as
     * userOnSeatView sets it. A position above 8 plays nothing.
     */
    private void showFaceAnimator(int type, int index) {
        for(int i=0;i<seatBeanDetails.size();i++){
            if(seatBeanDetails.get(i).getUid().equals(myselfId)){
                facePosition = i;
                break;
            }
        }
        switch (facePosition) {
            case 0:
                glideFaceGif(0, type, index, myselfId,-1);
                break;
            case 1:
                glideFaceGif(1, type, index, myselfId,-1);
                break;
            case 2:
                glideFaceGif(2, type, index, myselfId,-1);
                break;
            case 3:
                glideFaceGif(3, type, index, myselfId,-1);
                break;
            case 4:
                glideFaceGif(4, type, index, myselfId,-1);
                break;
            case 5:
                glideFaceGif(5, type, index, myselfId,-1);
                break;
            case 6:
                glideFaceGif(6, type, index, myselfId,-1);
                break;
            case 7:
                glideFaceGif(7, type, index, myselfId,-1);
                break;
            case 8:
                glideFaceGif(8, type, index, myselfId,-1);
                break;
        }
    }


    /**
     * Plays face faceType of group liwuType on slot viewPos and, when toUserId is this user,
     * broadcasts it. Group 1 has fifteen plain animations; group 2 has two plain ones, the guess
     * game (3), dice (4), an SVGA effect (5) and the slot wheel (6). random is -1 for a local
     * send, which rolls a new outcome, or the sender's outcome on receivers, so every device shows
     * the same result. Calls are refused while haveGiftPlayEnd is false.
     */
    public void glideFaceGif(int viewPos, int liwuType, int faceType, String toUserId, int random) {
        // A one-element array so the delayed runnable below can write the label while the variable
        // itself stays effectively final.
        String[] strChu = new String[]{null};
        if (!haveGiftPlayEnd) {
            ToastUtils.showShort("请稍后发送");
            return;
        }
        //表情
        if (viewPos == 0) {
            // Clears any background left from an earlier face before the slot's face view is
            // shown.
            ivFace0.setBackgroundResource(0);
            ivFace0.setVisibility(View.VISIBLE);
            // Group 1 maps faces 1-15 to drawables face1-face15 through the overload without an
            // outcome, so message 10001 only hides them.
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
                // Group 2 faces 1 and 2 map to face16 and face17 and also have no outcome.
                switch (faceType) {
                    case 1:
                        setGifUseGild(R.drawable.face16, ivFace0, this);
                        break;
                    case 2:
                        setGifUseGild(R.drawable.face17, ivFace0, this);
                        break;
                    case 3://猜拳
                        // The guess game and dice go through the overload that records an outcome,
                        // so message 10001 draws the outcome image instead of just hiding the
                        // face.
                        setGifUseGild(R.drawable.face_caiquan, ivFace0, this, faceType, random);
                        break;
                    case 4://筛子
                        setGifUseGild(R.drawable.ic_shaizi0, ivFace0, this, faceType, random);
                        break;
                    case 5:
                        // The third argument is the slot number, used to show that slot's own SVGA
                        // view.
                        setGifSvg(svgImage0, faceType, 0);
                        break;
                    case 6://转盘
                        // The wheel takes its outcome from random, or rolls 0-8 when it is -1.
                        setRollAward(flRoll0, wv0, random);
                        break;
                }
            }
        }
        // Slots 1 to 8 repeat the slot 0 block with their own face, SVGA, wheel and frame views;
        // only the views differ.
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

        // Only the device that started the face broadcasts it; receivers call this with the
        // sender's uid, so they do not echo it. randomPos and faceGiftType were set synchronously
        // by the calls above.
        if (toUserId.equals(myselfId)) {
            CustomSendFaceGifBean bean = new CustomSendFaceGifBean();
            bean.setUid(myUserInfo.getId());
            bean.setViewPos(viewPos);
            bean.setType(liwuType);
            bean.setPos(faceType);
            bean.setFaceType(faceGiftType);
            bean.setRandom(randomPos);
            bean.setName(myUserInfo.getName());
            bean.setNameTo(sendUserName);
            bean.level = myUserInfo.getLevel();
            if (faceGiftType == 0) {
                sendCustomMessage(7, bean.toString());
            } else {
                // 2500 ms is past the wheel's stop at about 2100 ms (a 100 ms delay plus a 2000 ms
                // scroll), so rollCurrentItem already holds the landing item when it is read.
                new Handler().postDelayed(new Runnable() {  // 2.5秒之后在消息列表显示结果
                    @Override
                    public void run() {
                        if (faceGiftType == 100) {
                            strChu[0] = strCais[randomPos];
                        } else if (faceGiftType == 101) {
                            strChu[0] = strShaiZis[randomPos];
                        } else if (faceGiftType == 102) {
                            strChu[0] = strQians[rollCurrentItem];
                        }

                        LiWuBean.DataBean custom = new LiWuBean.DataBean();
                        custom.setName(bean.getName());
                        custom.setContent(strChu[0]);
                        custom.setNameTo("" + faceGiftType);
                        custom.setUid(bean.getUid());
                        addMessageItem(custom.getUid(), custom.getName(), custom.getNameTo(), "TYPE_SEND_FACE_GIF", custom);

                    }
                }, 2500);
                // Sent immediately; each receiver schedules its own 2500 ms result line from the
                // outcome in the payload.
                sendCustomMessage(9, bean.toString());
            }
        }
    }


    /**
     * Opens the gift sheet with a head list of seated users; only seats with an image are listed.
     * With no earlier target, a non-owner gets the host preselected as target; otherwise the saved
     * target is checked. A non-empty list gets an extra entry at index 0 whose all flag makes the
     * senders post mid "0".
     */
    private void showGiftDialog() {  //礼物
        if (seatBeanDetails==null){
            return;
        }
        // Gold is re-read from stored user info each time, so a balance saved elsewhere shows up
        // when the sheet opens.
        zuan= UserInfoUtils.getUserInfo(this,"gold");
        giftDialog = new MyGiftBottomDialog();
        giftDialog.setClickListener(this::onAdapterClick);
        giftDialog.setGold(zuan);
        giftDialog.setClick(new OnGiftPackClick() {
            @Override
            public void onClickPackageBean(MyPackageBean.ObjBean.PsackBean bean, int position) {

            }
        });

        // The head list holds the same bean objects as seatBeanDetails, so setCheck below marks
        // the seat entries themselves.
        List<SoundBoSeatBean> seats = new ArrayList<>();
        for (int i = 0; i < seatBeanDetails.size(); i++) {
            SoundBoSeatBean soundBoSeatBean = seatBeanDetails.get(i);
            if (!StringUtils.isEmpty(soundBoSeatBean.getImg())){
                seats.add(soundBoSeatBean);
            }
        }
        for (int i = 0; i < seats.size(); i++) {
            SoundBoSeatBean soundBoSeatBean = seats.get(i);
            // sendUserId is null only before any target was picked; once set it survives closing
            // the sheet.
            if (sendUserId==null){
                if (!myselfId.equals(authorId)){
                    String uid = soundBoSeatBean.getUid();
                    if (uid.equals(authorId)){
                        soundBoSeatBean.setCheck(true);
                        sendUserId=soundBoSeatBean.getUid();
                        sendUserName=soundBoSeatBean.getName();
                    }else {
                        soundBoSeatBean.setCheck(false);
                    }

                }else {
                    soundBoSeatBean.setCheck(false);
                }
            }else {
                String uid = soundBoSeatBean.getUid();
                if (sendUserId.equals(uid)){
                    soundBoSeatBean.setCheck(true);
                }else {
                    soundBoSeatBean.setCheck(false);
                }
            }
        }

        // The extra entry is a fresh bean and does not enter seatBeanDetails.
        if (!seats.isEmpty()){
            SoundBoSeatBean boSeatBean = new SoundBoSeatBean();
            boSeatBean.setName("全麦");
            boSeatBean.all=true;
            seats.add(0,boSeatBean);
        }
        giftDialog.setHeadList(seats);
        // A picked head becomes the target for later sends and is preselected the next time the
        // sheet opens.
        giftDialog.setHeadClickListener(new OnSendGiftHeadClickListener() {
            @Override
            public void onHeadGift(SoundBoSeatBean bean) {
                sendUserId=bean.getUid();//要送的 mid
                sendUserName=bean.getName();
            }
        });
        giftDialog.show(getSupportFragmentManager(),"gift");
    }

    public View getRootView() {
        return findViewById(com.alrolio.mo.R.id.room_bottom_send_gift_iv);
    }
    /**
     * Sends one backpack item to the selected seat, or to all seats with mid "0". The 90002 event
     * is posted on every outcome, a refused send included; on success the item rides on it, event
     * 0 follows, charm badges update and the gift goes out as command 11.
     */
    private void sendMyPackageGift(MyPackageBean.ObjBean.PsackBean send) { //送背包礼物
        if (checkSendParams()) {
            EventBus.getDefault().post(new PackageEvent(90002,true));
            return;
        }
        int sendId = send.getId();

        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("mid",giftDialog.getCurrentSeanBean().all?"0":giftDialog.getCurrentSeanBean().getUid());
        objectObjectHashMap.put("gvid",sendId);
        objectObjectHashMap.put("id",myselfId);
        objectObjectHashMap.put("roomid",roomId);
        objectObjectHashMap.put("num",send.give_count);
        Map params = ParamsUtils.genParams(objectObjectHashMap);
        ((PostRequest) OkGo.post("http://server.example//api/givepsack").params(params)).execute(new ResultCallBack<BaseObjBean<MyPackageSend.ObjBean>>(true) {
            @Override
            protected void onResultData(BaseObjBean<MyPackageSend.ObjBean> objObjectBean) {
                PackageEvent ev = new PackageEvent(90002, true);
                ev.into = send;
                EventBus.getDefault().post(ev);
                EventBus.getDefault().post(new PackageEvent(0,true));
                LiWuBean.DataBean dataBean = new LiWuBean.DataBean();
                dataBean.setUid(myUserInfo.getId());
                dataBean.setImg(myUserInfo.getPortrait());
                dataBean.setName(myUserInfo.getName());
                dataBean.setNameTo(giftDialog.getCurrentSeanBean().getName());
                dataBean.setVitality_img(send.getGifurl());
                dataBean.setGiviDisplay(send.getImgurl());
                dataBean.setGiviName(send.getName());
                dataBean.setGiviId(String.valueOf(send.getId()));
                dataBean.give_count=send.give_count;
                dataBean.level=myUserInfo.getLevel();
                if (objObjectBean.obj.charm_arr!=null){
                    dataBean.charm_arr=objObjectBean.obj.charm_arr;
                    updateMeili(objObjectBean.obj.charm_arr);
                }
                // Serialized with Gson so receivers can parse it back with fromJson.
                String pacString = new Gson().toJson(dataBean);
                sendCustomMessage(11,pacString);

            }

            @Override
            protected void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                EventBus.getDefault().post(new PackageEvent(90002, true));
            }
        });

    }

    /**
     * Returns true when a send must stop: no sheet or user id, no heads, no checked target, or a
     * target equal to this user. The toasts explain the last three cases.
     */
    private boolean checkSendParams() {
        if (giftDialog == null|| myselfId == null){
            return true;
        }
        if (giftDialog.getHeadList() == null || giftDialog.getHeadList().size() == 0){
            ToastUtils.showShort("麦上没有人!");
            return true;
        }
        if (giftDialog.getCurrentSeanBean() == null || !giftDialog.getCurrentSeanBean().isCheck()) {
            ToastUtils.showShort("请选择要送的人!");
            return true;
        }
        if (myselfId.equals(giftDialog.getCurrentSeanBean().getUid())){
            ToastUtils.showShort("不能自己送自己哦!");
            return true;
        }
        return false;
    }

    /**
     * Routes a seat head tap. Managers (isAuthor) get the seat menu for an empty seat, the leave
     * menu for their own seat and the manage dialog for anyone else. Viewers move to an empty
     * unlocked seat, get the leave menu on their own seat and the gift sheet on anyone else's.
     * Every tap also makes that seat the gift target.
     */
    private void authorOrAudienceHeadClick(SoundBoSeatBean seatBeanDetail,int position) {//麦位头像点击
        if (seatBeanDetail==null){
            return;
        }
        try {
            sendUserId= seatBeanDetail.getUid();
            sendUserName= seatBeanDetail.getName();
            if (isAuthor){//主播点击弹出框
                if ("0".equals(seatBeanDetail.getUid())){//空座位
                    showBottomMai(position);
                }else if (seatBeanDetail.getUid().equals(UserInfoUtils.getUserId(this))){
                    showDownMai(position,true);
                }else {
                    showAuthorDialog(position);
                }
            }else {//观众点击
                if ("0".equals(seatBeanDetail.getUid())){//空座位
                    // A seat value of "0" is locked, so a viewer's tap on a locked empty seat does
                    // nothing.
                    if (!seatBeanDetail.getSeat().equals("0")) {
                        postMoveSeatTo(position);
                    }
                }else if (seatBeanDetail.getUid().equals(myselfId)) {
                    showDownMai(position,false);
                }else {
                    showGiftDialog();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Action dialog for a manager tapping another user's seat. The listener's position is the
     * picked action; pos is the seat key as a string, parsed for the ban calls.
     */
    private void showAuthorDialog(int position) {//下麦或踢人
        SoundBoSeatBean soundBoSeatBean = seatBeanDetails.get(position);
        AuthorCenterDialog dialog = new AuthorCenterDialog();
        dialog.setBean(soundBoSeatBean);
        dialog.setAuthorClickListener(new OnCenterAuthorClickListener() {
            @Override
            public void onStateViewClick(String uid,int position,String pos) {
                switch (position){
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        break;
                    case 2:
                        //送礼物
                        sendUserId= soundBoSeatBean.getUid();
                        sendUserName= soundBoSeatBean.getName();
                        showGiftDialog();
                        dialog.dismiss();
                        break;
                    case 3:
                        //踢下麦
                        postDownSeat(pos);
                        dialog.dismiss();
                        break;
                    case 4:
                        //禁麦
                        postJinMai(Integer.valueOf(pos));
                        dialog.dismiss();
                        break;
                    case 5:
                        //禁座
                        postJinZuo(Integer.valueOf(pos));
                        dialog.dismiss();
                        break;
                    // Admin "0" grants the role and any other non-empty value removes it; an empty
                    // admin value does nothing.
                    case 6:
                        String admin = soundBoSeatBean.getAdmin();
                        if (!StringUtils.isEmpty(admin)){
                            if ("0".equals(admin)){//设置管理员
                                setUserAdmin(uid);
                            }else {//移除管理员
                                removeUserAdmin(uid);
                                }
                        }
                        dialog.dismiss();
                        break;
                    case 7://查看个人资料
                        Intent intent = new Intent(SoundLiveOnLineActivity.this, DynamicActivity.class);
                        intent.putExtra("id", uid);
                        startActivity(intent);
                        dialog.dismiss();
                        break;
                }
            }
        });

        dialog.show(getSupportFragmentManager(),"author");
    }

    /**
     * Revokes admin on the server; on a "true" success it sends command 19 with the uid, so that
     * user drops both manager flags, and refetches seats.
     */
    private void removeUserAdmin(String uid) {
        ((PostRequest) OkGo.post("http://server.example//api/Live/clean_live_house_people").params("user_play_id", uid)
                .params("roomid", roomId)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response!=null){
                    try {

                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);

                        if ("true".equals(baseBean.getSuccess())) {
                            ToastUtils.showShort(baseBean.getMsg());
                            sendCustomMessage(19,uid);
                            getSeatState();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Grants admin; on success, command 18 with the uid makes that user an admin and a manager,
     * and seats are refetched.
     */
    private void setUserAdmin(String uid) {
        ((PostRequest) OkGo.post("http://server.example//api/Live/live_house_people").params("user_play_id", uid)
                .params("roomid", roomId)
                .params("id", myselfId)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response!=null){
                    try {
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);

                        if ("true".equals(baseBean.getSuccess())) {
                            ToastUtils.showShort(baseBean.getMsg());
                            sendCustomMessage(18,uid);
                            getSeatState();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Leave or ban dialog for a seat; isAuthor tells the dialog whether a manager opened it.
     */
    private void showDownMai(int position,boolean isAuthor) {//下麦
        if (seatBeanDetails==null){
            return;
        }
        SoundBoSeatBean soundBoSeatBean = seatBeanDetails.get(position);
        UserCutDownCenterDialog dialog = new UserCutDownCenterDialog();
        dialog.setBean(soundBoSeatBean,isAuthor);
        dialog.setDownClickListener(new OnCenterDownClickListener() {
            @Override
            public void onCutDownClick(String uid,int position,String pos) {
                switch (position){
                    case 1:
                        //下麦
                        postDownSeat(pos);
                        dialog.dismiss();
                        break;
                    case 2:
                        //禁麦
                        postJinMai(Integer.valueOf(pos));
                        dialog.dismiss();
                        break;
                    case 3:
                        //禁座
                        postJinZuo(Integer.valueOf(pos));
                        dialog.dismiss();
                        break;
                }

            }
        });

        dialog.show(getSupportFragmentManager(),"down");
    }


    /**
     * Moves the user on seat key pos to tokey 9, outside the slots 0-8 this screen draws;
     * postDownSeatDestroy sends the same value. The type parameter carries this device's mic
     * state. On success the seat list is replaced and redrawn, and command 2 makes the others
     * refetch.
     */
    private void postDownSeat(String pos) {
        ((PostRequest) OkGo.post("http://server.example//api/Live/toseat").params("uid", UserInfoUtils.getUserId(this))
                .params("roomid",roomId).params("key", pos).params("tokey", 9).params("type",hasVioce?1:0)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response!=null){
                    try {
                        SeatBean seatBean = new Gson().fromJson(s, SeatBean.class);
                        if (seatBean!=null && seatBean.isSuccess()){
                            seatBeanDetails.clear();
                            seatBeanDetails=seatBean.getObj().getSeat();

                            setRoomSeatState();
                            sendCustomMessage(2, "下麦");

                        }else {
                            ToastUtils.showShort(response.message());
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (response != null) {
                    ToastUtils.showShort(response.message());
                }
            }
        });

    }


    /**
     * Flips the charm toggle stored in SPUtils and refetches seats so setRoomSeatState redraws the
     * badges under the new value.
     */
    private void showMoreSetBottomDialog() {
        boolean newMsg = SPUtils.getInstance().getBoolean("openMZ", true);
        MoreSetBottomDialog  dialog = new MoreSetBottomDialog();
        dialog.setWhich(newMsg);
        dialog.setClickListener(new OnBottomClickListener() {
            @Override
            public void onItemClick(boolean isPositive) {
                SPUtils.getInstance().put("openMZ", isPositive);
                dialog.dismiss();
                getSeatState();
            }
        });
        dialog.show(getSupportFragmentManager(),"mz");
    }


    /**
     * Opens a full-width text input; each send goes out as command 6, and sendCustomMessage adds
     * the line to this screen as well.
     */
    private void showInput() {
        mTextMsgInputDialog = new TextMsgInputDialog(this, com.alrolio.mo.R.style.InputDialog);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams lp = mTextMsgInputDialog.getWindow()
                .getAttributes(); // 获取对话框当前的参值
        mTextMsgInputDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        mTextMsgInputDialog.setCancelable(true);
        lp.width = d.getWidth(); // 宽度
        mTextMsgInputDialog.getWindow().setAttributes(lp);
        mTextMsgInputDialog.setCancelable(true);
        mTextMsgInputDialog.show();
        mTextMsgInputDialog.setmOnTextSendListener(new TextMsgInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean tograb, String roomUrl) {
                Log.i("Scarro", "msg   : " + msg);
                //个人消息
                LiWuBean.DataBean dataBean = new LiWuBean.DataBean();
                dataBean.setUid(myUserInfo.getId());
                dataBean.setImg(myUserInfo.getPortrait());
                dataBean.setName(myUserInfo.getName());
                dataBean.setContent(msg);
                dataBean.level=myUserInfo.getLevel();

                sendCustomMessage(6, dataBean.toString());
            }
        });

    }

    /**
     * Fetches the online list. When the list is present the count label is updated from it, and
     * the list dialog opens only when which is true. Parse failures are printed.
     */
    private void showCenterOnline(boolean which) {
        ((PostRequest) OkGo.post("http://server.example//api/Live/roomidpeo").params("roomid", roomId)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response!=null){
                    try {
                        RoomOnlineBean roomOnlineBean = new Gson().fromJson(s, RoomOnlineBean.class);
                        if (roomOnlineBean!=null){
                            onLineList = roomOnlineBean.getObj();
                            if (onLineList!=null ) {
                                if (which) {
                                    showOnlineWindow(onLineList);
                                }
                                tvRoomOnlineNum.setText("" + onLineList.size());
                            }
                        }


                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (response!=null){
                    Log.e("Han",response.message()+"==直播间列表");
                }
            }
        });


    }

    private void showOnlineWindow(List<RoomOnlineBean.PersonBean> onLineList) {
        final SoundOnlineCenterDialog dialog = new SoundOnlineCenterDialog();
        dialog.setBeans(onLineList);

        dialog.setListener(new OnCenterOnlineClickListener() {
            @Override
            public void onItemAudienceClick(DialogOnlineBean bean) {
                dialog.dismiss();

            }

            @Override
            public void onClickClose() {
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(),"online");
    }


    /**
     * Seat menu for a manager tapping an empty seat. The labels flip with the seat's state: mike
     * "0" offers lifting the mic ban, seat "0" offers unlocking. Choice 1 opens the audience list
     * with request code 100 to invite someone; choice 4 moves this manager onto the seat.
     */
    private void showBottomMai(int position) {
        final SoundBottomDialog dialog = new SoundBottomDialog();
        SoundBoSeatBean bean = seatBeanDetails.get(position);
        String mai = bean.getMike();
        String zhang = bean.getSeat();
        if (mai.equals("0")){
            dialog.setStrVoice("解禁此座位");
        }else {
            dialog.setStrVoice("禁麦此座位");
        }
        if (zhang.equals("0")){
            dialog.setStrSeat("解封此座位");
        }else {
            dialog.setStrSeat("封锁此座位");
        }
        dialog.setClickListener(new OnBottomItemClickListener() {
            @Override
            public void onItemClick(int which) {
                switch (which){
                    case 1:
                      //邀请上麦
                        Intent intent = new Intent(SoundLiveOnLineActivity.this, OnlineAudienceActivity.class);
                        intent.putExtra("roomid", roomId + "");
                        startActivityForResult(intent,100);
                        dialog.dismiss();
                        break;

                    case 2:
                       //禁麦
                        postJinMai(position);
                        dialog.dismiss();
                        break;

                    case 3:
                        postJinZuo(position);
                        dialog.dismiss();
                        break;

                    case 4:
                        //移动至
                        postMoveSeatTo(position);
                        dialog.dismiss();
                        break;

                    case 0:
                        dialog.dismiss();
                        break;


                }
            }
        });
        dialog.show(getSupportFragmentManager(),"bottom");
    }

    /**
     * Flips a seat lock: a locked seat ("0") is sent type "1", any other value "0". With slot 3
     * locked it sends key 3 and type "1". Success replaces and redraws the list and sends command
     * 5; a parse failure toasts the raw body.
     */
    private void postJinZuo(int position) {
        if (seatBeanDetails.get(position).getSeat().equals("0")) {
            typeSeat = "1";
        } else {
            typeSeat = "0";
        }
        ((PostRequest) OkGo.post("http://server.example//api/Live/banseat").params("key", position)
                .params("type", typeSeat).params("roomid", roomId)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response!=null){
                    try {
                        SeatBean seatBean = new Gson().fromJson(s, SeatBean.class);

                            if (seatBean!=null && seatBean.isSuccess()) {
                                seatBeanDetails.clear();
                                seatBeanDetails = seatBean.getObj().getSeat();
                                setRoomSeatState();

                                sendCustomMessage(5, "禁座");
                            }else {
                                ToastUtils.showShort(response.message());
                            }

                    }catch (Exception ex){
                        ToastUtils.showShort(s);
                    }
                }
            }
        });
    }


    /**
     * The type argument is a slot index, used both to read the current mike value and as the key
     * sent. Success replaces and redraws the list and sends command 4.
     */
    public void postJinMai(int type) {

        if (seatBeanDetails == null) {
            return;
        }
        if (seatBeanDetails.get(type).getMike().equals("0")) {
            typeSound = "1";
        } else {
            typeSound = "0";
        }
        OkGo.post("http://api.voiceroom.example//api/Live/banmike")
                .params("key", type + "")
                .params("type", typeSound)
                .params("roomid", roomId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                SeatBean bean = new Gson().fromJson(body, SeatBean.class);
                                if (bean != null && bean.isSuccess()) {
                                    seatBeanDetails.clear();
                                    seatBeanDetails = bean.getObj().getSeat();
                                    setRoomSeatState();
                                    sendCustomMessage(4, CUT_MIKE);
                                } else {
                                    ToastUtils.showShort(response.message());
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(response.message());
                            }
                        }
                    }
                });

    }


    /**
     * Central refresh. It reads the room switches, stores them in SPUtils, sets the three flags
     * and, for the owner or an admin, broadcasts them as command 8. Then it replaces
     * seatBeanDetails and redraws seats and room info. Receivers of command 8 only set flags and
     * do not refetch, so this rebroadcast does not start another round.
     */
    public void getSeatState() {
        OkGo.post("http://api.voiceroom.example//api/Live/gethseat")
                .params("roomid", roomId)
                .params("uid", UserInfoUtils.getUserId(SoundLiveOnLineActivity.this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                SeatBean bean = new Gson().fromJson(body, SeatBean.class);
                                if (bean.isSuccess()) {
                                    SeatBean.ObjBean obj = bean.getObj();
                                    int special = obj.getSpecial();//礼物特效
                                    int screen = obj.getScreen();//公屏
                                    int quality = obj.getQuality();//高音质
                                    //保存礼物特效、公屏和音质的状态
                                    SPUtils.getInstance().put("set_tx", special);
                                    SPUtils.getInstance().put("set_gp", screen);
                                    SPUtils.getInstance().put("set_quality", quality);
                                    //0 为关闭  其他为开启；
                                    if (special == 0) {
                                        //礼物特效 关闭状态
                                        isOpenTx = false;
                                    } else {
                                        //礼物特效 开启状态
                                        isOpenTx = true;
                                    }
                                    if (screen == 0) {
                                        //公屏 关闭
                                        isOpenGp = false;
                                    } else {
                                        isOpenGp = true;
                                    }
                                    if (quality == 0) {
                                        //音质 关闭
                                        isOpenHighQuality = false;
                                    } else {
                                        isOpenHighQuality = true;
                                    }
                                    // The owner test compares ids, while myAdmin still holds the
                                    // value from the previous redraw, since setRoomSeatState runs
                                    // further down in this callback.
                                    if (myselfId.equals(authorId) || myAdmin) {
                                        //主播或管理员 通过IM广播当前设置
                                        CustomSetBean customSetBean = new CustomSetBean();
                                        customSetBean.setSpecial(special);
                                        customSetBean.setScreen(screen);
                                        customSetBean.setQuality(quality);
                                        sendCustomMessage(8, customSetBean.toString());
                                    }

                                    // The old list is emptied even when the response has no seat
                                    // list; in that case it stays empty and nothing is redrawn.
                                    if (seatBeanDetails != null) {
                                        seatBeanDetails.clear();
                                    }
                                    if (obj.getSeat() != null) {
                                        seatBeanDetails = obj.getSeat();
                                        setRoomSeatState();
                                        setRoomInfo(bean);
                                    }
                                } else {
                                    ToastUtils.showShort(response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Applies title, tag, topic, password and background from a seat response, keeping the current
     * text when a field is empty. It stops first if the activity is destroyed, since Glide needs a
     * live one.
     */
    private void setRoomInfo(SeatBean bean) {
        if (isDestroyed()) {
            return;
        }
        SeatBean.ObjBean obj = bean.getObj();
        String title = obj.getTitle();
        String imgurl = obj.getImgurl();
        roomLab = obj.getLcname();
        String topic = obj.getTopic();
        paw = obj.getPwd();
        if (StringUtils.isEmpty(paw) || "0".equals(paw)) {
            ivRoomLock.setVisibility(View.GONE);
        } else {
            ivRoomLock.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(title)) {
            roomName = title;
            tvRoomName.setText(title);
        }
        if (!StringUtils.isEmpty(roomLab)) {
            tvRoomType.setText(roomLab);
        }
        if (!StringUtils.isEmpty(topic)) {
            tvRoomTypeDetails.setText(topic);
        }
        if (!StringUtils.isEmpty(imgurl)) {
            String image = CommonUtil.imageHttp(imgurl, "");
            Glide.with(this).load(image).into(ivRoomBackground);
        } else {
            Glide.with(this).load(com.alrolio.mo.R.drawable.bg_room_default).into(ivRoomBackground);
        }
        // Every seat refresh therefore also requests the online list and updates the count label.
        showCenterOnline(false);
    }

    /**
     * 移座
     */
    private void postMoveSeatTo(int to) {
        // Moves this user to slot to, sending their current seat key as key. The loop writes
        // "null" after each non-matching entry and breaks on a match: with this user at index 2
        // the key is entry 2's key, with no match it is "null", and an empty list leaves it "". On
        // success the list is redrawn, command 1 goes out and currentPosition becomes to.
        String key = "";
        Log.i("VVVVV", "移座 到 ：  postMoveSeatTo" + to);
        //查询当前在麦上的key
        for (int i = 0; i < seatBeanDetails.size(); i++) {
            if (seatBeanDetails.get(i).getUid().equals(UserInfoUtils.getUserId(SoundLiveOnLineActivity.this))) {
                key = seatBeanDetails.get(i).getKey();
                break;
            }
            key = "null";
        }
        OkGo.post("http://api.voiceroom.example//api/Live/toseat")
                .params("uid", UserInfoUtils.getUserId(SoundLiveOnLineActivity.this))
                .params("roomid", roomId)
                .params("key", key)
                .params("tokey", to + "")
                .execute(new ResultCallBack<BaseObjBean<SeatBean.ObjBean>>() {
                    @Override
                    protected void onResultData(BaseObjBean<SeatBean.ObjBean> bean) {
                        seatBeanDetails.clear();
                        seatBeanDetails = bean.obj.getSeat();
                        setRoomSeatState();
                        sendCustomMessage(1, "上麦");
                        currentPosition = to;
                        Log.i("VVVVV", "移座 成功 移座后的位置  ： " + to);
                    }
                });
    }

    /**
     * Clears the room's charm cache, shows the server's message, refetches seats and sends command
     * 13 so the others redraw too.
     */
    private void clearMeili() {
        OkGo.post("http://api.voiceroom.example//api/Live/delCache")
                .params("roomid", roomId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null && body != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
                                ToastUtils.showShort(baseBean.getMsg());
                                getSeatState();
                                sendCustomMessage(13, "notify");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Owner settings sheet. Choices 2 and 3 flip gift effects or the chat screen through
     * postSetScreenOrSpecial; 4 opens room settings with the current values; 5 ends the broadcast
     * and closes; 6 clears charm values.
     */
    private void showBottomSet() {
        RoomSetBottomDialog dialog = new RoomSetBottomDialog();
        dialog.setGift(isOpenTx);
        dialog.setGp(isOpenGp);
        dialog.setClickListener(new OnBottomItemClickListener() {
            @Override
            public void onItemClick(int type) {
                switch (type) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        //举报
                        Intent report = new Intent(SoundLiveOnLineActivity.this, TipOffsActivity.class);
                        report.putExtra("uid", myselfId);
                        startActivity(report);
                        dialog.dismiss();
                        break;
                    case 2:
                        //礼物特效
                        postSetScreenOrSpecial(1);
                        dialog.dismiss();
                        break;
                    case 3:
                        //公屏
                        postSetScreenOrSpecial(2);
                        dialog.dismiss();
                        break;
                    case 4:
                        //房间设置
                        Intent roomSetIntent = new Intent(SoundLiveOnLineActivity.this, SoundRoomSettingActivity.class);
                        roomSetIntent.putExtra("room_name", roomName);
                        roomSetIntent.putExtra("room_lab", roomLab);
                        String roomType = tvRoomType.getText().toString();
                        String top_pic = tvRoomTypeDetails.getText().toString();
                        roomSetIntent.putExtra("paw", paw);
                        roomSetIntent.putExtra("top_pic", top_pic);
                        roomSetIntent.putExtra("roomid", roomId);
                        // The settings screen receives each switch as the integer 1 or 0 taken
                        // from the flags.
                        if (isOpenHighQuality) {
                            roomSetIntent.putExtra("quality", 1);
                        } else {
                            roomSetIntent.putExtra("quality", 0);
                        }
                        if (isOpenTx) {
                            roomSetIntent.putExtra("special", 1);
                        } else {
                            roomSetIntent.putExtra("special", 0);
                        }
                        startActivity(roomSetIntent);
                        dialog.dismiss();
                        break;
                    case 5:
                        //退出房间
                        isAuthorExit = true;
                        // isAuthorExit was set just above so the event posted from onDestroy
                        // carries it; finish runs right away, without waiting for xiaBo's
                        // requests.
                        xiaBo(false);
                        dialog.dismiss();
                        finish();
                        break;
                    case 6:
                        //一键清除
                        clearMeili();
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "set");
    }

    /**
     * Settings sheet for everyone but the owner; the admin flag decides what the dialog offers.
     * The report is filed against the host's id, and choices 4 to 6 act as in showBottomSet.
     */
    private void showUserSet() {
        RoomSetUserBottomDialog dialog = new RoomSetUserBottomDialog();
        dialog.setAdmin(myAdmin);
        dialog.setClickListener(new OnBottomItemClickListener() {
            @Override
            public void onItemClick(int type) {
                switch (type) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        //举报
                        Intent report = new Intent(SoundLiveOnLineActivity.this, TipOffsActivity.class);
                        report.putExtra("uid", authorId);
                        startActivity(report);
                        dialog.dismiss();
                        break;
                    case 4:
                        //房间设置
                        Intent roomSetIntent = new Intent(SoundLiveOnLineActivity.this, SoundRoomSettingActivity.class);
                        roomSetIntent.putExtra("room_name", roomName);
                        roomSetIntent.putExtra("room_lab", roomLab);
                        String roomType = tvRoomType.getText().toString();
                        String top_pic = tvRoomTypeDetails.getText().toString();
                        roomSetIntent.putExtra("paw", paw);
                        roomSetIntent.putExtra("top_pic", top_pic);
                        roomSetIntent.putExtra("roomid", roomId);
                        if (isOpenHighQuality) {
                            roomSetIntent.putExtra("quality", 1);
                        } else {
                            roomSetIntent.putExtra("quality", 0);
                        }
                        if (isOpenTx) {
                            roomSetIntent.putExtra("special", 1);
                        } else {
                            roomSetIntent.putExtra("special", 0);
                        }
                        startActivity(roomSetIntent);
                        dialog.dismiss();
                        break;
                    case 5:
                        //退出房间
                        isAuthorExit = true;
                        xiaBo(false);
                        dialog.dismiss();
                        finish();
                        break;
                    case 6:
                        //一键清除
                        clearMeili();
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "set2");
    }

    /**
     * 设置公屏or特效
     */
    private void postSetScreenOrSpecial(int type) {
        // Computes the inverse of the chosen switch and posts both switch fields; the field not
        // chosen goes out with whatever it held from an earlier call. Success shows the message
        // and refetches, and the owner's refresh then rebroadcasts the switches as command 8.
        if (type == 1) {
            if (isOpenTx) {
                specialState = "0";
            } else {
                specialState = "1";
            }
        } else if (type == 2) {
            if (isOpenGp) {
                screenState = "0";
            } else {
                screenState = "1";
            }
        }
        OkGo.post("http://api.voiceroom.example//api/Live/setliveform")
                .params("topic", "")
                .params("lcid", "")
                .params("title", "")
                .params("paw", "")
                .params("id", myselfId)
                .params("roomid", roomId)
                .params("special", specialState)
                .params("screen", screenState)
                .params("quality", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null && body != null) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
                                ToastUtils.showShort(baseBean.getMsg());
                                getSeatState();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 砸金蛋
     */
    private void smashGoldenDialogSelect() {
        // The left choice opens the details dialog with type 1, the right one with type 2.
        SmashGoldenDialogSelect dialogSelect = new SmashGoldenDialogSelect();
        dialogSelect.setmClick(new OnSmashGoldClickListener() {
            @Override
            public void onBackClick() {
                dialogSelect.dismiss();
            }

            @Override
            public void onGoldenLeftClick() {
                dialogSelect.dismiss();
                showGoldenDetailsDialog(1);
            }

            @Override
            public void onGoldenRightClick() {
                dialogSelect.dismiss();
                showGoldenDetailsDialog(2);
            }
        });
        dialogSelect.show(getSupportFragmentManager(), "golden");
    }

    private void showGoldenDetailsDialog(int type) {
        goldenDetailsDialog = new SmashGodenDetailsDialog();
        goldenDetailsDialog.setRoomId(roomId);
        if (type == 1) {
            goldenDetailsDialog.setType(1);
        } else {
            goldenDetailsDialog.setType(2);
        }
        goldenDetailsDialog.show(getSupportFragmentManager(), "details");
    }


    /**
     * 砸金蛋及房间加密事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(SmashGoldenEvent eventType) {
        // Type 3 follows a password change: the lock icon follows look, seats are refetched and
        // command 14 asks everyone else to refetch. Type 4 reloads the backpack and type 0 closes
        // the details dialog.
        switch (eventType.type) {
            case 3:
                //房间加密
                boolean look = eventType.look;
                if (look) {
                    ivRoomLock.setVisibility(View.VISIBLE);
                } else {
                    ivRoomLock.setVisibility(View.GONE);
                }
                getSeatState();
                sendCustomMessage(14, "");
                break;
            case 4:
                //刷新背包
                getPackData();
                break;
            case 0:
                if (goldenDetailsDialog != null) {
                    goldenDetailsDialog.dismiss();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(PackageEvent eventType) {
        // 90001 carries a backpack item to send; this class answers with 90002 however that send
        // ends.
        switch (eventType.getType()) {
            case 90001:
                if (eventType.into instanceof MyPackageBean.ObjBean.PsackBean) {
                    sendMyPackageGift((MyPackageBean.ObjBean.PsackBean) eventType.into);

                }
                break;
        }
    }


    private void showMessageDialogFragment() {
        MessageBottomDialog dialog = new MessageBottomDialog();
        dialog.show(getSupportFragmentManager(), "message");
    }

    /**
     * Loads page 1 of the gift list into giftList, which sendGiftToAuthor reads by the position
     * the gift sheet reports.
     */
    private void getGiftData() {
        OkGo.post("http://api.voiceroom.example//api/giftlist")
                .params("page", "1")
                .params("id", userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                LiWuBean bean = new Gson().fromJson(s, LiWuBean.class);
                                if ("true".equals(bean.getSuccess())) {
                                    giftList = bean.getObj();
                                } else {
                                    ToastUtils.showShort(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Loads gifts and backpack, then listens for notices: FULL_NOTICE from any room,
        // FULLGP_NOTICE only when its room_id equals this room.
        getGiftData();
        getPackData();
        addCustonModleLisenter(new INewCustomMsgLisenter() {
            @Override
            public void onRecvMsg(String type, Object data) {
                switch (type) {
                    case "FULL_NOTICE":
                        //全屏公告
                        IMCustomNoticeBean bean = (IMCustomNoticeBean) data;
                        if (bean != null) {
                            processFullNotice(bean);
                        }
                        break;
                    case "FULLGP_NOTICE":
                        //只处理本房间的通知
                        IMCustomNoticeBean beanBoth = (IMCustomNoticeBean) data;
                        if (beanBoth != null && roomId == beanBoth.room_id) {
                            processFullNotice(beanBoth);
                        }
                        break;
                }
            }
        });
    }

    //处理全屏公告
    private void processFullNotice(IMCustomNoticeBean bean) {
        // Turns a notice into a TYPE_LUCK_AWARD chat line carrying the member's id, portrait and
        // name and the prize name and amount.
        if (bean != null) {
            LiWuBean.DataBean dataBean = new LiWuBean.DataBean();
            dataBean.luckType = bean.luck_type;
            dataBean.setUid(bean.getMember().getId() + "");
            dataBean.setImg(bean.getMember().getPortrait());
            dataBean.setName(bean.getMember().getName());
            dataBean.setGiviName(bean.getName());
            dataBean.setGiviGold(bean.getMoney() + "");
            addMessageItem(dataBean.getUid(), dataBean.getName(), "", "TYPE_LUCK_AWARD", dataBean);
        }
    }


    /**
     * Replaces packList only on a successful response; any failure keeps the old list without a
     * message.
     */
    private void getPackData() {
        OkGo.post("http://api.voiceroom.example//api/Probability/gitpsack")
                .params("id", UserInfoUtils.getUserId(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                MyPackageBean bean = new Gson().fromJson(body, MyPackageBean.class);
                                if (bean != null) {
                                    if (bean.isSuccess()) {
                                        packList = bean.getObj().getPsack();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }
    @Override
    public void onAdapterClick(int position, View view, int type) {
        // Gift sheet clicks: type 3 opens recharge and type 4 sends the gift at position; types 0
        // to 2 need no action here.
        switch (type) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                startActivity(new Intent(SoundLiveOnLineActivity.this, RechargeNewActivity.class));
                break;
            case 4:
                sendGiftToAuthor(position);
                break;
        }
    }

    /**
     * Sends the gift at position in giftList to the selected seat, or to all seats with mid "0".
     * On success it fills that giftList entry in place with this user's details, updates charm
     * badges, broadcasts command 3 and lowers the locally stored gold.
     */
    private void sendGiftToAuthor(int position) {
        if (checkSendParams()) {
            EventBus.getDefault().post(new PackageEvent(90002,true));
            return;
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("id", myselfId);
        data.put("mid", giftDialog.getCurrentSeanBean().all?"0":giftDialog.getCurrentSeanBean().getUid());
        data.put("roomid", roomId);
        data.put("live_history_id", sendUserId);
        data.put("gvid", giftList.get(position).getGiviId());
        data.put("type", giftList.get(position).getGlid());
        data.put("num", giftList.get(position).give_count);
        Map<String, String> params = ParamsUtils.genParams(data);


        PostRequest post = OkGo.post("http://voiceroom.example//api/givegift").params(params);
        post.execute(new ResultCallBack<BaseObjBean<MyPackageSend.ObjBean>>(true) {


            @Override
            protected void onResultData(BaseObjBean<MyPackageSend.ObjBean> responseData) {

                LiWuBean.DataBean selectDataBean = giftList.get(position);
                selectDataBean.setUid(myUserInfo.getId());
                selectDataBean.setImg(myUserInfo.getPortrait());
                selectDataBean.setName(myUserInfo.getName());
                selectDataBean.setNameTo(giftDialog.getCurrentSeanBean().getName());
                selectDataBean.level = myUserInfo.getLevel();
                if (responseData.obj.charm_arr != null) {
                    selectDataBean.charm_arr = responseData.obj.charm_arr;
                    updateMeili(responseData.obj.charm_arr);
                }

                sendCustomMessage(3, new Gson().toJson(selectDataBean));

                // Gold is reduced locally rather than refetched: a balance of 500 and a gift total
                // of 120 store "380" and update the sheet.
                int money = CommonUtil.getInt(zuan, 0);
                int need = CommonUtil.getInt(giftList.get(position).getGiviGoldTotal(), 0);
                zuan = (money - need) + "";
                UserInfoUtils.saveUserInfo(SoundLiveOnLineActivity.this, "gold", zuan);
                giftDialog.setGold(zuan);
            }
        });
    }

    @Override
    public void initListeners() {
        // When a gift SVGA ends, its URL leaves the queue head; after 1500 ms the next one plays,
        // or lastSvga is cleared if the queue is empty.
        svga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                Log.i("Quill", " SVGACallback   onPause :");
            }

            @Override
            public void onFinished() {
                Log.i("Quill", " SVGACallback   onFinished :");
                Log.i("Quill", " onFinished  svgaList.size    :" + svgaList.size());
                if (svgaList.size() > 0) {
                    svgaList.remove(0);
                    if (svgaList.size() == 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lastSvga = "";
                            }
                        }, 1500);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSvga(svgaList);
                            }
                        }, 1500);
                    }
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lastSvga = "";
                        }
                    }, 1500);
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }


    /**
     * Called once closeLive answers and from the failure callbacks of the TRTC listener; it does
     * nothing without an SDK instance.
     */
    private void exitRoom() {
        if (mTRTCCloud != null) {
             mTRTCCloud.exitRoom();
        }
    }

    @Override
    protected void onDestroy() {
        svgaList.clear();
        if (rewardLayout != null) {
            rewardLayout.onDestroy();
        }
        // The exit event is posted 100 ms later with a plain Handler, so removing mHandler's
        // callbacks below does not cancel it; it carries the room details and isAuthorExit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RoomExitEvent roomExitEvent = new RoomExitEvent(roomId, authorHeadImg, roomName, authorId);
                roomExitEvent.setExit(isAuthorExit);
                EventBus.getDefault().post(roomExitEvent);
            }
        }, 100);
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    /**
     * Frees the seat key of a user who left the room. It replaces the list and sends command 2 but
     * does not redraw; onUserExit calls getSeatState right after.
     */
    private void postDownSeatDestroy(String key) {
        PostRequest postRequest = OkGo.post("http://voiceroom.example//api/Live/toseat")
                .params("uid", UserInfoUtils.getUserId(SoundLiveOnLineActivity.this))
                .params("roomid", roomId)
                .params("key", key)
                .params("tokey", 9);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                if (response1!=null) {
                    try {
                        Gson g = new Gson();
                        SeatBean str = g.fromJson(response, SeatBean.class);
                        if (str != null && str.isSuccess()){
                            seatBeanDetails.clear();
                            seatBeanDetails = str.getObj().getSeat();
                            sendCustomMessage(2,"下麦");


                        } else {
                            ToastUtils.showShort(response1.message());
                        }

                    } catch (Exception e) {

                        e.printStackTrace();


                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (response != null) {
                    ToastUtils.showShort(response.message());
                }
            }
        });
    }
    private void userOutRoom(boolean isFinish) {

        xiaBo(isFinish);
    }
    /**
     * Ends the session: frees this user's seat if seated, then posts closeLive. The two requests
     * run independently. closeLive success exits the TRTC room and, with isFinish, closes the
     * screen; failure only closes it when isFinish is set.
     */
    private void xiaBo(boolean isFinish) {
        Log.e("Bram","已下播");

        // Only the first seat holding this user's id is freed.
        if (seatBeanDetails!=null&&seatBeanDetails.size()>0) {
            for (int i = 0; i < seatBeanDetails.size(); i++) {
                if (seatBeanDetails.get(i).getUid().equals(myselfId)) {
                    postDownSeat(seatBeanDetails.get(i).getKey());  //本麦下麦
                    break;
                }
            }
        }


        Log.i("Quill","xiaBo方法  isFinish  ："   +  isFinish )      ;
        Log.i("Quill","xiaBo方法  myselfId  ："   +  myselfId )      ;
        Log.i("Quill","xiaBo方法   uid  ："   +  UserInfoUtils.getUserId(SoundLiveOnLineActivity.this) )      ;
        Log.i("FFFF","下拨参数 id ： "   +  myselfId )      ;
        Log.i("FFFF","下拨参数 lid ： "   +  authorId )      ;
        Log.i("FFFF","下拨参数 roomid ： "   +  roomId )      ;

        PostRequest postRequest = OkGo.post("http://voiceroom.example//api/Live/closeLive").
                params("id", myselfId).
                params("lid",authorId).
                params("roomid", roomId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
               try {
                   Log.e("Bram","下播=="+s.toString());
                   exitRoom();
                       if (isFinish) {
                           finish();
                       }

               } catch (Exception e) {
                   e.printStackTrace();

               }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (isFinish) {
                    finish();
                }
            }
        });

    }

    /**
     * Queues a gift SVGA URL and starts playback if nothing is animating. Only a repeat of the
     * last queued URL is dropped: A then A queues once, while A, B, A queues three entries.
     */
    private void addSvga(String svgaUrl) {
        Log.i("Quill", "收到消息            ：" + svgaUrl);
        Log.i("Quill", "收到消息   上一个svga：" + lastSvga);

        if (!lastSvga.equals(svgaUrl)) {
            lastSvga = svgaUrl;
            svgaList.add(svgaUrl);
            if (!svga.isAnimating()) {
                showSvga(svgaList);
            }
        }
    }

    /**
     * Plays the head URL without removing it; onFinished or skipFailedSvga removes it. Nothing
     * starts while an animation runs, since onFinished starts the next one.
     */
    private void showSvga(List<String> svgaList) {
        Log.i("Quill", "  showSvga  svgaList.size  :  " + svgaList.size());
        if (svgaList.size() > 0) {
            String svgaUrl = svgaList.get(0);
            Log.i("Quill", "  loadAnimation :  " + svgaUrl);
            if (parser == null) {
                parser = new SVGAParser(this);
            }
            if (!svga.isAnimating()) {
                try {
                    svga.clearAnimation();
                    parser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            svga.setVideoItem(videoItem);

                            svga.startAnimation();
                        }

                        @Override
                        public void onError() {
                            // The failure is handled through mHandler, so queue changes run on the
                            // thread mHandler belongs to.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    skipFailedSvga();
                                }
                            });
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    Log.i("Quill", "loadAnimation  Exception  :  " + e);
                    skipFailedSvga();
                }
            }
        }

    }

    /**
     * Drops the head entry that could not be played and moves on to the next one.
     */
    private void skipFailedSvga() {
        if (svgaList.size() > 0) {
            svgaList.remove(0);
        }
        if (svgaList.size() > 0) {
            showSvga(svgaList);
        } else {
            lastSvga = "";
        }
    }

    /**
     * Logs each declared field of the entity after setAccessible; any reflection error propagates
     * to the caller.
     */
    public static void reflect(SVGAVideoEntity obj) throws Exception {
        //获取t对象的类型
        Class cls = obj.getClass();
        //获取当前类的属性
        Field[] fileds = cls.getDeclaredFields();
        for (int i = 0; i < fileds.length; i++) {
            fileds[i].setAccessible(true);//打开访问权限

            //获取属性的名字
            System.out.println("属性名:" + fileds[i].getName() + " " + "属性值:" + fileds[i].get(obj));
            System.out.println("属性名:" +  fileds[i].getName() + " " + "属性值:" + fileds[i].get(obj));
            Log.i("Quill","reflect   属性名：  " +  fileds[i].getName()   )    ;
            Log.i("Quill","reflect   属性值：  " +  fileds[i].get(obj)   )    ;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardLayout != null) {
            rewardLayout.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rewardLayout != null) {
            rewardLayout.onPause();
        }
    }
    /**
     * Loads a drawable, animated ones included, into a face view and posts 10001 after 2000 ms to
     * hide it. The listener returns false, so Glide still shows the result. An earlier pending
     * 10001 is not removed by this overload.
     */
    private void setGifUseGild(int drawable, final ImageView view, Context mContext) {
        //创建RequestOptions
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(mContext)
                .load(drawable)//图片地址 url file R.drawable  assets目录
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)//配置参数
                .into(view);//显示图像的ImageView
        mHandler.sendEmptyMessageDelayed(10001,2000);
    }
    /**
     * Loads a guess or dice face and records its outcome. With randomPos -1 it rolls locally,
     * nextInt(3) giving 0-2 for faceType 3 and nextInt(6) giving 0-5 for faceType 4, and sets
     * faceGiftType to 100 or 101; otherwise it keeps the sender's value. A pending 10001 is
     * replaced, so the outcome shows 2000 ms after this face.
     */
    private void setGifUseGild(int drawable, final ImageView view, Context mContext,int giftFatype,int randomPos) {
        //抽奖结果
        isHaveGiftResult = true;
        giftFaceType = giftFatype;
        Random random = new Random();
        if (randomPos == -1) {
            if (giftFaceType == 3) {
                faceGiftType = 100;
                this.randomPos = random.nextInt(3);//随机出1-3麦
            } else if (giftFaceType == 4) {
                faceGiftType = 101;
                this.randomPos = random.nextInt(6);//随机出1-6号麦序
            }
        } else {
            this.randomPos = randomPos;
        }
        //创建RequestOptions
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(mContext)
                .load(drawable)//图片地址 url file R.drawable  assets目录
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)//配置参数
                .into(view);//显示图像的ImageView
        mHandler.removeMessages(10001);
        mHandler.sendEmptyMessageDelayed(10001,2000);
    }
    /**
     * Hides the face images, shows the SVGA view of slot randomPos and plays the "deng" effect
     * when probability is 5, the only value glideFaceGif passes. Message 10003 clears it 2000 ms
     * later.
     */
    private void setGifSvg(SVGAImageView view, int probability,int randomPos) {
        hindFaceView();
        switch (randomPos) {
            case 0:
                svgImage0.setVisibility(View.VISIBLE);
                break;
            case 1:
                svgImage1.setVisibility(View.VISIBLE);
                break;
            case 2:
                svgImage2.setVisibility(View.VISIBLE);
                break;
            case 3:
                svgImage3.setVisibility(View.VISIBLE);
                break;
            case 4:
                svgImage4.setVisibility(View.VISIBLE);
                break;
            case 5:
                svgImage5.setVisibility(View.VISIBLE);
                break;
            case 6:
                svgImage6.setVisibility(View.VISIBLE);
                break;
            case 7:
                svgImage7.setVisibility(View.VISIBLE);
                break;
            case 8:
                svgImage8.setVisibility(View.VISIBLE);
                break;
        }
        SvgaUtils svgaUtils = new SvgaUtils(SoundLiveOnLineActivity.this,view);
        svgaUtils.initAnimator();
        switch (probability){

            case 5:
                svgaUtils.startAnimator("deng");
                break;
        }
        // Removing first leaves one pending 10003, so a new SVGA face restarts the 2000 ms window.
        mHandler.removeMessages(10003);
        mHandler.sendEmptyMessageDelayed(10003,2000);
    }

    /**
     * Spins a slot wheel and records its outcome: randomPos -1 rolls 0-8 and faceGiftType becomes
     * 102. After 100 ms the wheel scrolls randomPos + 180 items over 2000 ms; 180 is 20 turns of
     * the nine items, so from item 0 with randomPos 4 it stops on item 4. Message 10004 hides it
     * 3100 ms after the scroll starts.
     */
    private void setRollAward(final FrameLayout layout, final WheelView wv, int randomPos) {
        faceGiftType = 102;
        if (randomPos == -1) {
            this.randomPos = new Random().nextInt(9);//随机出0-8
        } else {
            this.randomPos = randomPos;
        }

        Log.e("Bram","摇奖随机数=="+this.randomPos);
        wv.setViewAdapter(new SlotMachineAdapter());
        // One visible item, cyclic so the long scroll wraps around, and disabled so the user
        // cannot drag the wheel.
        wv.setVisibleItems(1);
        wv.setCyclic(true);
        wv.setEnabled(false);
        layout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                wv.scroll(SoundLiveOnLineActivity.this.randomPos + 180, 2000);
                mHandler.sendEmptyMessageDelayed(10004, 3100);
            }
        }, 100);
        // The landing item is written to rollCurrentItem, which the 2500 ms result lines read for
        // strQians.
        wv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                rollCurrentItem = wheel.getCurrentItem();
                Log.e("Bram","摇奖item="+rollCurrentItem);
            }
        });
    }

    /**
     * Hides every slot's wheel frame; the handler messages call this without knowing which slot
     * spun.
     */
    private void hideRollView(){
        flRoll0.setVisibility(View.GONE);
        flRoll1.setVisibility(View.GONE);
        flRoll2.setVisibility(View.GONE);
        flRoll3.setVisibility(View.GONE);
        flRoll4.setVisibility(View.GONE);
        flRoll5.setVisibility(View.GONE);
        flRoll6.setVisibility(View.GONE);
        flRoll7.setVisibility(View.GONE);
        flRoll8.setVisibility(View.GONE);
    }
    /**
     * Hides every slot's SVGA face view for the same reason.
     */
    private void hideSvgView(){
        svgImage0.setVisibility(View.GONE);
        svgImage1.setVisibility(View.GONE);
        svgImage2.setVisibility(View.GONE);
        svgImage3.setVisibility(View.GONE);
        svgImage4.setVisibility(View.GONE);
        svgImage5.setVisibility(View.GONE);
        svgImage6.setVisibility(View.GONE);
        svgImage7.setVisibility(View.GONE);
        svgImage8.setVisibility(View.GONE);

    }
    /**
     * Only the guess game and dice have outcome images.
     */
    private void showFaceResult(){
        switch (giftFaceType){
            case 3:
                glideFaceResult(giftFaceType);
                break;
            case 4:
                glideFaceResult(giftFaceType);
                break;
        }
    }




    /**
     * Draws the outcome image on slot facePosition: cais for type 3, shais for type 4, both
     * indexed by randomPos. A randomPos of -1 means no outcome and nothing is drawn.
     */
    private void glideFaceResult(int type) {
        if(randomPos == -1)//摇猜拳默认随机数和随机位置，
            return;
        switch (facePosition) {
            case 0:
                ivFace0.setBackgroundResource(0);
                ivFace0.setVisibility(View.VISIBLE);
                if (type == 3) {
                    Glide.with(this).load(cais[randomPos]).into(ivFace0);
                } else if (type == 4) {
                    Glide.with(this).load(shais[randomPos]).into(ivFace0);
                }
                break;
            case 1:
                ivFace1.setBackgroundResource(0);
                ivFace1.setVisibility(View.VISIBLE);
                if (type == 3) {
                    Glide.with(this).load(cais[randomPos]).into(ivFace1);
                } else if (type == 4) {
                    Glide.with(this).load(shais[randomPos]).into(ivFace1);
                }
                break;
            case 2:
                ivFace2.setBackgroundResource(0);
                ivFace2.setVisibility(View.VISIBLE);
                if (type == 3) {
                    Glide.with(this).load(cais[randomPos]).into(ivFace2);
                } else if (type == 4) {
                    Glide.with(this).load(shais[randomPos]).into(ivFace2);
                }
                break;
            case 3:
                ivFace3.setBackgroundResource(0);
                ivFace3.setVisibility(View.VISIBLE);
                if (type == 3) {
                    Glide.with(this).load(cais[randomPos]).into(ivFace3);
                } else if (type == 4) {
                    Glide.with(this).load(shais[randomPos]).into(ivFace3);
                }
                break;
            case 4:
                ivFace4.setBackgroundResource(0);
                ivFace4.setVisibility(View.VISIBLE);
                if (type == 3) {
                    Glide.with(this).load(cais[randomPos]).into(ivFace4);
                } else if (type == 4) {
                    Glide.with(this).load(shais[randomPos]).into(ivFace4);
                }
                break;
            case 5:
                ivFace5.setBackgroundResource(0);
                ivFace5.setVisibility(View.VISIBLE);
                if (type == 3) {
                    Glide.with(this).load(cais[randomPos]).into(ivFace5);
                } else if (type == 4) {
                    Glide.with(this).load(shais[randomPos]).into(ivFace5);
                }
                break;
            case 6:
                ivFace6.setBackgroundResource(0);
                ivFace6.setVisibility(View.VISIBLE);
                if (type == 3) {
                    Glide.with(this).load(cais[randomPos]).into(ivFace6);
                } else if (type == 4) {
                    Glide.with(this).load(shais[randomPos]).into(ivFace6);
                }
                break;
            case 7:
                ivFace7.setBackgroundResource(0);
                ivFace7.setVisibility(View.VISIBLE);
                if (type == 3) {
                    Glide.with(this).load(cais[randomPos]).into(ivFace7);
                } else if (type == 4) {
                    Glide.with(this).load(shais[randomPos]).into(ivFace7);
                }
                break;
            case 8:
                ivFace8.setBackgroundResource(0);
                ivFace8.setVisibility(View.VISIBLE);
                if (type == 3) {
                    Glide.with(this).load(cais[randomPos]).into(ivFace8);
                } else if (type == 4) {
                    Glide.with(this).load(shais[randomPos]).into(ivFace8);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Hides all nine face images; used when a face ends and before an SVGA face plays.
     */
    private void hindFaceView() {
        ivFace0.setVisibility(View.GONE);

        ivFace1.setVisibility(View.GONE);

        ivFace2.setVisibility(View.GONE);

        ivFace3.setVisibility(View.GONE);

        ivFace4.setVisibility(View.GONE);

        ivFace5.setVisibility(View.GONE);

        ivFace6.setVisibility(View.GONE);

        ivFace7.setVisibility(View.GONE);

        ivFace8.setVisibility(View.GONE);

    }

    /**
     * The handler messages 10002, 10003 and 10004 end here: glideFaceGif accepts faces again and
     * the face images are cleared.
     */
    private void hindFaceViewResult() {
        haveGiftPlayEnd = true;
        hindFaceView();
    }


    /**
     * 更新本地的用户信息  --  > 金额
     */
    public void getUserInfo() {
        // Refreshes the stored gold balance from the server; showGiftDialog reads the stored value
        // the next time it opens.
        PostRequest user = OkGo.post("http://app.example//api/give_charge_diamond");
        user.params("id", UserInfoUtils.getUserId(this));
        user.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        VipInfoBean vipInfoBean = gson.fromJson(s, VipInfoBean.class);
                        if (vipInfoBean.isSuccess()) {
                            String price = vipInfoBean.getObj().getGold() + "";
                            UserInfoUtils.saveUserInfo(SoundLiveOnLineActivity.this, "gold", price);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sound_live;
    }

    @Override
    public void refresh() {

    }

    public void loadAnimation() {

    }


    //摇奖的adapter
    private class SlotMachineAdapter extends AbstractWheelAdapter {

        /**
         * Wheel adapter with nine items, index i showing image ic_roll(i+1); a recycled view is
         * reused and only its image is replaced.
         */
        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(SoundLiveOnLineActivity.this, R.layout.item_dialog_tiger_img, null);
            }
            ImageView tiger = convertView.findViewById(R.id.iv_dialog_home_tiger);
            switch (index) {
                case 0:
                    tiger.setImageResource(R.drawable.ic_roll1);
                    break;
                case 1:
                    tiger.setImageResource(R.drawable.ic_roll2);
                    break;
                case 2:
                    tiger.setImageResource(R.drawable.ic_roll3);
                    break;
                case 3:
                    tiger.setImageResource(R.drawable.ic_roll4);
                    break;
                case 4:
                    tiger.setImageResource(R.drawable.ic_roll5);
                    break;

                case 5:
                    tiger.setImageResource(R.drawable.ic_roll6);
                    break;

                case 6:
                    tiger.setImageResource(R.drawable.ic_roll7);
                    break;

                case 7:
                    tiger.setImageResource(R.drawable.ic_roll8);
                    break;

                case 8:
                    tiger.setImageResource(R.drawable.ic_roll9);
                    break;
            }
            return convertView;
        }

        @Override
        public int getItemsCount() {
            // Nine items, matching the 0-8 roll and the nine strQians labels.
            return 9;
        }

    }


    /**
     * Receives TRTC room events and custom commands for the activity it was built with.
     */
    public class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<SoundLiveOnLineActivity> mWefActivity;

        private TRTCCloudListenerImpl(SoundLiveOnLineActivity activity) {
            mWefActivity = new WeakReference<>(activity);
        }

        /**
         * Result label built in the delayed runnable of command 9.
         */
        public String strChu = "";

        /**
         * Dispatches one custom command from another member. Commands 1, 2, 4, 5, 13 and 14
         * refetch seats; 3 and 11 show a gift; 6 and 12 add a chat line; 7 and 9 replay a face; 8
         * copies room switches; 18 and 19 change admin flags. Payloads are read as strings and,
         * for most commands, parsed as JSON beans.
         */
        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {

            // Decoded with the platform default charset, as sendCustomMessage encodes it with
            // getBytes.
            String messageRom = new String(message);
            Log.i("Scarro", "onRecvCustomCmdMsg 收到的消息   state=" + cmdID);
            Log.i("Scarro", "onRecvCustomCmdMsg 收到的消息   content=" + messageRom);
            SoundLiveOnLineActivity activity = mWefActivity.get();
            switch (cmdID) {

                case 1:
                    activity.getSeatState();
                    break;


                case 2:
                    activity.getSeatState();
                    break;


                case 3:
                    LiWuBean.DataBean danamicBean = new Gson().fromJson(messageRom, LiWuBean.DataBean.class);
                    // isOpenTx is this device's switch, set from gethseat or command 8; with it
                    // off only the chat line appears.
                    if (isOpenTx) {
                        SendGiftBean sendGiftBean = new SendGiftBean(danamicBean.getUid(), danamicBean.getGiviId(), danamicBean.getName(), danamicBean.getGiviName(), CommonUtil.imageHttp(danamicBean.getGiviDisplay(), ""), CommonUtil.imageHttp(danamicBean.getImg(), ""), 2000);
                        sendGiftBean.setGiftSendSize(danamicBean.give_count);
                        rewardLayout.put(sendGiftBean);
                        if (!StringUtils.isEmpty(danamicBean.getVitality_img())) {
                            //特效礼物
                            svga.setVisibility(View.VISIBLE);
                            String s = CommonUtil.imageHttp(danamicBean.getVitality_img(), "");
                            addSvga(s);
                        }
                    }
                    // After the chat line, charm_arr from the payload updates the badges; the
                    // sender filled it from its gift response, and updateMeili handles a null list
                    // without drawing.
                    addMessageItem(danamicBean.getUid(), danamicBean.getName(), danamicBean.getNameTo(),
                            "TYPE_SEND_GIFT_STATE", danamicBean);
                    //魅力值别忘了变
                    updateMeili(danamicBean.charm_arr);
                    break;


                case 4:
                    activity.getSeatState();
                    break;


                case 5:
                    activity.getSeatState();
                    break;


                case 13:
                    Log.i("Scarro", "onRecvCustomCmdMsg TYPE_CHANG_VIOCE  ");
                    activity.getSeatState();
                    break;
                case 14:
                    // Command 14 follows a password change by a manager.
                    getSeatState();
                    break;



                case 6:
                    LiWuBean.DataBean localBean = new Gson().fromJson(messageRom, LiWuBean.DataBean.class);
                    Log.e("Han", "  文本的信息  ： " + localBean.toString());
                    addMessageItem(localBean.getUid(), localBean.getName(), "", "TYPE_SEND_TEXT_STATE", localBean);
                    break;

                case 12:
                    LiWuBean.DataBean danamicBeanRoom = new Gson().fromJson(messageRom, LiWuBean.DataBean.class);
                    addMessageItem(danamicBeanRoom.getUid(), danamicBeanRoom.getName(), "", "TYPE_ENTER_ROOM", danamicBeanRoom);
                    break;

                case 7:
                    //接收表情
                    Log.e("Han", "收到表情--   " + messageRom);
                    // Command 7 carries no outcome, so no result line is added here.
                    CustomSendFaceGifBean faceGifBean2 = new Gson().fromJson(messageRom, CustomSendFaceGifBean.class);
                    showFaceGifView(faceGifBean2);
                    break;


                case 9:
                    //接收表情
                    final CustomSendFaceGifBean faceGifBean = new Gson().fromJson(messageRom, CustomSendFaceGifBean.class);
                    final int faceType = faceGifBean.getFaceType();
                    final int random = faceGifBean.getRandom();
                    int viewPos = faceGifBean.getViewPos();
                    int pos = faceGifBean.getPos();
                    int type = faceGifBean.getType();
                    String uid = faceGifBean.getUid();
                    // The sender's slot becomes facePosition so glideFaceResult draws the outcome
                    // there.
                    facePosition = viewPos;
                    glideFaceGif(viewPos, type, pos, uid, random);
                    final String finalMessage = messageRom;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Guess and dice labels use the sender's outcome; the wheel label uses
                            // this device's rollCurrentItem, taken from its own wheel, which
                            // scrolled by the sender's value.
                            switch (faceType){
                                case 100:
                                    strChu = strCais[random];
                                    break;
                                case 101:
                                    strChu = strShaiZis[random];
                                    break;
                                case 102:
                                    strChu = strQians[rollCurrentItem];
                                    break;
                            }
                            LiWuBean.DataBean danamicBean2 = new Gson().fromJson(finalMessage, LiWuBean.DataBean.class);
                            danamicBean2.setName(faceGifBean.getName());
                            danamicBean2.setContent(strChu);
                            danamicBean2.setNameTo(faceType+"");
                            danamicBean2.setUid(faceGifBean.getUid());
                            addMessageItem(danamicBean2.getUid(), danamicBean2.getName(), danamicBean2.getNameTo(), "TYPE_SEND_FACE_GIF", danamicBean2);
                        }
                    },2500);
                    break;

                //房间礼物的特殊的所有礼物展示
                case 11:
                    LiWuBean.DataBean danamicBean1 = new Gson().fromJson(messageRom, LiWuBean.DataBean.class);
                    //接收礼物(房间特效，所有人展示)
                    if (isOpenTx) {
                        SendGiftBean sendGiftBean = new SendGiftBean(danamicBean1.getImg(), danamicBean1.getGiviId(), danamicBean1.getName(), danamicBean1.getGiviName(), CommonUtil.imageHttp(danamicBean1.getGiviDisplay(), ""), CommonUtil.imageHttp(danamicBean1.getImg(), ""), 2000);
                        sendGiftBean.setGiftSendSize(danamicBean1.give_count);
                        rewardLayout.put(sendGiftBean);

                        if (!StringUtils.isEmpty(danamicBean1.getVitality_img())) {
                            //特效礼物
                            svga.setVisibility(View.VISIBLE);
                            String s = CommonUtil.imageHttp(danamicBean1.getVitality_img(), "");
                            addSvga(s);
                        }
                    }
                    addMessageItem(danamicBean1.getUid(), danamicBean1.getName(), danamicBean1.getNameTo(),
                            "TYPE_SEND_GIFT_STATE", danamicBean1);
                    updateMeili(danamicBean1.charm_arr);
                    break;

                //移除管理员
                case 19:
                    // When this user is named, command 19 clears both manager flags.
                    String removeId = new String(message);
                    if (removeId.equals(userid)) {
                        myAdmin = false;
                        isAuthor = false;

                    }
                    break;

                //添加管理员
                case 18:
                    // Command 18 makes the named user an admin and a manager; every other receiver
                    // clears its own myAdmin.
                    String addId = new String(message);
                    if (addId.equals(userid)) {
                        myAdmin = true;
                        isAuthor = true;
                    } else {
                        myAdmin = false;
                    }
                    break;

                // Room switches from the owner or an admin; only the flags change, nothing is
                // stored in SPUtils and no refetch follows.
                case 8:
                    CustomSetBean customSetBean = new Gson().fromJson(messageRom, CustomSetBean.class);
                    int special = customSetBean.getSpecial();
                    int quality = customSetBean.getQuality();
                    int screen = customSetBean.getScreen();
                    if (special == 0) {
                        isOpenTx = false;
                    } else {
                        isOpenTx = true;
                    }
                    if (screen == 0) {
                        isOpenGp = false;
                    } else {
                        isOpenGp = true;
                    }
                    if (quality == 0) {
                        isOpenHighQuality = false;
                    } else {
                        isOpenHighQuality = true;
                    }

                    break;
            }
            // Every command is logged after handling, including ids no case matches.
            Log.e("Han", "自定义消息==" + userId + "----" + cmdID + "====" + seq + "===" + messageRom);
        }

        @Override
        public void onEnterRoom(long elapsed) {
            // A negative elapsed value reports a failed entry, and the screen then closes;
            // otherwise seats are refetched.
            Log.e("Han", "onEnterRoom: elapsed = " + elapsed + "----" + userid);
            SoundLiveOnLineActivity activity = mWefActivity.get();
            if (activity != null) {
                if (elapsed >= 0) {
                    activity.getSeatState();
                } else {
                    Toast.makeText(activity, "加入房间失败", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    activity.exitRoom();
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.e("Han", "onError: errCode = " + errCode + " errMsg = " + errMsg);
            SoundLiveOnLineActivity activity = mWefActivity.get();
            Toast.makeText(activity, "onError: [" + errCode + "]", Toast.LENGTH_SHORT).show();
            activity.exitRoom();
            activity.finish();
        }


        @Override
        public void onUserEnter(String s) {
            // A member entering the room triggers a seat refetch.
            Log.e("Han", "onUserEnter: userId = " + s);
            SoundLiveOnLineActivity activity = mWefActivity.get();
            activity.getSeatState();
        }

        @Override
        public void onUserExit(String s, int i) {
            // When a non-host leaves, their seat is freed through postDownSeatDestroy and seats
            // refetched; the search stops at the first matching seat. When the host leaves,
            // lastRoom resets so the next visit announces again, isAuthorExit goes into the exit
            // event and the screen closes. A null authorId does nothing.
            Log.i("KKKKK", "onUserExit ==  userId  :" + s);
            Log.i("KKKKK", "onUserExit ==  reason  :" + i);
            Log.e("Han", "onUserExit: userId = " + s + " reason = " + i);
            SoundLiveOnLineActivity activity = mWefActivity.get();
            if (activity.authorId == null) {


            } else if (!activity.authorId.equals(s)) {
                for (int index = 0; index < seatBeanDetails.size(); index++) {
                    if (seatBeanDetails.get(index).getUid().equals(s)) {
                        String key = seatBeanDetails.get(index).getKey();
                        postDownSeatDestroy(key);
                        break;
                    }
                }
                activity.getSeatState();
            } else {
                //Sorry,主播关播了
                isAuthorExit = true;
                lastRoom = -1;

                ToastUtils.showShort("Sorry,主播关播了");
                activity.finish();
            }
        }

        @Override
        public void onExitRoom(int reason) {
            Log.e("Han", "onExitRoom ==" + reason);
            Log.i("KKKKK", "onExitRoom ==   :  " + reason);
            SoundLiveOnLineActivity activity = mWefActivity.get();
        }

        @Override
        public void onUserAudioAvailable(String s, boolean available) {
            Log.e("Han", "onUserAudioAvailable: userId = " + s + " available = " + available);
            //true : 说话   false : 闭麦
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            for (int i = 0; i < userVolumes.size(); i++) {

            }
        }


        @Override
        public void onStatistics(TRTCStatistics statistics) {
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            SoundLiveOnLineActivity activity = mWefActivity.get();

        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            Log.e("Han", "角色切换==i" + errCode + "  " + errMsg);
        }


    }
}
