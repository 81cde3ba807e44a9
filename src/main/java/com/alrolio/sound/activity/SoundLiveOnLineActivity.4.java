package com.alrolio.sound.activity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.ChangeSeatVoiceBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.bean.CharmArrBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.myinterface.OnBottomFaceClickListener;
import com.alrolio.sound.view.RoomRankingBottomDialog;
import com.alrolio.sound.view.SoundFaceBottomDialog;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener {
    @Bind(R.id.room_bottom_mic_iv)
    ImageView ivLocalMic;
    @Bind(R.id.room_bottom_face_iv)
    ImageView ivFace;
    @Bind(R.id.room_bottom_sound)
    ImageView ivRoomSound;
    private LoginBean.ObjBean myUserInfo;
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

    private void updateMeili(List<CharmArrBean> charmArrBeanList) {
        boolean openMZ = SPUtils.getInstance().getBoolean("openMZ",true);
        //影藏魅力系统
        if(!openMZ){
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
    private boolean checkData(int position) {
        if (seatBeanDetails == null || seatBeanDetails.size() - 1 < position) {
            return false;
        }
        return true;
    }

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
        RoomRankingBottomDialog roomRankingBottomDialog = new RoomRankingBottomDialog();
        roomRankingBottomDialog.setRoomid(roomId+"");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.addToBackStack("RoomRankingBottomDialog");
        fragmentTransaction.setTransitionStyle(R.style.smash_golden_dialog);
        fragmentTransaction.add(R.id.fl_content, roomRankingBottomDialog)
                .commitAllowingStateLoss();
    }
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

    String myselfId;
    String authorId;
    int facePosition;
    boolean isOpenGp;
    int roomId;
    boolean isMuteRoom;
    List<SoundBoSeatBean> seatBeanDetails = new ArrayList<>();
    private int currentPosition = -1;
    private boolean hasVioce = true;
}
