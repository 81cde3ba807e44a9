/*
 * Base for the app's screens: onCreate builds a shared frame (status-bar spacer, title bar,
 * loading/empty panel, notice banner), inflates the subclass layout from getLayoutId into it, then
 * calls initView, initData and initListeners in that order. It also registers an instant-messaging
 * listener that parses custom JSON messages. Full-screen notices from those messages are queued
 * and shown one at a time as a sliding banner, and every command is forwarded to listeners added
 * through addCustonModleLisenter. Helpers cover title-bar visibility, the loading panel,
 * status-bar icon colour, hiding the keyboard on outside taps, and a language change broadcast
 * over EventBus.
 */
package com.alrolio.mo.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.live.IMMessageMgr;
import com.alrolio.mo.utils.ActivityUtils;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.Store;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.sound.bean.IMCustomNoticeBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply getLayoutId and the four hooks; the frame views are found in onCreate and are
 * null until then, so helpers such as setPageTitle must not run earlier.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the next queued notice starts; it equals the banner animation's
     * total length, 1500 + 5000 + 1500 = 8000.
     */
    private static final int TIMES = 8000;
    /**
     * The what value of the handler message that advances the notice queue; startAni posts the
     * literal 100, which matches it.
     */
    private static final int TYPE = 100;
    private View topView;
    private RelativeLayout layout;
    private LinearLayout loadLayout;
    private ImageView ivLoad;
    private TextView hintText, titleText, menuText;
    private ImageView backImage;
    private LinearLayout souLayout, topLayout;
    private View lineView;
    /**
     * True while the loading/empty panel is shown; setLoadShow sets it and setLoadGone clears it.
     */
    public boolean isLoadShow = false;

    /**
     * Set to this in onCreate; onEvent uses it as the Intent context.
     */
    public Activity mInstance;

    public String userid;
    public TRTCCloudDef.TRTCParams mTRTCParams;
    public TRTCCloud mTRTCCloud;
    public TRTCCloudListener mTRTCListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setStatusBar();
        setContentView(R.layout.activity_base);
        // The activity joins a shared list so clearActivity in onEvent can reach it; onDestroy
        // removes it again.
        ActivityUtils.getInstance().addActivity(this);
        initSDK();
        // Paired with unregister in onDestroy; without it onEvent receives nothing.
        EventBus.getDefault().register(this);
        mInstance = this;
        topView = findViewById(R.id.view_base_top);
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        // -1 is MATCH_PARENT; the spacer takes the status bar's height, so the title bar sits
        // below the status bar.
        topView.setLayoutParams(new LinearLayout.LayoutParams(-1, statusHeight));
        layout = (RelativeLayout) findViewById(R.id.rl_base_content);
        loadLayout = (LinearLayout) findViewById(R.id.ll_base_loadding);
        ivLoad = (ImageView) findViewById(R.id.iv_load);
        hintText = (TextView) findViewById(R.id.tv_base_hint);
        backImage = (ImageView) findViewById(R.id.iv_base_back);
        titleText = (TextView) findViewById(R.id.tv_base_title);
        menuText = (TextView) findViewById(R.id.tv_base_menu);
        lineView = findViewById(R.id.view_top_line);
        souLayout = (LinearLayout) findViewById(R.id.ll_base_sou_suo);
        topLayout = (LinearLayout) findViewById(R.id.ll_base_top);
        vNotice = findViewById(R.id.full_notice_fl);

        notice_tv_fl = findViewById(R.id.notice_tv_fl);
        notice_tv = findViewById(R.id.notice_tv);
        notice_iv2 = findViewById(R.id.notice_iv2);
        notice_iv = findViewById(R.id.notice_iv);
        // The subclass layout is inflated with no parent and inserted at index 0 of
        // rl_base_content, so it lies beneath any views already in that container.
        View childView = View.inflate(this, getLayoutId(), null);
        layout.addView(childView, 0, new RelativeLayout.LayoutParams(-1, -1));
        // Binding runs after the subclass layout is attached, so its annotated views can be found;
        // the hooks below rely on that.
        ButterKnife.bind(this);
        // Read before the hooks so they can use it; onResume reads it again.
        userid = UserInfoUtils.getUserId(this);
        initView();
        initData();
        initListeners();
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        // A default TIMUserConfig is installed on the shared TIMManager each time any screen is
        // created.
        TIMUserConfig userConfig = new TIMUserConfig();
        TIMManager.getInstance().setUserConfig(userConfig);
        // One listener per activity instance, so each live screen parses the same incoming
        // messages and runs its own banner queue; onDestroy removes it.
        timMessageListener = new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {//收到新消息
                Log.e("AAAA","onNewMessages=="+"次数");

                for (TIMMessage msg : msgs) {
                    for (int i = 0; i < msg.getElementCount(); ++i) {
                        TIMElem elem = msg.getElement(i);
                        TIMElemType elemType = elem.getType();

                        switch (elemType) {
                            case Custom:
                                TIMCustomElem customElem = (TIMCustomElem) elem;
                                // Only custom elements with a non-empty payload are parsed; the
                                // bytes are decoded with the platform's default charset.
                                byte[] bytes = customElem.getData();

                                if (bytes == null || bytes.length == 0) {
                                } else {
                                    String str = new String(bytes);
                                    Log.e("AAAA","全屏通知=="+BaseActivity.this.getClass());
                                    Log.e("AAAA","全屏通知=="+str);

                                    try {
                                        Gson mGson = new Gson();
                                        // The first pass reads only the envelope: an object with a
                                        // string cmd and a data field kept as a generic object,
                                        // e.g. {"cmd":"FULL_NOTICE","data":{...}}.
                                        IMMessageMgr.CommonJson cmdjson = mGson.fromJson(str, new TypeToken<IMMessageMgr.CommonJson<Object>>() {
                                        }.getType());
                                        // A payload with no "cmd" is no command and is passed over.
                                        if (cmdjson != null && cmdjson.cmd != null) {
                                            IMCustomNoticeBean noticeJO = null;
                                            if (cmdjson.cmd.equals("FULL_NOTICE")) {
                                                // data was parsed as a generic object, so it is
                                                // written back to JSON and read again as
                                                // IMCustomNoticeBean; the command is copied onto the
                                                // bean so startAni can choose the banner background.
                                                IMCustomNoticeBean imNoticeBean = new Gson().fromJson(new Gson().toJson(cmdjson.data), IMCustomNoticeBean.class);
                                                imNoticeBean.cmd = cmdjson.cmd;
                                                noticeJO = imNoticeBean;
                                                if (imNoticeBean != null) {
                                                    // Only FULL_NOTICE enters the banner queue; a
                                                    // FULLGP_NOTICE bean is built but only handed to
                                                    // listeners.
                                                    processFullGroupNotice(imNoticeBean);
                                                }
                                            } else if (cmdjson.cmd.equals("FULLGP_NOTICE")) {
                                                IMCustomNoticeBean imNoticeBean = new Gson().fromJson(new Gson().toJson(cmdjson.data), IMCustomNoticeBean.class);
                                                imNoticeBean.cmd = cmdjson.cmd;
                                                noticeJO = imNoticeBean;
                                            }
                                            // Every registered listener gets the command; the bean
                                            // is null for commands other than the two notices.
                                            for (INewCustomMsgLisenter liseter : mMsgLisenterList) {
                                                liseter.onRecvMsg(cmdjson.cmd,
                                                         noticeJO);
                                            }
                                        }

                                    } catch (JsonSyntaxException e) {
                                        // Malformed JSON is logged and that element skipped; the
                                        // loop continues with the next element.
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Returning false leaves the messages unconsumed, so other listeners registered
                // with TIMManager also receive them.
                return false;
            }
        };
        //添加消息监听器，在无需使用监听器的时候可以使用TIMManager的removeMessageListener函数进行删除。
        TIMManager.getInstance().addMessageListener(timMessageListener);
    }

    /**
     * Banner views, found in onCreate and filled by startAni.
     */
    protected FrameLayout notice_tv_fl;
    ConstraintLayout vNotice;

    TextView notice_tv;
    ImageView notice_iv2;
    ImageView notice_iv;
    private TIMMessageListener timMessageListener;

    /**
     * The running banner animation; each addAnim call replaces it.
     */
    AnimatorSet mAnimator = null;
    /**
     * True from the first banner start until the handler finds the queue empty.
     */
    boolean isPlay = false;
    /**
     * Pending notices; the head is removed as soon as its banner starts.
     */
    protected List<IMCustomNoticeBean> listBeans = new ArrayList<>();
    /**
     * Queues the notice and starts it at once only when the queue is empty and nothing plays.
     * Trace: idle, A arrives, list [A], startAni(A) removes A and posts the next step 8000 ms
     * later; B arriving meanwhile waits as [B] and starts when that message fires.
     */
    public void processFullGroupNotice(IMCustomNoticeBean imNoticeBean) {
        Log.e("AAAA","收到消息--isPlay=="+isPlay);
        Log.e("AAAA","收到消息--次数=="+"");
        if(listBeans.size()>0||isPlay){
            listBeans.add(imNoticeBean);
        }else{
            listBeans.add(imNoticeBean);
            Log.e("AAAA"," ======================== ");
            Log.e("AAAA","开启动画  标题 == "+imNoticeBean.getName());
            Log.e("AAAA","开启动画  标题 == "+imNoticeBean.getUname());
            Log.e("AAAA"," ======================== ");
            startAni(listBeans.get(0));
        }
    }

    /**
     * Slides the banner in from its resting position, holds it, then slides it off the left edge,
     * all with one decelerating interpolator.
     */
    public void addAnim(){
        int height = SizeUtils.dp2px(30);
        //void setTranslationX (float translationX)
        //移动的值，从右边移动到左边是负数，从左边移动到右边是正数，中间竖线为0
        int w = vNotice.getMeasuredWidth() + height;
        vNotice.setVisibility(View.VISIBLE);
        //向左移入
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(vNotice, "translationX", 0, -w);
        animator1.setDuration(1500);
        //停留显示
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(vNotice, "alpha", 1f, 1f);
        animator2.setDuration(5000);//5s后离开

        // The exit slide runs from -w to -(screen width + w), e.g. 1080px wide with w = 390 ends
        // at -1470.
        int bb = getResources().getDisplayMetrics().widthPixels;
        //从左边离开
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(vNotice, "translationX", -w, -(bb + w));
        animator3.setDuration(1500);
        //减速插值器，即先快后慢
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        //依次执行动画
        mAnimator=new AnimatorSet();
        mAnimator.setInterpolator(interpolator);
        // The three animators play one after another, 1500 + 5000 + 1500 ms, matching TIMES.
        mAnimator.playSequentially(animator1, animator2, animator3);
        mAnimator.start();
        isPlay = true;
    }

    /**
     * No duplicate check: a listener added twice is called twice per message. The list is cleared
     * in onDestroy.
     */
    public void addCustonModleLisenter(INewCustomMsgLisenter liseter) {
        mMsgLisenterList.add(liseter);
    }

    AnimatorSet bouncer = new AnimatorSet();
    /**
     * Fills the banner from the notice, then plays it. An empty portrait, image URL or name leaves
     * the previous banner's image or text in place; both notice commands use the same background.
     */
    public void startAni(IMCustomNoticeBean imNoticeBean) {
        // getMember must return non-null here, or this line throws.
        String portrait = imNoticeBean.getMember().getPortrait();
        if (!StringUtils.isEmpty(portrait)) {
            Glide.with(getApplicationContext()).load(CommonUtil.imageHttp(portrait, "")).into(notice_iv);
        }
        String imgurl = imNoticeBean.getImgurl();
        if (!StringUtils.isEmpty(imgurl)) {
            Glide.with(getApplicationContext()).load(CommonUtil.imageHttp(imgurl, "")).into(notice_iv2);
        }

        String uname = imNoticeBean.getUname();
        if (!StringUtils.isEmpty(uname)) {
            notice_tv.setText(uname);
        }
        if ("FULL_NOTICE".equals(imNoticeBean.cmd)) {
            notice_tv_fl.setBackgroundResource(R.drawable.notice_shape_all);
        } else if ("FULLGP_NOTICE".equals(imNoticeBean.cmd)) {
            notice_tv_fl.setBackgroundResource(R.drawable.notice_shape_all);
        }
        addAnim();

        // The list still holds the notice just started, so it is normally removed here and the
        // next step is scheduled TIMES ms ahead, when this banner has left.
        if(listBeans.size()>0){
            listBeans.remove(0);
            mHandler.sendEmptyMessageDelayed(100,TIMES);
        }else{
            isPlay = false;
        }

    }

    /**
     * Created on the activity's thread, so it runs there; each TYPE message starts the next queued
     * notice or marks the banner idle.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TYPE:
                    if(listBeans.size()>0){
                        startAni(listBeans.get(0));
                    }else{
                        isPlay = false;
                    }
                    break;
            }
        }
    };

    private void initSDK() {
        // Keeps the shared TRTCCloud instance for subclasses to use.
        mTRTCCloud = TRTCCloud.sharedInstance(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the field follows what UserInfoUtils holds when the screen
        // returns to the front.
        userid = UserInfoUtils.getUserId(this);
    }

    /**
     * 设置头部标题
     */
    public void setPageTitle(String text) {
        titleText.setText(text);
    }

    public void setPageTitle(int resId) {
        setPageTitle(getString(resId));
    }

    /**
     * 设置所有子控件的显示与隐藏
     *
     * @param type       0 backImage, 1 lineView, 2 topLayout, 3 topView, 4 menuText
     * @param visibility {@link View#VISIBLE}、{@link View#INVISIBLE}、{@link View#GONE}
     */
    public void setTopVis(int type, int visibility) {
        // Index meanings differ from getTopView: here 1 is lineView, there it is titleText.
        // Unknown types do nothing.
        switch (type) {
            case 0:
                backImage.setVisibility(visibility);
                break;
            case 1:
                lineView.setVisibility(visibility);
                break;
            case 2:
                topLayout.setVisibility(visibility);
                break;
            case 3:
                topView.setVisibility(visibility);
                break;
            case 4:
                menuText.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    /**
     * 移除头部view
     */
    protected void removeTopView() {
        topView.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
    }

    /**
     * 移除头部标题
     */
    protected void removeTitleView() {
        topLayout.setVisibility(View.GONE);
    }

    /**
     * 获取子控件view
     *
     * @param type 0 backImage, 1 titleText, 2 menuText, 3 souLayout, 4 lineView, 5 topLayout, 6 topView
     */
    public View getTopView(int type) {
        switch (type) {
            case 0:
                return backImage;
            case 1:
                return titleText;
            case 2:
                return menuText;
            case 3:
                return souLayout;
            case 4:
                return lineView;
            case 5:
                return topLayout;
            case 6:
                return topView;
            default:
                break;
        }
        // Any type outside 0–6 gives null.
        return null;
    }

    /**
     * 设置父布局加载的图片
     */
    public void setLoadShow(String text) {
        // Shows the panel with the given hint and keeps whatever image ivLoad already holds.
        loadLayout.setVisibility(View.VISIBLE);
        hintText.setText(text);
        isLoadShow = true;
    }

    /**
     * 设置父布局加载的图片
     *
     * @param type 1 暂无数据、2 服务异常、3 请求失败
     */
    public void setLoadShow(String text, int type) {
        // A null or empty text falls back to the type's default string, e.g. type 2 with "" shows
        // fu_wu_yi_chang. A type outside 1–3 with empty text leaves the hint empty and keeps the
        // current image.
        loadLayout.setVisibility(View.VISIBLE);
        String text2 = "";
        switch (type) {
            case 1:
                text2 = getString(R.string.zan_wu_shu_ju);
                break;
            case 2:
                text2 = getString(R.string.fu_wu_yi_chang);
                break;
            case 3:
                text2 = getString(R.string.qing_qiu_fail);
                break;
            default:
                break;
        }
        hintText.setText(TextUtils.isEmpty(text) ? text2 : text);
        isLoadShow = true;
        switch (type) {
            case 1:
                ivLoad.setImageResource(R.mipmap.nodata);
                break;
            case 2:
                ivLoad.setImageResource(R.mipmap.nodata);
                break;
            case 3:
                ivLoad.setImageResource(R.mipmap.nodata);
                break;
            default:
                break;
        }
    }

    /**
     * 设置父布局为隐藏
     */
    public void setLoadGone() {
        loadLayout.setVisibility(View.GONE);
        isLoadShow = false;
    }

    /**
     * 进入下一个activity带跳转结束
     *
     * @param clazz
     */
    public void goToNextActivity(Class<?> clazz) {
        // Starts the target and finishes this screen, so Back does not return to it.
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    /**
     * 进入下一个activity不带结束
     * @param clazz
     */
    public void goToActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * 对外提供的方法
     */
    public abstract int getLayoutId();

    /**
     * Called once in onCreate after binding, before initData and initListeners.
     */
    public abstract void initView();

    public abstract void initData();

    public abstract void initListeners();

    /**
     * Called when the user taps the loading/empty panel.
     */
    public abstract void refresh();

    @Override
    protected void onDestroy() {
        // Undoes onCreate's registrations: activity list, EventBus and the message listener; the
        // notice listeners are dropped too.
        super.onDestroy();
        ActivityUtils.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        if (timMessageListener != null) {
            TIMManager.getInstance().removeMessageListener(timMessageListener);
        }
        mMsgLisenterList.clear();
    }

    /**
     * 设置icon文字为暗黑色。
     * 默认为白色
     */
    protected void setStatusBar() {
        // On API 23+ the platform flag darkens the status-bar icons; the two vendor calls then try
        // the same through reflection, and their results are ignored, so on other devices they
        // fail silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        MIUISetStatusBarLightMode(getWindow(), true);
        FlymeSetStatusBarLightMode(getWindow(), true);
    }

    /**
     * @param window
     * @param dark   状态栏字体是否为深色
     * @return
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        // Returns true only when the vendor class, its flag field and setExtraFlags on the window
        // class are all found and the call succeeds; any exception leaves false.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // dark writes the flag bit under its own mask; otherwise 0 is written under the
                // same mask, clearing it.
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * flyme 变色代码
     *
     * @param window
     * @param dark   状态栏字体是否为深色
     * @return
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // Reads the flag bit and the window's current vendor flags through reflection, sets or
        // clears that one bit and reapplies the attributes; e.g. flags 0b0001 with bit 0b0100
        // become 0b0101 when dark and stay 0b0001 when not. Any missing field leaves false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 获取text值
     *
     * @param tv
     * @return
     */
    protected String text(TextView tv) {
        // tv must be non-null; surrounding spaces are trimmed.
        return tv.getText().toString().trim();
    }

    /**
     * 点击键盘以外的区域 关闭键盘
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and the event is always passed on, so hiding the keyboard
        // never swallows the tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断是否失去焦点
     *
     * @param v
     * @param event
     * @return
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText counts. Example: an EditText at (40,200) sized 600x100 spans x
        // 40–640, y 200–300; a touch at (700,250) is outside and returns true.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Comparisons are strict, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     *
     * @param token
     */
    protected void hideKeyboard(IBinder token) {
        // A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard that was shown with
        // SHOW_FORCED open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Runs on the main thread for every String posted on the default EventBus; strings other than
     * the one below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        switch (msg) {
            case "EVENT_REFRESH_LANGUAGE":
                // Clears every tracked activity and restarts MainActivity so the screens are
                // rebuilt in the new language; the screens cleared by the first one leave it be.
                if (isFinishing()) {
                    break;
                }
                ActivityUtils.getInstance().clearActivity();
                startActivity(new Intent(mInstance, MainActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Cancels any loading dialog first, then, only for a non-null, non-empty stored code, sets it
     * as the resources' locale, e.g. "en" gives new Locale("en"); views already inflated keep
     * their old text.
     */
    public void changeAppLanguage() {
        String lang = Store.getLanguageLocal(this);
        Log.i("BASE","当前语言  ： "+lang);

        ViewUtils.cancelLoadingDialog();
        if (lang != null && !"".equals(lang)) {
            // 本地语言设置
            Locale myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }
    }


    /**
     * Receives each custom message's command and its notice bean, which is null for commands other
     * than the two notices.
     */
    public interface INewCustomMsgLisenter {
        public void onRecvMsg(String noticeType, Object mImNoticeBean);
    }

    /**
     * Filled by addCustonModleLisenter, read by the message listener, cleared in onDestroy.
     */
    private final List<INewCustomMsgLisenter> mMsgLisenterList = new ArrayList<>();

}
