/*
 * Single WebView page. initView sets up the settings and the clients, initData loads the "url"
 * extra, and refresh reloads it. The back key walks the page's own history before it closes the
 * activity, and the WebView is stopped and destroyed when the activity ends.
 */
package com.alrolio.mo.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

/**
 * 通用网页：标题取 extra "title"，加载 extra "url"（没有地址时显示暂无数据）
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Kept so that refresh knows whether there is anything to reload.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        String title = getIntent().getStringExtra("title");
        setPageTitle(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport combined with overview mode lets pages laid out for desktop widths fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the address itself.
                if (url == null) {
                    return false;
                }
                // 支付、邮件、电话交给系统处理
                if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page that reports a certificate error.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches the bar's default maximum.
                progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        // With no address, the progress bar is hidden and the base class's empty state is shown,
        // and later refresh calls do nothing.
        if (TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.GONE);
            setLoadShow("", 1);
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refresh() {
        if (!TextUtils.isEmpty(url)) {
            // Hides the empty or loading state before reloading.
            setLoadGone();
            webView.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; the activity handles the key only when there
        // is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stopped and destroyed before super.onDestroy, so the WebView does no more work for a
            // closing activity.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
