/*
 * Drives a sound-room screen with header views, a two-image auto-playing banner, and bottom-sheet
 * dialogs for seat and room actions. Clicks reach onClick through the generated binder and are
 * routed by view id to helper methods. Each helper builds a fresh dialog, gives it a listener that
 * reacts to the chosen position and dismisses it, and shows it under its own fragment-manager tag.
 * Most choices only show a toast. The online-audience choice starts OnlineAudienceActivity for a
 * result with LaCode, and a banner click leads through a selection dialog to a details dialog. A
 * nested TRTC listener logs room events and toasts the enter result.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.trtc.TRTCCloudListener;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.view.GlideImageLoader2;
import com.alrolio.sound.activity.OnlineAudienceActivity;
import com.alrolio.sound.event.SmashGoldenEvent;
import com.alrolio.sound.myinterface.OnBottomItemClickListener;
import com.alrolio.sound.myinterface.OnSmashGoldClickListener;
import com.alrolio.sound.view.MessageBottomDialog;
import com.alrolio.sound.view.RoomSetBottomDialog;
import com.alrolio.sound.view.SmashGodenDetailsDialog;
import com.alrolio.sound.view.SmashGoldenDialogSelect;
import com.alrolio.sound.view.SoundBottomDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundLiveFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult for the online audience list; it comes back as
     * requestCode in onActivityResult.
     */
    public static final int LaCode = 100;

    @Bind(R.id.sound_live_title_tv)   //房间名字
    TextView tvRoomName;
    @Bind(R.id.sound_live_set_iv)  //房间设置
    ImageView ivRoomSet;
    @Bind(R.id.sound_live_id_tv)  //房间ID
    TextView tvRoomId;
    @Bind(R.id.sound_live_suo_iv)  //房间锁
    ImageView ivRoomLock;
    @Bind(R.id.sound_live_online_num_tv)  //房间在线人数
    TextView tvRoomOnlineNum;


    @Bind(R.id.sound_live_user_head_iv)  //房主头像
    ImageView ivRoomUserHead;
    @Bind(R.id.sound_live_user_name)   //房主名字
    TextView tvRoomUserName;
    @Bind(R.id.sound_live_chat_type)  //房间身份简称
    TextView tvRoomType;
    @Bind(R.id.sound_live_chat_type2)  //房间身份全称
    TextView tvRoomTypeDetails;
    @Bind(R.id.sound_room_pai)
    View vPai;

    @Bind(R.id.sound_room_banner)   //房间banner
    Banner banner;

    /**
     * Holds the details dialog most recently opened; each call to showGoldenDetailsDialog replaces
     * it.
     */
    SmashGodenDetailsDialog goldenDetailsDialog;
    /**
     * The tag is static, so the static nested listener class can use it for its Log.e calls.
     */
    public static final String TAG = "SDK";
    /**
     * Holds drawable resource ids, which the banner's image loader receives through setImages.
     */
    List<Integer> bannerPath = new ArrayList<>();
    int mAppScene;
    int roomId;
    String userId;
    int role;
    String userSig;
    int sdkAppId;

    @Override
    public int getLayout() {
        return R.layout.fragment_sound_live;
    }


    @Override
    public void initView(View view) {
        removeTopView();
        getArguments();
    }


    @Override
    public void initData() {
        // Items are appended, not replaced, so the list grows by two on every call.
        bannerPath.add(R.drawable.frame_diamond_egg_1);
        bannerPath.add(R.drawable.frame_diamond_egg_19);
        banner.setImageLoader(new GlideImageLoader2());
        banner.setImages(bannerPath);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // The banner waits 3000 ms before advancing to the next page while auto-play is on.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(0);
        // start() comes after all the setters, so the configured loader, images, animation and
        // timing are used.
        banner.start();
        // Every page, whatever its position, opens the same selection dialog.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                smashGoldenDialogSelect();
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.sound_live_back_iv, R.id.sound_live_set_iv, R.id.head_iv1, R.id.head_iv2, R.id.head_iv3, R.id.head_iv4,
            R.id.head_iv5, R.id.head_iv6, R.id.head_iv7, R.id.head_iv8, R.id.sound_live_title_tv, R.id.room_online_container, R.id.room_bottom_message_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_live_back_iv:
                getActivity().finish();
                break;
            case R.id.sound_live_set_iv:  //房间设置
                showBottomSet();
                break;
            case R.id.head_iv1:   //跳转左一位置
                // Head images 1 to 8 pass seat numbers 1 to 8 to the same helper.
                showBottomMai(1);
                break;
            case R.id.head_iv2:  //跳转左二位置
                showBottomMai(2);
                break;
            case R.id.head_iv3:  //跳转左三位置
                showBottomMai(3);
                break;
            case R.id.head_iv4:  //跳转左四位置
                showBottomMai(4);
                break;
            case R.id.head_iv5:  //跳转右一位置
                showBottomMai(5);
                break;
            case R.id.head_iv6:  //跳转右二位置
                showBottomMai(6);
                break;
            case R.id.head_iv7:  //跳转右三位置
                showBottomMai(7);
                break;
            case R.id.head_iv8:  //跳转右四位置
                showBottomMai(8);
                break;
            case R.id.room_bottom_message_tip:
                showMessageDialogFragment();
                break;
        }
    }

    /**
     * A new dialog is built on each click. The listener captures the local dialog so that each
     * choice can close it. Position 0 only dismisses, 1 opens the audience list, and 2 to 4 show a
     * toast and dismiss. Any other position leaves the dialog open.
     */
    private void showBottomMai(int i) {
        SoundBottomDialog dialog = new SoundBottomDialog();
        dialog.setClickListener(new OnBottomItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:    //在线观众
                        Intent intent = new Intent(getActivity(), OnlineAudienceActivity.class);
                        // The activity is started from the fragment, so its result returns to this
                        // fragment's onActivityResult with requestCode 100.
                        startActivityForResult(intent, LaCode);
                        dialog.dismiss();
                        break;
                    case 2: //禁麦
                        ToastUtils.showShort("禁麦");
                        dialog.dismiss();
                        break;
                    case 3: //封锁
                        ToastUtils.showShort("封锁");
                        dialog.dismiss();
                        break;
                    case 4: //移到
                        ToastUtils.showShort("移到");
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show(getFragmentManager(), "bottom");
    }

    /**
     * Follows the same pattern as the seat dialog: 0 only dismisses, and 1 to 5 each toast their
     * label and dismiss. Other positions leave the dialog open.
     */
    private void showBottomSet() {
        RoomSetBottomDialog dialog = new RoomSetBottomDialog();
        dialog.setClickListener(new OnBottomItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        ToastUtils.showShort("举报房间");
                        dialog.dismiss();
                        break;
                    case 2:
                        ToastUtils.showShort("关闭礼物特效");
                        dialog.dismiss();
                        break;
                    case 3:
                        ToastUtils.showShort("关闭房间公屏");
                        dialog.dismiss();
                        break;
                    case 4:
                        ToastUtils.showShort("房间设置");
                        dialog.dismiss();
                        break;
                    case 5:
                        ToastUtils.showShort("退出房间");
                        dialog.dismiss();
                        break;
                }

            }
        });
        dialog.show(getFragmentManager(), "set");
    }

    /**
     * Both egg buttons dismiss this dialog before opening the details dialog, so only one is on
     * screen. Left maps to type 1 and right to type 2.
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
        dialogSelect.show(getFragmentManager(), "golden");
    }

    private void showGoldenDetailsDialog(int i) {
        goldenDetailsDialog = new SmashGodenDetailsDialog();
        // Only 1 selects type 1. Any other value, such as 2 or 0, falls to type 2.
        if (i == 1) {
            goldenDetailsDialog.setType(1);
        } else {
            goldenDetailsDialog.setType(2);
        }
        goldenDetailsDialog.show(getFragmentManager(), "details");
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver the event on the main thread. The handler only reads
     * the event's type into a local.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(SmashGoldenEvent goldenEvent) {
        int message = goldenEvent.type;


    }


    private void showMessageDialogFragment() {
        // A new dialog is created on each call and shown under the tag "message".
        MessageBottomDialog messageDialogFragment = new MessageBottomDialog();
        messageDialogFragment.show(getFragmentManager(), "message");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The audience list result (requestCode LaCode) arrives here and is only passed on to
        // super.
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * The fragment is held through a WeakReference, so this listener does not keep it from being
     * collected.
     */
    private static class TRTCCloudListenerImpl extends TRTCCloudListener {
        private WeakReference<SoundLiveFragment> mWefActivity;

        public TRTCCloudListenerImpl(SoundLiveFragment activity) {
            mWefActivity = new WeakReference<SoundLiveFragment>(activity);
        }

        @Override
        public void onEnterRoom(long result) {
            // A non-negative result counts as success. A negative one counts as failure. Both are
            // logged with the raw value and toasted.
            if (result >= 0) {
                Log.e(TAG, "加入房间成功  " + "耗时=" + result);
                ToastUtils.showShort("加入房间成功");
            } else {
                Log.e(TAG, "加入房间失败  " + "耗时=" + result);
                ToastUtils.showShort("加入房间失败");
            }
        }


        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Only errMsg is logged; errCode and extraInfo are not.
            String s = errMsg;
            Log.e(TAG, "加入房间 onError" + "  s=" + s);

        }

        @Override
        public void onUserEnter(String userId) {
            Log.e(TAG, "onUserEnter: userId = " + userId);
        }

        @Override
        public void onUserExit(String userId, int reason) {
            Log.e(TAG, "onUserExit: userId = " + userId + " reason = " + reason);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Log.e(TAG, "onUserAudioAvailable: userId = " + userId + " available = " + available);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
