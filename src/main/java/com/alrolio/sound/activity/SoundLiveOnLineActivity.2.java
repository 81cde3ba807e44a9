package com.alrolio.sound.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.trtc.TRTCCloudDef;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.gift.AnimUtils;
import com.alrolio.mo.activity.live.gift.NumAnim;
import com.alrolio.mo.activity.live.gift.RewardLayout;
import com.alrolio.mo.activity.live.gift.SendGiftBean;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.GlideImageLoader2;
import com.alrolio.sound.bean.CustomSendFaceGifBean;
import com.alrolio.sound.bean.LivingChatMsg;
import com.alrolio.sound.bean.RoomLiveBean;
import com.alrolio.sound.bean.SoundBoBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.bean.SoundChatMessageAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhangke.websocket.WebSocketHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener {

    @Bind(R.id.sound_live_rv)
    RecyclerView chatRecycleview;
    @Bind(R.id.svga)
    SVGAImageView svga;
    private SVGAParser parser;

    @Bind(R.id.llgiftcontent)
    RewardLayout rewardLayout;
    @Bind(R.id.sound_live_suo_iv)
    ImageView ivRoomLock;
    @Bind(R.id.sound_room_banner)
    Banner banner;
    private SoundChatMessageAdapter mChatMsgAdapter;
    private LoginBean.ObjBean myUserInfo;
    private String zuan;
    boolean isAuthor;
    public static int lastRoom = -1;
    boolean isFirstPlay;
    boolean isOpenTx;
    String authorId;
    String authorHeadImg = "";
    String roomName;
    @Bind(R.id.sound_live_title_tv)
    TextView tvRoomName;
    @Bind(R.id.sound_live_id_tv)
    TextView tvRoomId;
    int roomId;
    String myselfId;
    int livingType = 1;
    int role; // 主播 20 ; 观众 21
    //腾讯云直播
    int sdkAppId;
    String userSig;

    List<Integer> bannerPath = new ArrayList<>();

    // 聊天 信息
    private List<LivingChatMsg> mChatMsgList = new ArrayList<>();
    int mAppScene;
    int
            sendMessageTimes;

    /**
     * 房间内麦上的成员数据
     */
    List<SoundBoSeatBean> seatBeanDetails = new ArrayList<>();
    int randomPos = -1;
    int faceGiftType = 0;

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
        ivRoomLock.setVisibility(isPwd ? View.VISIBLE : View.GONE);
        sdkAppId = intent.getIntExtra("sdk_app_id", 0);
        userSig = intent.getStringExtra("user_sig");
        mAppScene = intent.getIntExtra("app_scene", TRTCCloudDef.TRTC_APP_SCENE_LIVE);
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
        mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, myselfId, userSig, roomId, "", "");
        mTRTCParams.role = role; // 进入房间时角色

        initTRTCSDK();
        if (isFirstPlay) {
            postCreateRoomHttp();
        } else {
            postEnterRoomHttp();
        }
        initBanner();
        zuan = UserInfoUtils.getUserInfo(SoundLiveOnLineActivity.this, "gold");

        chatRecycleview.setLayoutManager(new LinearLayoutManager(mInstance));
        mChatMsgAdapter = new SoundChatMessageAdapter(mInstance, mChatMsgList);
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
                return oldItem.getTheGiftId().equals(newItem.getTheGiftId()) && oldItem.getTheUserId().equals(newItem.getTheUserId());
            }

            @Override
            public SendGiftBean generateBean(SendGiftBean b) {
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

        sendInfo();
    }

    private void sendInfo() {
        Log.i("SSSS", "sendInfo");
        WebSocketHandler.getDefault().send("userid=" + userid);
    }

    public void sendCustomMessage(int cmd, String value) {
        if (mTRTCCloud != null) {
            byte[] bytes = value.getBytes();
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
                    case 13:
                        break;
                }

                // 设置 / 取消 主持
                switch (cmd) {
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
        faceGiftType = 0;
        randomPos = -1;
    }

    private void sendEnterRoomMessage() {
        if (roomId == lastRoom) {
            return;
        }
        lastRoom = roomId;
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
                sendCustomMessage(12, liWuBean.toString());
            }
        }, 800);
    }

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

    private void enterRoom() {
        int role = mTRTCParams.role;
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    private void initTRTCSDK() {
        mTRTCListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud.setListener(mTRTCListener);
    }

    // 关闭音量动画
    public void stopVioceAnimation(View view) {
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
        if (startVioceAnimation) {
            view.setVisibility(View.VISIBLE);
            ((AnimationDrawable) view.getBackground()).start();

        } else {
            view.setVisibility(View.GONE);
            ((AnimationDrawable) view.getBackground()).stop();
        }
    }
}
