/*
 * Runs a sign-up screen where the user enters a phone number, a picture captcha shown in an
 * embedded WebView, an SMS code, a password, a nickname, a gender and an optional avatar. Every
 * click is routed through one onClick switch. The SMS branch checks the phone and captcha and then
 * calls yanZhengMa, which starts a 60-second countdown only when the server reports success. An
 * avatar picked through PictureSelector comes back in onActivityResult, and changeAvatar uploads
 * it and keeps the server's reply in userPic. zhuCe then posts the form fields together with
 * gender, userPic and nick.
 */
package com.alrolio.mo.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.BaseBean2;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The phone, gender, nick and userPic fields are written by click handlers and upload callbacks,
 * and zhuCe reads them later when it sends the registration.
 */
public class ZhuCeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_login_camera)
    RoundedImageView ivLoginCamera;
    @Bind(R.id.et_nick)
    EditText etNick;
    @Bind(R.id.iv_male)
    ImageView ivMale;
    @Bind(R.id.tv_nan)
    TextView tvNan;
    @Bind(R.id.rl_male)
    LinearLayout rlMale;
    @Bind(R.id.iv_female)
    ImageView ivFemale;
    @Bind(R.id.tv_nv)
    TextView tvNv;
    @Bind(R.id.rl_female)
    LinearLayout rlFemale;
    @Bind(R.id.tv_zhu_xie)
    TextView tvZhuXie;

    /**
     * Kept as a field because yanZhengMa and zhuCe read it rather than taking it as an argument;
     * each SMS or register click overwrites it with the current trimmed input.
     */
    private    String phone;
    private EditText shouEdit;
    private EditText miEdit;
    private TextView zhuText;
    private TextView xieText;
    private WebView webview;
    private EditText et_local_code;
    private TextView yanText;
    private EditText yanEdit;
    private EditText yaoEdit;
    /**
     * Built in initData around yanText, so it depends on initView having found that view; it is
     * started only after a successful SMS request.
     */
    private TimeCountUtil timer;
    private String nick;
    private static final String FEMALE = "2";
    private static final String MALE = "1";
    /**
     * Starts as FEMALE, so a user who never taps a gender row is sent with sex "2".
     */
    private String gender = FEMALE;//  1-男  2-女
    /**
     * Stays null until an avatar upload succeeds; after that it holds the obj string from the
     * upload response.
     */
    private String userPic;

    @Override
    public void initView() {
        setTopVis(3,View.GONE);
        shouEdit = (EditText) this.findViewById(R.id.et_zhu_shou);//手机号
        miEdit = (EditText) this.findViewById(R.id.et_zhu_mi);//密码
        yanText = (TextView) this.findViewById(R.id.tv_zhu_yan);//验证码
        yanEdit = (EditText) this.findViewById(R.id.et_zhu_yan);//验证码
        yaoEdit = (EditText) this.findViewById(R.id.et_zhu_tui);//推荐码
        zhuText = (TextView) this.findViewById(R.id.tv_zhu_ce);//注册
        xieText = (TextView) this.findViewById(R.id.tv_zhu_xie);//协议
        et_local_code = (EditText) this.findViewById(R.id.et_local_code);//图形验证码
        webview = (WebView)this. findViewById(R.id.web);
        // Every touch event reloads the captcha page, so a single tap that produces down and up
        // events reloads it more than once; returning false lets the WebView still handle the
        // touch.
        webview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                webview.reload();

                return false;
            }
        });

        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        //支持localStorage
        webSettings.setDomStorageEnabled(true);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebChromeClient(new WebChromeClient());
        // The captcha shown by this page is what the user types into et_local_code before asking
        // for an SMS code.
        startWebView("http://api.app.example/code.html");
    }
    /**
     * Installs the URL and SSL handling client first and only then loads the page, so the first
     * navigation already goes through the handling below.
     */
    private void startWebView(String url) {

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    // Only these four schemes go to an external app; returning true stops the
                    // WebView from trying to load them itself.
                    if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("mailto:") || url.startsWith("tel:"))//如果是自定义协议的网址，就交给外部应用打开
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                //其余的url在当前WebView中打开
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so a page with a bad certificate does
                // not show.
                handler.cancel();
            }

        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url);

    }
    @Override
    public void initData() {
        setPageTitle(getString(R.string.register));
        timer = null;
        // 60000 ms total with 1000 ms steps gives 60 one-second ticks shown on yanText.
        timer = new TimeCountUtil(this, 60000L, 1000L, yanText);
    }

    @Override
    public void initListeners() {
        yanText.setOnClickListener(this);
        zhuText.setOnClickListener(this);
        xieText.setOnClickListener(this);
        ivLoginCamera.setOnClickListener(this);
        rlMale.setOnClickListener(this);
        rlFemale.setOnClickListener(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_login_camera:
                //从相册选择头像
                PictureSelector.create(ZhuCeActivity.this).openGallery(PictureMimeType.ofImage()).compress(true)
                        .maxSelectNum(1)
                        .cropCompressQuality(70)
                        .minimumCompressSize(50)
                        .forResult(188);    // 结果回调onActivityResult code
                break;
            case R.id.rl_male:
                // The male and female branches mirror each other, setting checked styles on one
                // row and unchecked styles on the other, so exactly one row looks selected.
                gender = MALE;
                rlMale.setBackgroundResource(R.drawable.btn_regist_nan_checked);
                tvNan.setTextColor(getResources().getColor(R.color.white));
                ivMale.setImageResource(R.drawable.iv_male_checked);
                rlFemale.setBackgroundResource(R.drawable.btn_regist_gender_unchecked);
                tvNv.setTextColor(getResources().getColor(R.color.regist_gender_unchecked));
                ivFemale.setImageResource(R.drawable.iv_female_unchecked);
                break;
            case R.id.rl_female:
                gender = FEMALE;
                rlFemale.setBackgroundResource(R.drawable.btn_regist_nv_checked);
                tvNv.setTextColor(getResources().getColor(R.color.white));
                ivFemale.setImageResource(R.drawable.iv_female_checked);
                rlMale.setBackgroundResource(R.drawable.btn_regist_gender_unchecked);
                tvNan.setTextColor(getResources().getColor(R.color.regist_gender_unchecked));
                ivMale.setImageResource(R.drawable.iv_male_unchecked);
                break;
            case R.id.tv_zhu_yan://验证码
                // Only emptiness and length are checked: after trimming, an entry of 10 or 12
                // characters shows phone_num_error, while any 11-character entry passes.
                phone = shouEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mInstance,getResources().getString(R.string.please_enter_your_mobile_phone_number));
                    return;
                }
                if(phone.length()!=11){
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.phone_num_error));
                    return;
                }
                String string = et_local_code.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    ToastUtils.showToast(mInstance,getResources().getString(R.string.qsr_yan_ma));
                    return;
                }
                // The typed captcha text is sent as the captcha parameter, together with the phone
                // stored just above.
                yanZhengMa(string);
                break;

            case R.id.tv_zhu_ce://注册
                phone = shouEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                   ToastUtils.showToast(mInstance,getResources().getString(R.string.please_enter_your_mobile_phone_number));
                    return;
                }
                if(phone.length()!=11){
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.phone_num_error));
                    return;
                }
                 // Checks run in the order phone, SMS code, password, and the first failure shows
                 // its toast and returns; the nickname is read but not checked, so it may be
                 // empty.
                 String code = yanEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(mInstance,getString(R.string.hint_input_code));
                    return;
                }
                String password = miEdit.getText().toString().trim();
                nick = etNick.getText().toString().trim();
                if(TextUtils.isEmpty(password)){
                    ToastUtils.showToast(mInstance,getString(R.string.input_pwd));
                    return;
                }
                zhuCe(code,password);
                break;
            case R.id.tv_zhu_xie:
                // Only a title extra is passed to the agreement screen.
                Intent intent = new Intent(mInstance, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.yonghu_xieyi));
                startActivity(intent);
                break;

        }
    }

    //获取验证码
    private void yanZhengMa(String code) {
        // The loading dialog opened here is closed in both the error and success callbacks.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // A GET request that carries phone and captcha as query parameters.
        GetRequest params = (GetRequest) OkGo.get("http://api.app.example//api/msm")
                .params("phone", phone)
                .params("captcha", code);
        params.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(mInstance,getResources().getString(R.string.request_server_fail));
            }
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                // The server message is shown whether or not it reports success; a reply that
                // fails to parse is only printed, and the dialog has already been closed by then.
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance,baseBean.getMsg());
                        // success is compared as the string "true", so the countdown starts only
                        // for that exact value.
                        if ("true".equals(baseBean.getSuccess())) {
                            timer.start();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    //注册
    private void zhuCe(String code,String password) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // device is always "1" and invitecode is always an empty string; sex and portrait come
        // from the gender and userPic fields.
        PostRequest params = (PostRequest) OkGo.post("http://api.app.example//api/regbyphone")
                .params("phone", phone)
                .params("code", code)
                .params("password", password)
                .params("invitecode", "")
                .params("device","1")
                .params("sex", gender)
                .params("portrait", userPic)
                .params("name",nick);
        params.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(mInstance,getResources().getString(R.string.request_server_fail));
            }
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance,baseBean.getMsg());
                        // On success the screen closes; on failure it stays open with the server
                        // message shown, so the user can correct the input.
                        if ("true".equals(baseBean.getSuccess())) {
                            finish();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uploads the chosen image as multipart field img; path is final because the success callback
     * reuses it for the preview.
     */
    private void changeAvatar(final String path) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.uploading));
       File file = new File(path);
        HttpParams param = new HttpParams();
        param.put("img", file);
        PostRequest request = (PostRequest) OkGo.post("http://api.app.example//api/apiUpload").params(param);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean2 baseBean = gson.fromJson(s, BaseBean2.class);
                        ToastUtils.showToast(baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            // The preview uses the local file path with a circle crop, not the
                            // value returned by the server, and is loaded with the application
                            // context.
                            Glide.with(mInstance.getApplicationContext()).load(path).apply(OptionsUtils.circleHeadCrop()).into(ivLoginCamera);
                            // This value is sent later as portrait when zhuCe runs.
                            userPic = baseBean.getObj();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return a code other than RESULT_OK and are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection does nothing; the compressed path is used because the
                    // picker was opened with compress(true).
                    if (selectList.size() > 0) {
                        changeAvatar(selectList.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_zhu_ce_new;
    }

}
