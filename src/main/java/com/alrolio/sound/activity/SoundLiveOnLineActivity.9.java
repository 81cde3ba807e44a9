package com.alrolio.sound.activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.gift.RewardLayout;
import com.alrolio.mo.activity.live.gift.SendGiftBean;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.bean.CustomSendFaceGifBean;
import com.alrolio.sound.bean.CustomSetBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.wheel.AbstractWheelAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener {

    public static int lastRoom = -1;

    //猜拳的组件
    static final int[] cais = {
            R.drawable.ic_cai_bu,
            R.drawable.ic_cai_jian,
            R.drawable.ic_cai_shi
    };

    static final String[] strCais = {
            "布",
            "剪刀",
            "石头"
    };

    static final String[] strShaiZis = {"一点", "二点", "三点", "四点", "五点", "六点"};
    static final String[] strQians = {"一点", "二点", "三点", "四点", "五点", "六点", "七点", "八点", "九点"};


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

    boolean isAuthor;

    String authorId;

    boolean isOpenTx;
    boolean isOpenGp;
    boolean isOpenHighQuality;
    boolean isAuthorExit;

    @Bind(R.id.svga)
    SVGAImageView svga;
    @Bind(R.id.llgiftcontent)
    RewardLayout rewardLayout;

    List<SoundBoSeatBean> seatBeanDetails = new ArrayList<>();


    int randomPos = -1;
    int rollCurrentItem;
    private boolean myAdmin;//我是否是管理员，上下麦，开闭麦的问题

    int facePosition;

    boolean haveGiftPlayEnd = true;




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

    private void hindFaceViewResult() {
        haveGiftPlayEnd = true;
        hindFaceView();
    }


    /**
     * 更新本地的用户信息  --  > 金额
     */
    public void getUserInfo() {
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
            return 9;
        }

    }


    public class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<SoundLiveOnLineActivity> mWefActivity;

        private TRTCCloudListenerImpl(SoundLiveOnLineActivity activity) {
            mWefActivity = new WeakReference<>(activity);
        }

        public String strChu = "";

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {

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
                    facePosition = viewPos;
                    glideFaceGif(viewPos, type, pos, uid, random);
                    final String finalMessage = messageRom;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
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
                    String removeId = new String(message);
                    if (removeId.equals(userid)) {
                        myAdmin = false;
                        isAuthor = false;

                    }
                    break;

                //添加管理员
                case 18:
                    String addId = new String(message);
                    if (addId.equals(userid)) {
                        myAdmin = true;
                        isAuthor = true;
                    } else {
                        myAdmin = false;
                    }
                    break;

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
            Log.e("Han", "自定义消息==" + userId + "----" + cmdID + "====" + seq + "===" + messageRom);
        }

        @Override
        public void onEnterRoom(long elapsed) {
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
            Log.e("Han", "onUserEnter: userId = " + s);
            SoundLiveOnLineActivity activity = mWefActivity.get();
            activity.getSeatState();
        }

        @Override
        public void onUserExit(String s, int i) {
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
