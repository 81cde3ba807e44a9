/*
 * Hosts the home screen's four tabs, switching their fragments by show and hide in one container,
 * plus a floating mini-room badge that EventBus room events show or hide. initView checks login
 * and either fetches the version and word list or clears activities and opens login. initData then
 * shows tab 0, asks for permissions and registers the socket listener. onResume logs into the IM
 * SDK and starts or binds the web socket, each step gated by a stored flag. Socket text carrying a
 * client id triggers bangDing, and onDestroy leaves any room and sends a logout.
 */
package com.alrolio.mo.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.trtc.TRTCCloud;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean2;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.ScoketBaseModel;
import com.alrolio.mo.bean.VersionUpdateBean;
import com.alrolio.mo.bean.event.InfoEvent;
import com.alrolio.mo.bean.event.PopEvent;
import com.alrolio.mo.fragment.GeFragment;
import com.alrolio.mo.fragment.NewMsgFragment;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.permission.PermissionUtils;
import com.alrolio.mo.utils.ActivityUtils;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UpdateAppUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.night.bean.UserIDBean;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.event.BaseEvent;
import com.alrolio.sound.event.MessageEvent;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.fragment.NewFind2Fragment;
import com.alrolio.sound.fragment.SoundNewFragment;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.response.ErrorResponse;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private LinearLayout llMsg;
    private TextView tvMsgCount;
    private RadioButton rb_home_shou;
    private RadioButton rb_home_fen;
    private RadioButton rb_home_sheng;
    private RadioButton rb_home_ge;
    /**
     * Each tab fragment is created on first selection and then kept; onAttachFragment refills
     * these fields when the activity is recreated.
     */
    private SoundNewFragment soundNewFragment;
    private NewFind2Fragment findFragment;
    private NewMsgFragment shengFragment;
    private GeFragment geFragment;
    /**
     * Set in initView and never cleared here, so getInstance returns the most recently initialised
     * activity.
     */
    private static MainActivity instance;
    /**
     * Guards the two-press window in exitB2Click; a Timer resets it 2000 ms after the first press.
     */
    private boolean isExit = false;
    /**
     * Rotation animator of the mini-room head; a RoomExitEvent that reports exit cancels it and
     * sets it to null.
     */
    ObjectAnimator roomAnimator;
    /**
     * These four fields are filled by MainActivity$$ViewBinder.bind, which also routes clicks on
     * the first two to onClick.
     */
    @Bind(R.id.small_room_v)
    View vSmallRoom;
    @Bind(R.id.smal_room_close_iv)
    ImageView ivSmallRoomClose;
    @Bind(R.id.small_room_head_iv)
    RoundedImageView rivSmallRoomHead;
    /**
     * Room details shown in the mini badge, copied from RoomExitEvent; enterRoom passes them to
     * SoundLiveOnLineActivity and the close click compares uid with the current user.
     */
    String roomHeadUrl;
    int roomId;
    String roomName = "";
    String uid = "";

    /**
     * True while the re-login dialog is open, so repeated events show it only once; the dialog's
     * dismiss listener resets it.
     */
    private boolean isshow;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Sticky subscription, so the last InfoEvent posted is delivered even when this subscriber
     * registers after it. Both branches show tab 0 and check its button; any type other than 1 is
     * also forwarded, so type 3 posts PopEvent(3).
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSearchEvent(InfoEvent event) {

        int type = event.getType();
        if (1 == type) {
            showFragment(0);
            rb_home_shou.setChecked(true);
        } else {
            showFragment(0);
            rb_home_shou.setChecked(true);
            sendData2(type);
        }
    }

    /**
     * Posted sticky so a subscriber that registers after this call still receives the type.
     */
    private void sendData2(int type) {
        PopEvent event = new PopEvent(type);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Returns null until the first initView has run.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void initView() {
        instance = this;

        removeTopView();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)  //指定状态栏字体颜色
                .init();
        radioGroup = findViewById(R.id.rg_main);
        rb_home_shou = findViewById(R.id.rb_home_shou);
        rb_home_fen = findViewById(R.id.rb_home_fen);
        rb_home_sheng = findViewById(R.id.rb_home_sheng);
        rb_home_ge = findViewById(R.id.rb_home_ge);
        llMsg = findViewById(R.id.ll_msg);
        tvMsgCount = findViewById(R.id.tv_msg_count);

        // 更改tab的默认样式
        initTab();

        // The version check and word list run only for a logged-in user; otherwise every tracked
        // activity is cleared before the login screen opens.
        if (UserInfoUtils.isLogin(mInstance)) {
            getVersion();
            getDirtyWord();

        } else {
            ActivityUtils.getInstance().clearActivity();
            GoActivityUtils.goLogin(mInstance);
        }
    }

    private void getDirtyWord() {
        // Stores the response's obj string under the "keyword" preference key; an empty obj leaves
        // the earlier stored value unchanged, and no failure callback is overridden.
        OkGo.post("http://api.example//api/help/getDirtyWord")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null) {
                            Gson gson = new Gson();
                            BaseBean2 bb = gson.fromJson(s, BaseBean2.class);
                            String json = bb.getObj();
                            Log.i("SSSS", "脏词  ：  " + json);
                            if (!TextUtils.isEmpty(json)) {
                                SPUtils.getInstance().put("keyword", json);
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Tab 0 is shown first, missing permissions are requested with REQUEST_PERMISSIONS, and
        // socketListener is registered here and removed in onDestroy.
        showFragment(0);
        // 获取权限
        if (!PermissionUtils.checkPermissions(mInstance, needPermissions)) {
            PermissionUtils.requestPermission(mInstance, needPermissions, REQUEST_PERMISSIONS);
        }
        WebSocketHandler.getDefault().addListener(socketListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent event) {
        // Shows the unread count carried by the event on the message badge.
        setMsgTip(event.unread);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(RoomExitEvent event) {
        // Exit hides the badge and stops the rotation. Otherwise the head url, id, name and uid
        // are stored for enterRoom and for closing, the head image loads only when the url is
        // non-empty, and showSmallRoom starts the rotation.
        if (event.isExit()) {
            vSmallRoom.setVisibility(View.GONE);
            if (roomAnimator != null) {
                roomAnimator.cancel();
                roomAnimator = null;
            }
        } else {
            roomHeadUrl = event.getRoomHeadUrl();
            vSmallRoom.setVisibility(View.VISIBLE);
            roomId = event.getRoomId();
            if (!StringUtils.isEmpty(roomHeadUrl)) {
                Glide.with(this).load(roomHeadUrl).into(rivSmallRoomHead);
            }
            roomId = event.getRoomId();
            roomName = event.getRoomName();
            uid = event.getUid();
            showSmallRoom();
        }
    }

    @Override
    public void initListeners() {
        // Tabs 2 and 3 need a login: without one the login screen opens and the group checks tab 0
        // again, which calls this listener once more and shows tab 0.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home_fen:
                        showFragment(1);
                        break;
                    case R.id.rb_home_shou:
                        showFragment(0);
                        break;
                    case R.id.rb_home_sheng:
                        if (UserInfoUtils.isLogin(mInstance)) {
                            showFragment(2);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                            radioGroup.check(R.id.rb_home_shou);
                        }
                        break;
                    case R.id.rb_home_ge:
                        if (UserInfoUtils.isLogin(mInstance)) {
                            showFragment(3);
                        } else {
                            GoActivityUtils.goLogin(mInstance);
                            radioGroup.check(R.id.rb_home_shou);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @OnClick({R.id.smal_room_close_iv, R.id.small_room_v})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smal_room_close_iv:
                // When the stored uid equals the current user that uid goes to xiabao, otherwise
                // the current user id does; both paths leave the room locally before the request.
                if (uid != null && uid.equals(UserInfoUtils.getUserId(this))) {
                    exitSmallRoom(false);
                    xiabao(uid);
                } else {
                    exitSmallRoom(false);
                    xiabao(UserInfoUtils.getUserId(this));
                }
                break;
            case R.id.small_room_v:
                enterRoom();
                break;
        }
    }

    private void xiabao(String userId) {
        // Sends the close request with the given user id, the stored uid as lid and the stored
        // roomId; a successful result calls exitSmallRoom again and errors are ignored.
        PostRequest lid = OkGo.post("http://api.example//api/Live/closeLive")
                .params("id", userId)
                .params("lid", uid)
                .params("roomid", roomId);
        lid.execute(new ResultCallBack<BaseObjBean<Object>>() {
            @Override
            protected void onResultData(BaseObjBean<Object> response) {
                exitSmallRoom(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Reopens the stored room in SoundLiveOnLineActivity with the stored uid, roomId and roomName
     * and the saved UserSig, passing first as false.
     */
    private void enterRoom() {
        Intent intent = new Intent(this, SoundLiveOnLineActivity.class);
        String userSig = UserInfoUtils.getUserInfo(mInstance, "UserSig");
        // TRTC SDK app id
        int SDKAPPID = 0;
        intent.putExtra("sdk_app_id", SDKAPPID);
        intent.putExtra("user_sig", userSig);
        intent.putExtra("app_scene", 1);
        intent.putExtra("role", 21);
        intent.putExtra("user_id", uid);
        intent.putExtra("room_id", roomId);
        intent.putExtra("room_name", roomName);
        intent.putExtra("first", false);
        startActivity(intent);
    }

    public void exitSmallRoom(boolean destroy) {
        // Does nothing while mTRTCCloud is null, so the badge keeps its visibility then. Otherwise
        // it hides the badge, leaves the room and sets SoundLiveOnLineActivity.lastRoom to -1;
        // destroy, which onDestroy passes, also clears the listener and destroys the shared TRTC
        // instance.
        if (mTRTCCloud != null) {
            vSmallRoom.setVisibility(View.GONE);
            mTRTCCloud.exitRoom();
            SoundLiveOnLineActivity.lastRoom = -1;
            if (destroy) {
                mTRTCCloud.setListener(null);
                TRTCCloud.destroySharedInstance();
            }
        }

    }

    public void showSmallRoom() {
        // Builds a new animator on each call that turns the head from 0 to 360 degrees every 6000
        // ms at constant speed and repeats until cancelled.
        vSmallRoom.setVisibility(View.VISIBLE);
        roomAnimator = ObjectAnimator.ofFloat(rivSmallRoomHead, "rotation", 0, 360f);
        roomAnimator.setDuration(6000);
        roomAnimator.setInterpolator(new LinearInterpolator());
        roomAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        roomAnimator.setRepeatMode(ObjectAnimator.RESTART);
        roomAnimator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(BaseEvent baseEvent) {
        if (baseEvent != null) {
            // Only these two event types start the flow, and it stops once the activity is
            // finishing or destroyed. Stored user info is reset before the dialog opens, and its
            // click handler opens LoginActivity and finishes this activity.
            if (10012 == baseEvent.type || 10011 == baseEvent.type) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // Exceptions while building or showing the dialog are printed and not rethrown.
                try {
                    if (isshow) {
                        return;
                    }
                    isshow = true;
                    UserInfoUtils.resetUserInfo(mInstance);
                    Dialog dialog = DialogUtils.createDialog(mInstance, getString(R.string.jing_shi), getString(R.string.rlogin_tips), getString(R.string.cancel), getString(R.string.ok), new DialogClickListener() {
                        @Override
                        public void click(int position) {
                            Intent intent = new Intent(mInstance, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isshow = false;
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("Harbor", "onResume  isLogin--状态  ：" + UserInfoUtils.isLogin(mInstance));

        // Each step runs only while its stored flag is empty: "im_login" gates the IM login and
        // "web_scoket" gates socket binding. A socket state of 0 starts the socket, whose messages
        // reach bangDing through appendMsgDisplay; any other state binds at once if a client_id is
        // already stored.
        if (UserInfoUtils.isLogin(mInstance)) {
            if (TextUtils.isEmpty(UserInfoUtils.getUserInfo(mInstance, "im_login"))) {
                onRecvUserSig();
            }
            if (TextUtils.isEmpty(UserInfoUtils.getUserInfo(mInstance, "web_scoket"))) {
                Log.i("Harbor", "onResume  scoket--状态  ：" + WebSocketHandler.getDefault().getState());
                if (WebSocketHandler.getDefault().getState() == 0) {
                    WebSocketHandler.getDefault().start();
                } else {
                    Log.i("Harbor", "onResume  scoket-- 状态  CLIENT_ID ：" + UserInfoUtils.getUserInfo(mInstance, "client_id"));
                    if (!TextUtils.isEmpty(UserInfoUtils.getUserInfo(mInstance, "client_id"))) {
                        bangDing();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy; after it the room is left with destroy
        // set and a logout request is sent whose result is ignored.
        WebSocketHandler.getDefault().removeListener(socketListener);
        super.onDestroy();
        exitSmallRoom(true);
        exitUser();
    }

    private void exitUser() {
        PostRequest cc = OkGo.post("http://api.example//api/loginout")
                .params("id", UserInfoUtils.getUserId(this));
        cc.execute(new ResultCallBack<BaseObjBean<Object>>(false) {
            @Override
            protected void onResultData(BaseObjBean<Object> response) {
            }
        });
    }

    private void showFragment(int pos) {
        // Hides every created tab, then shows the requested one, creating it and adding it to
        // frameLayout on first use. A pos outside 0 to 3 only hides all tabs.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        switch (pos) {
            case 0:
                if (soundNewFragment != null) {
                    ft.show(soundNewFragment);

                } else {
                    soundNewFragment = new SoundNewFragment();
                    ft.add(R.id.frameLayout, soundNewFragment);
                }
                break;
            case 1:
                if (findFragment != null) {
                    ft.show(findFragment);

                } else {
                    findFragment = new NewFind2Fragment();
                    ft.add(R.id.frameLayout, findFragment);
                }
                break;
            case 2:
                if (shengFragment != null) {
                    ft.show(shengFragment);

                } else {
                    shengFragment = new NewMsgFragment();
                    ft.add(R.id.frameLayout, shengFragment);
                }
                break;
            case 3:
                if (geFragment != null) {
                    ft.show(geFragment);

                } else {
                    geFragment = new GeFragment();
                    ft.add(R.id.frameLayout, geFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch run even after state has been saved; such a
        // change is lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (soundNewFragment != null)
            fragmentTransaction.hide(soundNewFragment);
        if (findFragment != null)
            fragmentTransaction.hide(findFragment);
        if (shengFragment != null)
            fragmentTransaction.hide(shengFragment);
        if (geFragment != null)
            fragmentTransaction.hide(geFragment);

    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        // After recreation the FragmentManager attaches the old fragments again; storing them here
        // keeps showFragment from adding a second copy of a tab.
        if (soundNewFragment == null && fragment instanceof SoundNewFragment)
            soundNewFragment = (SoundNewFragment) fragment;
        if (findFragment == null && fragment instanceof NewFind2Fragment)
            findFragment = (NewFind2Fragment) fragment;
        if (shengFragment == null && fragment instanceof NewMsgFragment)
            shengFragment = (NewMsgFragment) fragment;
        if (geFragment == null && fragment instanceof GeFragment)
            geFragment = (GeFragment) fragment;

    }


    @Override
    public void refresh() {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing, and returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitB2Click() {
        // The first call shows a toast and opens a 2000 ms window; a second call inside that
        // window finishes the activity. The reset runs on the Timer's own thread.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, getResources().getString(R.string.exit_two_tip), Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    /**
     * Every socket callback hands its text to appendMsgDisplay, which is where a client id in any
     * message is picked up.
     */
    private SocketListener socketListener = new SimpleListener() {
        @Override
        public void onConnected() {
            appendMsgDisplay("onConnected");
        }

        @Override
        public void onConnectFailed(Throwable e) {
            if (e != null) {
                appendMsgDisplay("onConnectFailed:" + e.toString());
            } else {
                appendMsgDisplay("onConnectFailed:null");
            }
        }

        @Override
        public void onDisconnect() {
            appendMsgDisplay("onDisconnect");
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            // The description is read before release is called on the response.
            appendMsgDisplay(errorResponse.getDescription());
            errorResponse.release();
        }

        @Override
        public <T> void onMessage(String message, T data) {
            appendMsgDisplay(message);
        }
    };


    /**
     * Checked and requested together in initData; the trailing comma adds no element.
     */
    private String[] needPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,};
    private final int REQUEST_PERMISSIONS = 10000;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for REQUEST_PERMISSIONS reach PermissionUtils.verifyPermissions.
        if (requestCode == REQUEST_PERMISSIONS) {
            PermissionUtils.verifyPermissions(grantResults);
        }
    }

    // 登录
    public void onRecvUserSig() {
        // Logs into the IM SDK with the saved UserSig; userid is assigned here and is also read
        // later by bangDing and getVersion.
        String userSig = UserInfoUtils.getUserInfo(mInstance, "UserSig");
        userid = UserInfoUtils.getUserId(mInstance);

        Log.i("Harbor", "onRecvUserSig    uid=" + userid);
        TUIKit.login(userid, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The "im_login" flag is saved first, so onResume skips the login next time even
                // if the profile update below fails; nickname, portrait url and gender are then
                // written to the IM profile.
                UserInfoUtils.saveUserInfo(mInstance, "im_login", "1");
                LoginBean.ObjBean UserInfo = UserInfoUtils.getUserInfo(mInstance);
                HashMap<String, Object> profileMap = new HashMap<>();
                profileMap.put("Tag_Profile_IM_Nick", UserInfo.getName());//设置昵称
                profileMap.put("Tag_Profile_IM_Image", CommonUtil.imageHttp(UserInfo.getPortrait(), "http://api.example/"));
                profileMap.put("Tag_Profile_IM_Gender", UserInfo.getSex());
                TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("AAAAA", "modifySelfProfile failed: " + code + " desc" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("AAAAA", "modifySelfProfile success");
                    }
                });
            }

            @Override
            public void onError(String module, final int errCode, String errMsg) {
                // The flag stays empty on failure, so the next onResume tries the login again.
                Log.i("Birch", "err=" + errCode + "==" + errMsg);
                ToastUtils.showToast(mInstance, getResources().getString(R.string.lian_jie_chat_fail_exit));
            }
        });
    }

    public void setMsgTip(int unread) {
        // Hidden at zero or below; counts above 99 read "99+", so 150 shows "99+" and 7 shows "7".
        llMsg.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        String content = String.valueOf(unread > 99 ? "99+" : unread);
        tvMsgCount.setText(content);
    }

    private void appendMsgDisplay(String msg) {
        // Each socket text is parsed as JSON; a non-empty client_id is saved and, when logged in,
        // bound via bangDing. Plain text such as "onConnected" fails to parse and the exception is
        // only printed.
        Log.i("Harbor", "appendMsgDisplay  msg  :  " + msg);
        Log.i("Harbor", "appendMsgDisplay  msg  :  " + msg);
        // 获取ID
        try {
            Gson gson = new Gson();
            ScoketBaseModel cr = gson.fromJson(msg, ScoketBaseModel.class);
            String client = cr.getClient_id();
            Log.i("Harbor", "appendMsgDisplay  client " + client);
            if (!TextUtils.isEmpty(client)) {
                UserInfoUtils.saveUserInfo(mInstance, "client_id", client);
                if (UserInfoUtils.isLogin(mInstance)) {
                    bangDing();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(msg).append("\n");
    }

    private void bangDing() {
        // Sends a JSON UserIDBean with code "200" and the user id over the socket, then reports
        // the same id with the stored client_id to the server. Only a successful reply saves
        // "web_scoket", which stops onResume from binding again.
        WebSocketManager cc = WebSocketHandler.getDefault();

        UserIDBean uib = new UserIDBean();
        uib.setCode("200");
        uib.setUid(userid);

        Gson gson = new Gson();
        String id = gson.toJson(uib);
        cc.send(id);

        OkGo.get("http://api.example//api/binduid")
                .params("id", userid)
                .params("client_id", UserInfoUtils.getUserInfo(mInstance, "client_id"))
                .execute(new ResultCallBack<BaseObjBean<Object>>(true) {
                    @Override
                    protected void onResultData(BaseObjBean<Object> response) {
                        Log.i("Birch", "chenggongmei");
                        UserInfoUtils.saveUserInfo(mInstance, "web_scoket", "1");
                    }
                });
    }


    /**
     * 获取版本 弹框更新
     */
    private void getVersion() {
        // Reads the Android download path and the version number from obj; the number becomes a
        // string for the check in showDialog.
        OkGo.get("http://api.example//api/getVersion")
                .params("id", userid)
                .execute(new ResultCallBack<BaseObjBean<VersionUpdateBean.ObjBean>>() {
                    @Override
                    protected void onResultData(BaseObjBean<VersionUpdateBean.ObjBean> response) {

                        String url = response.obj.getAnd_path();
                        String versionCode = response.obj.getNum() + "";
                        Log.i("Harbor", "  版本更新  getVersionCode " + versionCode);
                        showDialog(url, versionCode);
                    }
                });
    }


    /**
     * 版本更新的dialog
     */
    private void showDialog(String path, String versionCode) {
        // The dialog opens only when CommonUtil.getVersionCode reports the given code as an
        // update.
        final String url = path;

        //判断版本是否可更新
        if (CommonUtil.getVersionCode(mInstance, versionCode)) {

            DialogUtils.createDialog(mInstance, getResources().getString(R.string.tip), getResources().getString(R.string.tip_update), getResources().getString(R.string.tip_cacel), getResources().getString(R.string.ok), new DialogClickListener() {
                @Override
                public void click(int position) {
                    // Only position 1 starts UpdateAppUtils.upDateApp with the path; any other
                    // position does nothing here.
                    if (position == 1) {
                        UpdateAppUtils.upDateApp(mInstance, url);
                    }
                }
            }).show();
        }

    }


    /**
     * 动态设置RadioGroup样式
     */
    private void initTab() {
        // Each tab button gets its selector drawable sized to 22 dp square as its top icon;
        // setCompoundDrawables draws with the bounds already set, so setBounds must come first.
        Drawable shouDrawable = getResources().getDrawable(R.drawable.selector_main_home);
        shouDrawable.setBounds(0, 0, UiUtils.dip2px(ContextUitls.getContext(), 22),
                UiUtils.dip2px(ContextUitls.getContext(), 22));
        rb_home_shou.setCompoundDrawables(null, shouDrawable, null, null);

        Drawable fenDrawable = getResources().getDrawable(R.drawable.selector_main_fa);
        fenDrawable.setBounds(0, 0, UiUtils.dip2px(ContextUitls.getContext(), 22),
                UiUtils.dip2px(ContextUitls.getContext(), 22));
        rb_home_fen.setCompoundDrawables(null, fenDrawable, null, null);

        Drawable shengDrawable = getResources().getDrawable(R.drawable.selector_main_xiao);
        shengDrawable.setBounds(0, 0, UiUtils.dip2px(ContextUitls.getContext(), 22),
                UiUtils.dip2px(ContextUitls.getContext(), 22));
        rb_home_sheng.setCompoundDrawables(null, shengDrawable, null, null);

        Drawable geDrawable = getResources().getDrawable(R.drawable.selector_main_wo);
        geDrawable.setBounds(0, 0, UiUtils.dip2px(ContextUitls.getContext(), 22),
                UiUtils.dip2px(ContextUitls.getContext(), 22));
        rb_home_ge.setCompoundDrawables(null, geDrawable, null, null);
    }
}
