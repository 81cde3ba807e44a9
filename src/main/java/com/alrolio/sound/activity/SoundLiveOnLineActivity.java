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

public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener {

    public static final int RoomSuccess = 200;
    public static final int LaCode = 100;
    private static final int Heartbeat = 909;
    public static final int RollAwardTimes = 2000;
    /**
     * In milliseconds, 1100 ms longer than RollAwardTimes (3100 - 2000).
     */
    public static final int RollAwardDelayTimes = 3100;
    public static final int GifFaceTime = 2000;
    public static final int GifFaceSVGTime = 2000;
    public static final int GifFaceTimeResult = 2000;
    /**
     * The face types share the value range of LaCode (100), so the two families must not be
     * handled in the same switch.
     */
    public static final int TYPE_FACE_CAI = 100;//猜拳
    public static final int TYPE_FACE_SHAI = 101;//骰子
    public static final int TYPE_FACE_QIAN = 102;//签

    /**
     * Used only as a Handler message code, not as a bitmask or a duration.
     */
    private static final int TYPE = 10 * 100 * 1000;
    /**
     * 5 * 1000 = 5000 ms.
     */
    private static final int TIMES = 5 * 1000;
    String specialState;
    public static final String TAG = "Han";
    /**
     * Starts true, so room audio is on when the activity opens.
     */
    private boolean hasVioce = true;
    @Bind(R.id.sound_room_banner)
    Banner banner;
    @Bind(R.id.room_bottom_sound)
    ImageView ivRoomSound;
    @Bind(R.id.room_bottom_mic_iv)
    ImageView ivLocalMic;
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
    TextView tvRoomOnlineNum;


    @Bind(R.id.sound_live_set_iv)
    ImageView ivRoomSet;
    @Bind(R.id.llgiftcontent)
    RewardLayout rewardLayout;

    @Bind(R.id.sound_live_suo_iv)
    ImageView ivRoomLock;

    private static final String CUT_MIKE = "禁麦";
    private static final String DOWN_SEAT = "下麦";
    private static final String MOVE_SEAT = "上麦";
    private static final String CUT_SEAT = "禁座";
    private static final String SEND_TEXT = "发消息";
    private static final String SEND_FACE_GIF = "表情";
    private static final String SEND_GIFT = "送礼物";
    /**
     * Action codes 0x01–0x0E must stay distinct; note TYPE_SEND_SET (0x08) sits below
     * TYPE_FACE_GIF_ANIM (0x09), and 0x0D is 13.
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

    private boolean myAdmin;
    private boolean isJoinRoom = false;
    private SoundChatMessageAdapter mChatMsgAdapter;

    /**
     * Fallback height used when the device reports no notch or an empty rect list.
     */
    private int notchHeight = 20;

    private TextMsgInputDialog mTextMsgInputDialog;


    int roomId;//房间号
    private String roomLab;
    private String zuan;
    String screenState;

    int sdkAppId;
    String userSig;
    String myselfId;

    //主播id
    String authorId;
    int role;
    boolean isAuthor;

    boolean isAuthorExit;
    boolean isMuteRoom;
    boolean isMuteMic;
    boolean isOpenGp;
    boolean isOpenHighQuality;
    boolean isOpenTx;


    List<Integer> bannerPath = new ArrayList<>();
    String sendUserName;
    String sendUserId;

    AnimatorSet mAnimator;

    String paw = "";
    String authorHeadImg = "";//主播头像
    String roomName;
    int mAppScene;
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

    /**
     * Slot 0 belongs to the room owner and slots 1–8 to the seats; each view family uses the same
     * index suffix for the same seat.
     */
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
    ImageView ivjinMai0;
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

    int facePosition;
    int giftFaceType;
    boolean isHaveGiftResult;

    MyGiftBottomDialog giftDialog;
    SmashGodenDetailsDialog goldenDetailsDialog;
    List<RoomOnlineBean.PersonBean> onLineList;
    LiveReportPopupWindow reportPopupWindow;
    int livingType = 1;

    public List<LiWuBean.DataBean> giftList = new ArrayList<>();//礼物列表
    public List<MyPackageBean.ObjBean.PsackBean> packList = new ArrayList<>();//背包列表


    /**
     * -1 marks that no random position has been chosen yet.
     */
    int randomPos = -1;

    boolean isFirstPlay;


    /**
     * Starts true so the first gift/face result can play; the 10001 branch sets it false while a
     * result is shown.
     */
    boolean haveGiftPlayEnd = true;

    boolean isPlay;
    List<IMCustomNoticeBean> listBeans = new ArrayList<>();
    int faceGiftType = 0;
    /**
     * -1 marks that no item is selected.
     */
    private int currentPosition = -1;

    /**
     * These are hex: 0x14 = 20, 0x12 = 18, 0x13 = 19, so they do not clash with TYPE_ROOM_SET (14)
     * or TYPE_ENTER_ROOM (12).
     */
    private static final int TYPE_LUCK_AWARD = 0x14;
    private static final int TYPE_HOUSE_MANAGER_GIVE = 0x12;
    private static final int TYPE_HOUSE_MANAGER_REMOVE = 0x13;

    private List<LivingChatMsg> mChatMsgList = new ArrayList<>();
    List<SoundBoSeatBean> seatBeanDetails = new ArrayList<>();
    int sendMessageTimes;
    /**
     * Static, so it is shared by every instance of this activity in the process; -1 means no room
     * recorded.
     */
    public static int lastRoom = -1;

    String typeSeat = "";
    String typeSound = "";

    /**
     * Intent extra keys; callers that start this activity must use the same strings.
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
    static final int[] cais = {R.drawable.ic_cai_bu, R.drawable.ic_cai_jian, R.drawable.ic_cai_shi};
    /**
     * Six faces, index i is i + 1 pips, matching strShaiZis at the same index.
     */
    static final int[] shais = {R.drawable.ic_shaizi1, R.drawable.ic_shaizi2, R.drawable.ic_shaizi3, R.drawable.ic_shaizi4, R.drawable.ic_shaizi5, R.drawable.ic_shaizi6};
    static final String[] strCais = {"布", "剪刀", "石头"};
    static final String[] strShaiZis = {"一点", "二点", "三点", "四点", "五点", "六点"};
    /**
     * Nine labels; no drawable array of this length is declared alongside it.
     */
    static final String[] strQians = {"一点", "二点", "三点", "四点", "五点", "六点", "七点", "八点", "九点"};

    private List<String> svgaList = new ArrayList<>();
    private String lastSvga = "";
    private SVGAParser parser;

    /**
     * Created without a Looper argument, so messages run on the thread that constructs the
     * activity, the main thread, and the handlers may touch views directly.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Heartbeat messages are only logged here; no state changes.
                case Heartbeat:
                    Log.i("SSSS", "Heartbeat  :  " + msg.what);
                    break;
                // TYPE is 10 * 100 * 1000 = 1,000,000, far from the 909 and 10001–10004 codes, so
                // it cannot collide with them.
                case TYPE:
                    // isPlay is cleared only once the notice queue is empty; while listBeans still
                    // holds items it stays true.
                    if (listBeans.size() <= 0) {
                        isPlay = false;
                    }
                    break;
                // Face animation finished: the face view is always hidden, and the result is shown
                // only when isHaveGiftResult is set.
                case 10001:
                    hindFaceView();
                    if (isHaveGiftResult) {
                        haveGiftPlayEnd = false;
                        showFaceResult();
                        // Dropping any pending 10002 first means a second 10001 restarts the 2000
                        // ms result window instead of letting an older message hide the new result
                        // early.
                        mHandler.removeMessages(10002);
                        mHandler.sendEmptyMessageDelayed(10002, GifFaceTimeResult);
                    }
                    break;
                // 10002, 10003 and 10004 run the same cleanup of SVGA, roll and face result views;
                // only the code that schedules them differs.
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
        // Lets the window draw into the notch area before the notch size is queried.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // Remember the notch height so the layout can be shifted below it
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                // Only the first notch rect is used; devices reporting several keep the height of
                // the first.
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    Rect mRect = notchScreenInfo.notchRects.get(0);
                    // Height of the cutout in pixels, e.g. a rect from top 0 to bottom 80 gives
                    // 80.
                    notchHeight = mRect.bottom - mRect.top;
                }
            }
        });
        // Hides the status bar so the room fills the whole screen, including the notch area
        // enabled above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
