/*
 * Runs the phone login screen. initView wires the views and loads a captcha web page into a
 * WebView, and initListeners attaches click handling. onClick checks the input, then sends either
 * an SMS code request or a login request through OkGo. The SMS request reads the phone number from
 * the shared phone field, which the click handler fills just before calling it. A successful login
 * stores the token, adds it as a common header for every later OkGo request, saves the user info
 * and opens MainActivity, while the relogin extra read in initData decides where the back key
 * leads.
 */
package com.alrolio.mo.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.utils.ActivityUtils;
import com.alrolio.mo.utils.CodeUtils;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read from the launching intent in initData and defaults to false; onKeyDown uses it to
     * choose between restarting at MainActivity and just closing this screen.
     */
    private boolean relogin;

    private EditText miEdit;
    private EditText shouEdit;
    private TextView dengText;
    private TextView zhuText;
    private TextView wangText;
    private TimeCountUtil timer;

    private CodeUtils codeUtils; // 获取验证码的
    private ImageView image;
    /**
     * Filled by the SMS-code click handler right before yanZhengMa runs; yanZhengMa sends this
     * field rather than an argument, so it must be assigned first.
     */
    private String phone;
    private EditText et_local_code;
    private EditText et_v_code;
    private TextView tv_zhu_yan;
    /**
     * Sent unchanged as the language parameter of every login request; nothing in this class
     * reassigns it.
     */
    private String language="zh";
    private WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initView() {
        removeTopView();
        shouEdit = (EditText) findViewById(R.id.et_login_shou);
        miEdit = (EditText) findViewById(R.id.et_login_mi);
        dengText = (TextView) findViewById(R.id.tv_login_login);
        zhuText = (TextView) findViewById(R.id.tv_login_zhu);
        wangText = (TextView) findViewById(R.id.tv_login_forget);
        et_local_code = findViewById(R.id.et_local_code);
        et_v_code = findViewById(R.id.et_v_code);
        tv_zhu_yan = findViewById(R.id.tv_zhu_yan);
        image = findViewById(R.id.image);
        webview=findViewById(R.id.web);
        image.setOnClickListener(this);
        tv_zhu_yan.setOnClickListener(this);

            // 短信验证码倒计时
            timer = null;
            // Built with a 60000 ms total and a 1000 ms step bound to tv_zhu_yan, which is 60
            // steps; it is started only from the SMS callback, after the server reports success.
            timer = new TimeCountUtil(this, 60000, 1000, tv_zhu_yan);

        // 点击网页时刷新图形验证码
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Runs on every touch event, moves included, and returning false leaves the event
                // unconsumed so the WebView still gets its normal touch handling.
                webview.reload();
                return false;
            }
        });

        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        //声明WebSettings子类
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        //设置是否支持 JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // 设置允许JS弹窗.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 缩放至屏幕的大小.
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
        webview.setWebChromeClient(new WebChromeClient());

        // Loading goes through startWebView so the custom WebViewClient is in place before the
        // first page request.
        startWebView("http://app-backend.example/code.html");

    }
    private void startWebView(String url) {
        // The client is set before the loadUrl at the end of this method, so the very first
        // navigation and all later ones pass through it.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url == null) return false;
                try {
                    if(url.startsWith("weixin:") //微信
                            || url.startsWith("alipays:") //支付宝
                            || url.startsWith("mailto:") //邮箱
                            || url.startsWith("tel:")//电话
                            ) {
                        // Matching schemes are handed to whichever app handles ACTION_VIEW;
                        // returning true keeps the WebView from trying to load them itself.
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                }catch (Exception e){ //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Returning false here lets the WebView attempt the URL on its own.
                    return false;
                }
                //其余url在当前Webview中加载
                webview.loadUrl(url);
                // Returning true after loadUrl marks the navigation as handled here, so the
                // WebView does not also load it.
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view,final SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);

        webview.loadUrl(url);

    }
    /**
     * 生成验证码
     */
    private void getCode() {
        codeUtils = CodeUtils.getInstance();
        // 获取验证码的图片
        Bitmap bitmap = codeUtils.createBitmap();
        image.setImageBitmap(bitmap);

    }

    @Override
    public void initData() {
        // A missing extra gives false, which makes the back key simply finish this screen.
        relogin = getIntent().getBooleanExtra("relogin", false);
        // This check runs on every entry to the screen, not only on relogin, so resetUserInfo is
        // called whenever UserInfoUtils reports a login before any input is taken.
        if (UserInfoUtils.isLogin(mInstance)) {
            UserInfoUtils.resetUserInfo(mInstance);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {

        dengText.setOnClickListener(this);
        zhuText.setOnClickListener(this);
        wangText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the registration and forgot-password cases set this; the login and SMS cases leave
        // it null, so nothing is started at the end.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_login_login:

                String phoneNum = shouEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToast(mInstance, getString(R.string.qsr_shou_ji_hao));
                    return;
                }
                // Length is counted after trim, so exactly 11 characters are required; for example
                // "138 0000 0000" keeps its inner spaces, counts 13 and is rejected.
                if (phoneNum.length() != 11) {
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.phone_num_error));
                    return;
                }
                // et_local_code is sent as the captcha and et_v_code as the code; both empty
                // checks show the same message.
                String captcha = et_local_code.getText().toString().trim();
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.qsr_yan_ma));
                    return;
                }

                String code = et_v_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.qsr_yan_ma));
                    return;
                }

                login(phoneNum, captcha, code);

                break;
            case R.id.tv_login_zhu:  // 注册
                intent = new Intent(mInstance, ZhuCeActivity.class);
                break;
            case R.id.tv_login_forget:  // 忘记密码
                intent = new Intent(mInstance, WangJiActivity.class);
                break;
            case R.id.tv_zhu_yan:  // 获取短信验证码

                phone = shouEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.please_enter_your_mobile_phone_number));
                    return;
                }
                // Same 11-character rule as login, though an empty number shows a different
                // message string here.
                if (phone.length() != 11) {
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.phone_num_error));
                    return;
                }

                String k = et_local_code.getText().toString().trim();
                if (TextUtils.isEmpty(k)) {
                    ToastUtils.showToast(mInstance, getResources().getString(R.string.qsr_yan_ma));
                    return;
                }

                // Only the captcha is passed; the phone number travels through the phone field set
                // above.
                yanZhengMa(k);

                break;

        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void yanZhengMa(String captcha) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Phone and captcha go out as parameters of a GET request.
        GetRequest getRequest = (GetRequest) OkGo.get("http://app-backend.example//api/msm")
                .params("phone", phone)
                .params("captcha", captcha);
        getRequest.execute(new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();

                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog is closed before parsing, so a parse failure below leaves no dialog
                // and no toast, only a printed stack trace.
                ViewUtils.cancelLoadingDialog();

                if (response != null) {
                    try {
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, baseBean.getMsg());
                        // Success is compared with the string "true", so null or any other value
                        // skips the countdown while the server message is still shown.
                        if ("true".equals(baseBean.getSuccess())) // 验证码请求成功才进行倒计时
                            timer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void login(String phone, String localCode, String yanZheng) {

        ViewUtils.createLoadingDialog(mInstance, getString(R.string.logining));

        // Posts four fields: phone, captcha from et_local_code, code from et_v_code, and the
        // language field.
        PostRequest postRequest = (PostRequest) OkGo.post("http://app-backend.example//api/loginphone")
                .params("phone", phone)
                .params("captcha", localCode)
                .params("code", yanZheng)
                .params("language", language);

        postRequest.execute(new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();

                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();

                if (response != null) {
                    try {
                        LoginBean loginBean = new Gson().fromJson(s, LoginBean.class);
                        ToastUtils.showToast(mInstance, loginBean.getMsg());
                        if ("true".equals(loginBean.getSuccess())) {
                            // The token is stored before the header is built because the header
                            // reads it back through getToken. If getObj() returns null, this
                            // dereference throws, the catch swallows it, and the user stays on
                            // this screen after the toast.
                            UserInfoUtils.setToken(loginBean.getObj().token);
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("token", UserInfoUtils.getToken());
                            OkGo.getInstance().addCommonHeaders(headers);
                            UserInfoUtils.saveUserInfo(mInstance, loginBean.getObj());

                            // Finishing first keeps the login screen out of the back stack once
                            // MainActivity opens.
                            finish();
                            Intent intent = new Intent(mInstance, MainActivity.class);
                            startActivity(intent);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled here; it returns without calling super, so
        // the default back handling is not reached from this method, while all other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (relogin) {
                // With relogin set, the activity list held by ActivityUtils is cleared before
                // MainActivity starts; without it the screen just closes.
                ActivityUtils.getInstance().clearActivity();
                startActivity(new Intent(mInstance, MainActivity.class));
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
