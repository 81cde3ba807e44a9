package com.alrolio.sound.activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.msg.TipOffsActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.bean.CustomSetBean;
import com.alrolio.sound.bean.IMCustomNoticeBean;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.event.PackageEvent;
import com.alrolio.sound.event.SmashGoldenEvent;
import com.alrolio.sound.myinterface.OnBottomItemClickListener;
import com.alrolio.sound.myinterface.OnSmashGoldClickListener;
import com.alrolio.sound.view.MessageBottomDialog;
import com.alrolio.sound.view.RoomSetBottomDialog;
import com.alrolio.sound.view.RoomSetUserBottomDialog;
import com.alrolio.sound.view.SmashGodenDetailsDialog;
import com.alrolio.sound.view.SmashGoldenDialogSelect;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener {
    @Bind(com.alrolio.mo.R.id.room_bg_iv)
    ImageView ivRoomBackground;
    @Bind(com.alrolio.mo.R.id.sound_live_title_tv)
    TextView tvRoomName;
    @Bind(com.alrolio.mo.R.id.sound_live_chat_type)
    TextView tvRoomType;
    @Bind(com.alrolio.mo.R.id.sound_live_chat_type2)
    TextView tvRoomTypeDetails;
    @Bind(com.alrolio.mo.R.id.sound_live_suo_iv)
    ImageView ivRoomLock;
    SmashGodenDetailsDialog goldenDetailsDialog;
    private boolean myAdmin;
    boolean isOpenTx, isOpenGp, isOpenHighQuality, isAuthorExit;
    String myselfId, paw = "", authorId, screenState, specialState;
    String roomName;
    private String roomLab;
    int roomId;
    List<SoundBoSeatBean> seatBeanDetails = new ArrayList<>();
    String typeSound = "";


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
                                    sendCustomMessage(4, giftList.get(type).toString());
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

    public List<LiWuBean.DataBean> giftList = new ArrayList<>();
    public List<MyPackageBean.ObjBean.PsackBean> packList = new ArrayList<>();

    private int currentPosition = -1;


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
                                    if (myselfId.equals(authorId) || myAdmin) {
                                        //主播或管理员 通过IM广播当前设置
                                        CustomSetBean customSetBean = new CustomSetBean();
                                        customSetBean.setSpecial(special);
                                        customSetBean.setScreen(screen);
                                        customSetBean.setQuality(quality);
                                        sendCustomMessage(8, customSetBean.toString());
                                    }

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
        showCenterOnline(false);
    }

    /**
     * 移座
     */
    private void postMoveSeatTo(int to) {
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
        dialog.show(getSupportFragmentManager(), "set");
    }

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

}
