/*
 * Settings screen that shows the app cache size and sends six taps through one onViewClicked
 * switch. Clearing the cache and logging out each ask for confirmation in a dialog first; about,
 * password and feedback open other screens. Switching language stores the choice locally, sends it
 * to the server and posts a refresh event when the server reports success. setCache runs from
 * initData and again after a successful clear, so the label follows the cache directory. Logout
 * ends the IM session when the stored im_login flag is "1", then resets user data, clears the
 * activity stack and opens the login screen.
 */
package com.alrolio.mo.activity.ge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.base.MyApplication;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.ActivityUtils;
import com.alrolio.mo.utils.CacheUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.Store;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.tv_cache)
    TextView tvCache;
    //默认中文
    private String language = "zh";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.settings));
    }

    @Override
    public void initData() {
        // Fills the cache label once the views are bound.
        setCache();
    }

    @Override
    public void initListeners() {
    }


    @Override
    public void refresh() {

    }

    @OnClick({R.id.ll_clear_cache, R.id.tv_feedback, R.id.tv_about, R.id.tv_logout, R.id.tv_set_pwd, R.id.tv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                DialogUtils.createDialog(mInstance, "", getString(R.string.sure_delete_ruan_cun), "", "", new DialogClickListener() {
                    @Override
                    public void click(int which) {
                        // Only which == 1 runs the clear; any other value closes the dialog and
                        // leaves the cache alone.
                        if (which == 1) {
                            boolean isClear = CacheUtil.clearAllCache(MyApplication.getInstance());
                            // On success the label is recalculated through setCache; on failure an
                            // error toast shows and the label keeps the old size.
                            if (isClear) {
                                ToastUtils.showToast(getResources().getString(R.string.clearCarchSuccess));
                                setCache();
                            } else {
                                ToastUtils.showToast(getString(R.string.cao_zuo_error));
                            }
                        }
                    }
                }).show();
                break;
            case R.id.tv_logout:
                DialogUtils.createDialog(mInstance, "", getString(R.string.sure_exit_login), "", "", new DialogClickListener() {
                    @Override
                    public void click(int which) {
                        // Same rule as the cache dialog: only which == 1 logs out.
                        if (which == 1) {
                            logout();
                        }
                    }
                }).show();
                break;
            case R.id.tv_about:
                // Opens the shared WebView screen, passing the page title and address as the
                // "title" and "url" extras.
                Intent again = new Intent(mInstance, WebViewActivity.class);
                again.putExtra("title", getResources().getString(R.string.about_us));
                again.putExtra("url", "http://app-server.example//api/article");
                startActivity(again);
                break;
            case R.id.tv_set_pwd:
                startActivity(new Intent(mInstance, Set_pwdActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(mInstance, FeedbackActivity.class));
                break;
            case R.id.tv_switch:
                switchLangauge();
                break;
            default:
                break;
        }
    }

    private void switchLangauge() {
        //显示的结果
        final String[] items = new String[]{getString(R.string.lan_chinese), getString(R.string.lan_en)};
        // Runs parallel to items, so the tapped index picks the locale code at the same position;
        // for example, tapping index 1 (the English label) stores "en".
        final String[] locals = new String[]{"zh_CN", "en"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.switchLanguage);
        //设置选项
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                //将选定的语言存储在本地中
                Store.setLanguageLocal(SettingActivity.this, locals[which]);
                changeLanguage(locals[which]);
            }

        });
        builder.show();
    }

    private void changeLanguage(String locals) {
        // Maps the locale code to the server value: "en" stays "en", and anything else, including
        // "zh_CN", becomes "zh".
        if ("en".equals(locals)) {
            language = locals;
        } else {
            //中文
            language = "zh";
        }
        GetRequest getRequest = OkGo.get("http://app-server.example//api/InformationPerfect").params("id", UserInfoUtils.getUserId(mInstance));
        getRequest.params("language", language);
        //执行请求
        //将切换的语言信息更新到后台
        //调用是更新用户语言
        getRequest.execute(new StringCallback() {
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
                    //解析数据
                    try {
                        // Malformed JSON, or a body that parses to null, throws inside the try and
                        // is only logged, so the user sees no message.
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        ToastUtils.showToast(baseBean.getMsg());
                        String success = baseBean.getSuccess();
                        if ("true".equals(success)) {
                            EventBus.getDefault().post("EVENT_REFRESH_LANGUAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 获取缓存
     */
    private void setCache() {
        String cache_memory;
        try {
            // Any exception while measuring makes the label show "0".
            cache_memory = CacheUtil.getCacheSize(MyApplication.getInstance().getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
            cache_memory = "0";
        }

        tvCache.setText(cache_memory);
    }

    private void logout() {
        // The IM logout is tried only when the stored flag equals "1"; otherwise the local reset
        // runs directly.
        if ("1".equals(UserInfoUtils.getUserInfo(mInstance, "im_login"))) {
            Log.i("dev", "tuichudenglu");
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int code, String s) {
                    Log.i("dev", "code=" + code + "s=" + s);
                    // Only error codes 6013 and 6014 still go on to logoutRes; any other IM logout
                    // error just logs, and the user stays on this screen signed in.
                    if (code == 6013 || code == 6014) {
                        logoutRes();
                    }
                }

                @Override
                public void onSuccess() {
                    logoutRes();
                }
            });

        } else {
            logoutRes();
        }
    }

    private void logoutRes() {
        // User info is reset before the stack is cleared, so LoginActivity starts with no stored
        // user.
        UserInfoUtils.resetUserInfo(mInstance);
        ActivityUtils.getInstance().clearActivity();
        startActivity(new Intent(mInstance, LoginActivity.class));

    }

}
