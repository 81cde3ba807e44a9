package com.alrolio.sound.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.TextMsgInputDialog;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.ParamsUtils;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.bean.DialogOnlineBean;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.bean.MyPackageSend;
import com.alrolio.sound.bean.RoomOnlineBean;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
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
import com.alrolio.sound.view.MyGiftBottomDialog;
import com.alrolio.sound.view.SoundBottomDialog;
import com.alrolio.sound.view.SoundOnlineCenterDialog;
import com.alrolio.sound.view.UserCutDownCenterDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/************************************************************************************************************************************************************
 * 【声音直播】 在线人员活动
 *
 ************************************************************************************************************************************************************/
public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener{

    @Bind(com.alrolio.mo.R.id.sound_live_online_num_tv) TextView tvRoomOnlineNum;       //在线人数


    private String zuan;//钻石数量

    List<SoundBoSeatBean> seatBeanDetails = new ArrayList<>();
    List<RoomOnlineBean.PersonBean> onLineList;                  //直播间在线人数
    private boolean hasVioce = true;

    /**
     * 座位禁用类型
     */
    String typeSeat = "";

    /**
     * 发言输入框
     */
    private TextMsgInputDialog mTextMsgInputDialog;
    MyGiftBottomDialog giftDialog;
    String authorId;
    String myselfId;
    int roomId;
    String sendUserId;
    String sendUserName;
    boolean isAuthor;


    private void showGiftDialog() {  //礼物
        if (seatBeanDetails==null){
            return;
        }
        zuan= UserInfoUtils.getUserInfo(this,"gold");
        giftDialog = new MyGiftBottomDialog();
        giftDialog.setClickListener(this::onAdapterClick);
        giftDialog.setGold(zuan);
        giftDialog.setClick(new OnGiftPackClick() {
            @Override
            public void onClickPackageBean(MyPackageBean.ObjBean.PsackBean bean, int position) {

            }
        });

        List<SoundBoSeatBean> seats = new ArrayList<>();
        for (int i = 0; i < seatBeanDetails.size(); i++) {
            SoundBoSeatBean soundBoSeatBean = seatBeanDetails.get(i);
            if (!StringUtils.isEmpty(soundBoSeatBean.getImg())){
                seats.add(soundBoSeatBean);
            }
        }
        for (int i = 0; i < seats.size(); i++) {
            SoundBoSeatBean soundBoSeatBean = seats.get(i);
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

        if (!seats.isEmpty()){
            SoundBoSeatBean boSeatBean = new SoundBoSeatBean();
            boSeatBean.setName("全麦");
            boSeatBean.all=true;
            seats.add(0,boSeatBean);
        }
        giftDialog.setHeadList(seats);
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

    private LoginBean.ObjBean myUserInfo;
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

}
