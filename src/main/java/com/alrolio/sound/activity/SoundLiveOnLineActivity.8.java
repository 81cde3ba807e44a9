package com.alrolio.sound.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.RechargeNewActivity;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.gift.RewardLayout;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ParamsUtils;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.bean.MyPackageSend;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.event.PackageEvent;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.live.SvgaUtils;
import com.alrolio.sound.view.MyGiftBottomDialog;
import com.alrolio.sound.wheel.OnWheelScrollListener;
import com.alrolio.sound.wheel.WheelView;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SoundLiveOnLineActivity extends BaseActivity implements AdapterClickListener {

    int rollCurrentItem;
    MyGiftBottomDialog giftDialog;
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
    private String zuan;
    @Bind(R.id.svga)
    SVGAImageView svga;
    private SVGAParser parser;
    String myselfId,roomName;
    int roomId;
    String authorId,authorHeadImg="";
    List<SoundBoSeatBean>seatBeanDetails = new ArrayList<>();
    boolean isAuthorExit;
    String sendUserId;
    public List<LiWuBean.DataBean> giftList = new ArrayList<>();
    int randomPos = -1;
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
     * Values set in this class are 100 for giftFaceType 3, 101 for giftFaceType 4 and 102 for a
     * roll.
     */
    int faceGiftType = 0,giftFaceType;//101玩家结果，102抽奖结果

    private List<String> svgaList = new ArrayList<>();
    private String lastSvga = "";
    boolean isHaveGiftResult;
    @Override
    public void onAdapterClick(int position, View view, int type) {
        // Types 0 to 2 do nothing.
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
     * Sends the gift at position in giftList to the seat selected in giftDialog. On success it
     * broadcasts it as custom message 3 and lowers the local gold.
     */
    private void sendGiftToAuthor(int position) {
        // When checkSendParams returns true, no request is sent and PackageEvent 90002 is posted
        // instead.
        if (checkSendParams()) {
            EventBus.getDefault().post(new PackageEvent(90002,true));
            return;
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("id", myselfId);
        // When the selected seat has all set, "0" is sent as mid instead of a single user id.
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

                // position is read again when the response arrives, so giftList must keep the same
                // order until then.
                LiWuBean.DataBean selectDataBean = giftList.get(position);
                selectDataBean.setUid(myUserInfo.getId());
                selectDataBean.setImg(myUserInfo.getPortrait());
                selectDataBean.setName(myUserInfo.getName());
                selectDataBean.setNameTo(giftDialog.getCurrentSeanBean().getName());
                selectDataBean.level = myUserInfo.getLevel();
                // Charm values go into the message and the seat display only when the server
                // returned them.
                if (responseData.obj.charm_arr != null) {
                    selectDataBean.charm_arr = responseData.obj.charm_arr;
                    updateMeili(responseData.obj.charm_arr);
                }

                sendCustomMessage(3, new Gson().toJson(selectDataBean));

                // The balance is lowered locally instead of being read back from the server. For
                // example, zuan "500" and a total of "120" give "380", which is saved and shown in
                // the dialog.
                int money = CommonUtil.getInt(zuan, 0);
                int need = CommonUtil.getInt(giftList.get(position).getGiviGoldTotal(), 0);
                zuan = (money - need) + "";
                UserInfoUtils.saveUserInfo(SoundLiveOnLineActivity.this, "gold", zuan);
                giftDialog.setGold(zuan);
            }
        });
    }
    private LoginBean.ObjBean myUserInfo;
    @Bind(R.id.llgiftcontent)
    RewardLayout rewardLayout;

    @Override
    public void initListeners() {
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
                    // Drops the animation that just ended, which showSvga left at index 0.
                    svgaList.remove(0);
                    if (svgaList.size() == 0) {
                        // lastSvga is kept for 1500 ms after the last animation, so a repeat of
                        // that URL arriving in this gap is ignored.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lastSvga = "";
                            }
                        }, 1500);
                    } else {
                        // The next queued animation starts 1500 ms after the previous one ends,
                        // not right away.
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


    private void exitRoom() {
        // Leaving the room is skipped when mTRTCCloud is null.
        if (mTRTCCloud != null) {
             mTRTCCloud.exitRoom();
        }
    }

    @Override
    protected void onDestroy() {
        // With the queue cleared, any showSvga runnable still pending finds an empty list and does
        // nothing.
        svgaList.clear();
        if (rewardLayout != null) {
            rewardLayout.onDestroy();
        }
        // Posted 100 ms later, after super.onDestroy has run. It reads roomId, authorHeadImg,
        // roomName, authorId and isAuthorExit as they are at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RoomExitEvent roomExitEvent = new RoomExitEvent(roomId, authorHeadImg, roomName, authorId);
                roomExitEvent.setExit(isAuthorExit);
                EventBus.getDefault().post(roomExitEvent);
            }
        }, 100);
        // Drops pending messages such as 10001, 10003 and 10004 so they are not handled after
        // destruction.
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    private void postDownSeatDestroy(String key) {
        // Releases the seat named by key for the current user in roomId.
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
                            // clear empties the old list object before the field is pointed at the
                            // seat list from the response.
                            seatBeanDetails.clear();
                            seatBeanDetails = str.getObj().getSeat();
                            sendCustomMessage(2,"下麦");


                        } else {
                            // On a failed result the toast shows the HTTP status message, not text
                            // from the response body.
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
     * Releases this user's seat, then closes the live session for roomId.
     */
    private void xiaBo(boolean isFinish) {
        Log.e("Bram","已下播");

        // Only the first seat holding myselfId is released.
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

        // closeLive is sent whether or not a seat was found, and it does not wait for the seat
        // request.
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
                       // exitRoom runs only on success, but finish follows isFinish on both
                       // success and error. On error the activity closes without exitRoom being
                       // called.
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
     * Queues an SVGA URL and starts playback if nothing is animating.
     */
    private void addSvga(String svgaUrl) {
        Log.i("Quill", "收到消息            ：" + svgaUrl);
        Log.i("Quill", "收到消息   上一个svga：" + lastSvga);

        // Only a repeat of the most recent URL is dropped, so A, B, A all get queued. lastSvga is
        // reset to empty 1500 ms after the queue drains, and from then on the same URL is accepted
        // again.
        if (!lastSvga.equals(svgaUrl)) {
            lastSvga = svgaUrl;
            svgaList.add(svgaUrl);
            // While an animation is running, a new URL only waits in the list. The onFinished
            // chain reaches it later.
            if (!svga.isAnimating()) {
                showSvga(svgaList);
            }
        }
    }

    /**
     * Decodes and plays the first URL in the list, but only when no animation is running.
     */
    private void showSvga(List<String> svgaList) {
        Log.i("Quill", "  showSvga  svgaList.size  :  " + svgaList.size());
        if (svgaList.size() > 0) {
            // The head is read but not removed. It stays in svgaList while it loads and plays, and
            // onFinished removes it, so index 0 is always the current animation.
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

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    Log.i("Quill", "loadAnimation  Exception  :  " + e);
                }
            }
        }

    }

    /**
     * Logs every declared field of obj. setAccessible allows private fields to be read, and any
     * reflection failure is thrown to the caller.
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
        // 10001 is queued 2000 ms after the load is started, not after the image appears.
        // Returning false from both listeners leaves display and error handling to Glide.
        mHandler.sendEmptyMessageDelayed(10001,2000);
    }
    /**
     * Shows a result image and records the seat index for giftFatype 3 or 4.
     */
    private void setGifUseGild(int drawable, final ImageView view, Context mContext,int giftFatype,int randomPos) {
        //抽奖结果
        isHaveGiftResult = true;
        giftFaceType = giftFatype;
        Random random = new Random();
        // -1 asks for a random seat index; any other value is used as given.
        if (randomPos == -1) {
            if (giftFaceType == 3) {
                faceGiftType = 100;
                // nextInt(3) yields 0 to 2.
                this.randomPos = random.nextInt(3);//随机出1-3麦
            } else if (giftFaceType == 4) {
                faceGiftType = 101;
                // nextInt(6) yields 0 to 5. Other giftFatype values leave faceGiftType and
                // this.randomPos unchanged.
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
        // Removing first restarts the 2-second timer, so only one 10001 is pending.
        mHandler.removeMessages(10001);
        mHandler.sendEmptyMessageDelayed(10001,2000);
    }
    private void setGifSvg(SVGAImageView view, int probability,int randomPos) {
        hindFaceView();
        // randomPos picks which seat overlay becomes visible, and values outside 0 to 8 show none.
        // The animation itself runs on the view passed in.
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
        // Only probability 5 starts an animation.
        switch (probability){

            case 5:
                svgaUtils.startAnimator("deng");
                break;
        }
        // Restarts the 2-second timer, so only one 10003 is pending.
        mHandler.removeMessages(10003);
        mHandler.sendEmptyMessageDelayed(10003,2000);
    }

    /**
     * Shows the slot wheel in layout and spins it to a seat index chosen here or passed in.
     */
    private void setRollAward(final FrameLayout layout, final WheelView wv, int randomPos) {
        faceGiftType = 102;
        if (randomPos == -1) {
            // nextInt(9) yields 0 to 8.
            this.randomPos = new Random().nextInt(9);//随机出0-8
        } else {
            this.randomPos = randomPos;
        }

        Log.e("Bram","摇奖随机数=="+this.randomPos);
        wv.setViewAdapter(new SlotMachineAdapter());
        wv.setVisibleItems(1);
        wv.setCyclic(true);
        // Disabled so the wheel cannot be dragged while it shows the result.
        wv.setEnabled(false);
        layout.setVisibility(View.VISIBLE);
        // The scroll starts 100 ms after the layout is made visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls randomPos plus 180 items on the cyclic wheel over 2000 ms. 10004 is
                // queued 3100 ms after the scroll starts, about 1100 ms after it ends.
                wv.scroll(SoundLiveOnLineActivity.this.randomPos + 180, 2000);
                mHandler.sendEmptyMessageDelayed(10004, 3100);
            }
        }, 100);
        wv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Keeps the item the wheel stopped on.
                rollCurrentItem = wheel.getCurrentItem();
                Log.e("Bram","摇奖item="+rollCurrentItem);
            }
        });
    }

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
    private void showFaceResult(){
        // Only types 3 and 4 show a result; other values do nothing.
        switch (giftFaceType){
            case 3:
                glideFaceResult(giftFaceType);
                break;
            case 4:
                glideFaceResult(giftFaceType);
                break;
        }
    }
}
