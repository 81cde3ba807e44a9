/*
 * Share screen that loads the page given by the "url" intent extra in a WebView, fetches the
 * user's QR-code record, and lets the user copy its link or save its image. getData fills
 * qrCodeBean and, when the record has an image, shareContent; the copy and save buttons do nothing
 * until these are set. Saving downloads on a background thread and reports back through mHander:
 * message 100 runs addPoint, which reports a type "7" task to the server, and 101 shows a failure
 * toast. A top-bar view opens MyShareActivity.
 */
package com.alrolio.mo.activity.ge;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.ninegrid.DownLoadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.DataObjBean;
import com.alrolio.mo.bean.QrCodeBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class ShareActivity extends BaseActivity {
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.btn_copy)
    Button btnCopy;
    private TextView tvMyShare;
    private QrCodeBean qrCodeBean;
    private String shareContent = "";
    /**
     * The handler is created along with the activity, so the download thread's results are handled
     * on that thread's looper rather than on the worker thread.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100://保存完成
                    addPoint();
                    break;
                case 101:
                    Toast.makeText(ShareActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.sharefriend));
        // The top-bar view from getTopView(2) is shown as the "my promotion" entry; initListeners
        // later attaches the click that opens MyShareActivity.
        tvMyShare = (TextView) getTopView(2);
        tvMyShare.setText(getString(R.string.wode_tui_guang));
        tvMyShare.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        WebSettings ws = webview.getSettings();
        ws.setUseWideViewPort(true);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setLoadWithOverviewMode(true);
        // Mixed-content mode needs API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebChromeClient(new WebChromeClient());
        startWebView(intent.getStringExtra("url"));
    }

    private void startWebView(String url) {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A null URL returns false, so the WebView handles it itself.
                if (url == null) return false;
                try {
                    // The listed schemes go to another app through ACTION_VIEW; for example, a
                    // tel: link opens the dialer, and returning true stops the WebView from
                    // loading it.
                    if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("mailto:") || url
                            .startsWith("tel:"))//其他自定义的scheme
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                //处理http和https开头的url
                webview.loadUrl(url);
                return true;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url);

    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListeners() {
        tvMyShare.setOnClickListener(goMyShare());
    }


    @Override
    public void refresh() {

    }


    @OnClick({R.id.btn_save, R.id.btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // 二维码数据未加载时不下载
                if (qrCodeBean != null && qrCodeBean.getObj() != null) {
                    downLoad(CommonUtil.getImgPath(qrCodeBean.getObj().getImg()));
                }
                break;
            case R.id.btn_copy:
                // Copy does nothing while shareContent is still its initial empty string, that is,
                // until getData has succeeded with an image.
                if (!TextUtils.isEmpty(shareContent)) {
                    ClipboardManager copy = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                    copy.setText(shareContent);
                    ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
                }
                break;
        }
    }

    private void downLoad(final String imagePath) {
        Log.i("AAAAA", "downLoad:  》》》》》》》》》》/         " + imagePath);
        // Files go to a folder under external storage and are named by the current time in
        // milliseconds, so each save gets a new name.
        final String mDownLoadPath = Environment.getExternalStorageDirectory().getPath() + "/hudie/";
        //重命名
        final String fileName = System.currentTimeMillis() + ".png";
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The download blocks this worker thread; a null result sends no message at all,
                // so a failed download shows no toast.
                String mDownLoadFile = DownLoadUtils.download(imagePath, fileName);
                // 页面销毁后 mHander 为 null
                Handler handler = mHander;
                if (mDownLoadFile != null && handler != null) {
                    try {
                        if (!new File(mDownLoadPath + fileName).exists()) {
                            new File(mDownLoadPath + fileName);
                        }
                        // 100 is sent whenever the download returned a path; 101 only when an
                        // exception is thrown inside this block.
                        handler.sendEmptyMessage(100);
                        Log.i("AAAAA", "下载后修改前:  》》》》》》》》》》/         " + mDownLoadPath + fileName + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(101);
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed before the handler is nulled, so a queued 100 or 101 cannot
        // run after destroy.
        mHander.removeCallbacksAndMessages(null);
        mHander = null;
    }

    private void addPoint() {
        // Reports the saved share to the server as task type "7"; a successful reply toasts its
        // message, an unsuccessful one shows nothing, and only a request error shows the failure
        // toast.
        GetRequest getRequest = OkGo.get("http://app-server.example//api/user_noob_job_full");
        getRequest.params("id", UserInfoUtils.getUserId(this));
        getRequest.params("type", "7");
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                //解析数据
                try {
                    DataObjBean bean = new Gson().fromJson(s, DataObjBean.class);
                    if (bean.isSuccess()) {
                        ToastUtils.showToast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getResources().getString(R.string.request_server_fail));
            }
        });
    }

    private View.OnClickListener goMyShare() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mInstance, MyShareActivity.class));
            }
        };
    }

    /**
     * 获取二维码内容
     */
    private void getData() {
        // Posts userid as the id parameter. A successful reply with an obj goes to refreshData,
        // while an unsuccessful reply toasts the server message.
        OkGo.post("http://app-server.example//api/QrCode").params("id", userid).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    //解析数据
                    try {
                        // qrCodeBean is assigned even when success is false, so the save button
                        // checks only whether getObj() is non-null.
                        qrCodeBean = new Gson().fromJson(s, QrCodeBean.class);
                        if (qrCodeBean.isSuccess()) {
                            if (qrCodeBean.getObj() != null) {
                                refreshData(qrCodeBean.getObj());
                            }
                        } else {
                            ToastUtils.showToast(qrCodeBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void refreshData(QrCodeBean.ObjBean obj) {
        // shareContent is set only when the image field is non-empty; if copy_url is empty or
        // null, copy stays inactive.
        if (!TextUtils.isEmpty(obj.getImg())) {
            shareContent = obj.getCopy_url();
        }
    }

}
