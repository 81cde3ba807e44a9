/*
 * Sets up process-wide services before any screen runs. The static block registers default
 * pull-to-refresh header and footer factories whose labels come from string resources via
 * getInstance(), so they work only once onCreate has stored the context. attachBaseContext
 * installs multidex and a 128 MB HTTP response cache. onCreate seeds default preferences,
 * initialises utilities and the IM UI kit in the main process, configures OkGo with a token
 * header, an interceptor, retries and a cookie store, sets the grid image loader and, in the main
 * process only, starts the websocket.
 */
package com.alrolio.mo.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.uikit.BaseUIKitConfigs;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.rtmp.TXLiveBase;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ResponseInterceptor;
import com.alrolio.mo.utils.UserInfoUtils;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

public class MyApplication extends MultiDexApplication {


    /**
     * Assigned in onCreate. getInstance casts it, so it returns null before onCreate.
     */
    private static Context context;

    static {
        // The creator runs when a refresh layout is built, not during static initialisation, so by
        // then getInstance() is non-null.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.white, R.color.black);
                //返回一个默认Header对象
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                // These label fields are static, so each header creation rewrites the text shared
                // by every ClassicsHeader.
                ClassicsHeader.REFRESH_HEADER_PULLING = getInstance().getString(R.string.header_pulldown);
                ClassicsHeader.REFRESH_HEADER_REFRESHING = getInstance().getString(R.string.header_refreshing);
                ClassicsHeader.REFRESH_HEADER_LOADING = getInstance().getString(R.string.header_loading);
                ClassicsHeader.REFRESH_HEADER_RELEASE = getInstance().getString(R.string.header_release);
                ClassicsHeader.REFRESH_HEADER_FINISH = getInstance().getString(R.string.header_finish);
                ClassicsHeader.REFRESH_HEADER_FAILED = getInstance().getString(R.string.header_failed);
                //二楼已打开、二楼开启
                ClassicsHeader.REFRESH_HEADER_SECONDARY=getInstance().getString(R.string.header_secondary);
                //上次更新时间
                ClassicsHeader.REFRESH_HEADER_UPDATE=getInstance().getString(R.string.header_lasttime);
                return classicsHeader;
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter classicsFooter = new ClassicsFooter(context).setDrawableSize(20);
                ClassicsFooter.REFRESH_FOOTER_PULLING = getInstance().getString(R.string.footer_pulling);
                ClassicsFooter.REFRESH_FOOTER_RELEASE = getInstance().getString(R.string.footer_release);
                // The footer's refreshing and loading labels reuse the header strings.
                ClassicsFooter.REFRESH_FOOTER_REFRESHING = getInstance().getString(R.string.header_refreshing);
                ClassicsFooter.REFRESH_FOOTER_LOADING = getInstance().getString(R.string.header_loading);
                ClassicsFooter.REFRESH_FOOTER_FINISH = getInstance().getString(R.string.footer_finish);
                ClassicsFooter.REFRESH_FOOTER_FAILED = getInstance().getString(R.string.footer_failed);
                ClassicsFooter.REFRESH_FOOTER_NOTHING = getInstance().getString(R.string.footer_nothing);
                return classicsFooter;
            }
        });





    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run before any class from a secondary dex is loaded.
        MultiDex.install(this);
        //缓存动态svga动画
        File httpCacheDir = new File(Constants.SAVE_SVGA_PATH);
        //1024*1024*128=  134217728（128MB）
        long httpCacheMaxSize = 1024 * 1024 * 128;
        try {
            // On IOException the trace is printed and the app runs without the response cache.
            HttpResponseCache.install(httpCacheDir, httpCacheMaxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setSP(){
        // -1 marks a missing key. Only missing keys are set to the default 0, so a value the user
        // saved earlier survives later launches.
        if (SPUtils.getInstance().getInt("set_sound",-1)==-1){
            //铃声设置  0代表开启  1代表关闭
            SPUtils.getInstance().put("set_sound",0);
        }
        if (SPUtils.getInstance().getInt("set_sound_zd",-1)==-1){
            //震动设置  0代表开启  1代表关闭
            SPUtils.getInstance().put("set_sound_zd",0);
        }
        if (SPUtils.getInstance().getInt("set_message_dy",-1)==-1){
            //消息订阅  0代表开启  1代表关闭
            SPUtils.getInstance().put("set_message_dy",0);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        setSP();
        ContextUitls.init(this);
        UserInfoUtils.resetUserInfo(this,"im_login");
        // The IM kit is initialised only in the main process. Other processes of the app skip it.
        if (SessionWrapper.isMainProcess(getApplicationContext())){
            TUIKit.init(this, 0 /* 腾讯云IM SDKAppID */, BaseUIKitConfigs.getDefaultConfigs());
        }
        TXLiveBase.setConsoleEnabled(true);
        context = this;
        // This must come before the OkGo.getInstance() configuration below.
        OkGo.init(this);//必须调用初始化

        try {
            HttpHeaders headers = new HttpHeaders();
            // The token is read once here at startup and fixed into the common headers.
            headers.put("token", UserInfoUtils.getToken());

            // Any exception during configuration is printed and swallowed, which leaves OkGo with
            // whatever settings were applied before the failure.
            OkGo.getInstance().debug("OkGo", Level.INFO, true)
                    .setConnectTimeout(60000)               //全局的连接超时时间
                    .setReadTimeOut(60000)                  //全局的读取超时时间
                    .setWriteTimeOut(60000)                 //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)//不缓存请求信息
                    .addCommonHeaders(headers)
                    .addInterceptor(new ResponseInterceptor())
                    .setCacheTime(-1)     //设置缓存时间
                    .setRetryCount(3)            //全局的请求重试次数
                    .setCookieStore(new PersistentCookieStore());   //cookie使用数据库保存


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Despite its name, this loader uses Glide.
        NineGridView.setImageLoader(new PicassoImageLoader());
        if (SessionWrapper.isMainProcess(getApplicationContext())){
        initWebSocket();
        }
    }

    public static MyApplication getInstance() {
        return (MyApplication) context;
    }


    /**
     * getCacheImage always returns null, so this loader never supplies a cached bitmap.
     */
    private class PicassoImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Glide.with(context).load(url).apply(OptionsUtils.defaultOptions()).into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }

        @Override
        public void onBigImage(Context context, ImageView imageView, String url) {
            // Large images use BigOptions, while thumbnails above use defaultOptions.
            Glide.with(context).load(url).apply(OptionsUtils.BigOptions()).into(imageView);
        }
    }

    public void initWebSocket() {
        WebSocketSetting setting = new WebSocketSetting();
        // The URL comes from the "ws.url" system property, with the literal used when the property
        // is absent.
        setting.setConnectUrl(System.getProperty("ws.url", "ws://203.0.113.10:8285"));//必填
        // 5 * 1000 = 5000 ms connect timeout.
        setting.setConnectTimeout(5 * 1000);//设置连接超时时间
        setting.setConnectionLostTimeout(30);//设置心跳间隔时间
        setting.setReconnectFrequency(12);//设置重连频率
        setting.setReconnectWithNetworkChanged(true);//网络状态变化后是否重连，该功能需要配合registerNetworkChangedReceiver一起使用

        //WebSocketManager为每个ws连接的管理类
        WebSocketManager manager = WebSocketHandler.init(setting);
        WebSocketHandler.init(setting);
        Log.e("wsLog", "state--" + manager.getState());
        if (manager.getState() == 0) {
            //连接未开启
            UserInfoUtils.resetUserInfo(this,"web_scoket");
        }

        //连接WebSocket服务器
        manager.start();

        //在Application中启动监听网络状态变化的广播接收器
        WebSocketHandler.registerNetworkChangedReceiver(this);

    }


}
