/*
 * Displays the user's submitted verification details and review status. initData first shows a
 * status from the locally cached islive value. getData then asks the server for the stored record
 * and overwrites the name, ID number, phone and status with it. refresh repeats the request, and
 * isSave keeps two requests from running at once.
 */
package com.alrolio.mo.activity.ge.authentication;

import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.HasAuthenticationBean;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class HasAuthenticationActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_identify)
    TextView tvIdentify;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    /**
     * True while the detail request is pending. getData sets it, and both callbacks clear it.
     */
    private boolean isSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_has_authentication;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.zhi_bo_ren_zheng));
    }

    @Override
    public void initData() {
        // Maps the cached code: 0 is unverified, 1 is under review and 2 is verified. Any other
        // value, including null, leaves the status text empty.
        String status = UserInfoUtils.getUserInfo(mInstance, "islive");
        String tt = "";
        if ("0".equals(status)) {
            tt = getString(R.string.has_no_ren_zheng);
        } else if ("1".equals(status)) {
            tt = getString(R.string.ren_zheng_ing);
        } else if ("2".equals(status)) {
            tt = getString(R.string.haved_ren_zheng);
        }
        tvStatus.setText(tt);
        getData();
    }

    private void getData() {
        // A call while a request is pending reopens the loading dialog and returns without sending
        // a second request.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("http://server.example//api/Live/checkAlone")
                .params("id", userid, new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        HasAuthenticationBean bean = new Gson().fromJson(s, HasAuthenticationBean.class);
                        if (bean.isSuccess() && bean.getObj() != null) {
                            // A successful reply hides any load state left by an earlier failure
                            // before the views are filled.
                            if (isLoadShow) {
                                setLoadGone();
                            }
                            tvName.setText(bean.getObj().getName());
                            tvIdentify.setText(bean.getObj().getCardno());
                            tvPhone.setText(bean.getObj().getPhone());
                            // The server's check field uses the same 0, 1 and 2 codes as the
                            // cached islive value, so the fresh status replaces the cached one
                            // shown at start.
                            String status = bean.getObj().getCheck();
                            String tt = "";
                            if ("0".equals(status)) {
                                tt = getString(R.string.has_no_ren_zheng);
                            } else if ("1".equals(status)) {
                                tt = getString(R.string.ren_zheng_ing);
                            } else if ("2".equals(status)) {
                                tt = getString(R.string.haved_ren_zheng);
                            }
                            tvStatus.setText(tt);
                        } else {
                            // A refused reply passes the server message to setLoadShow. A parse
                            // error in the catch below passes an empty message with a different
                            // code.
                            setLoadShow(bean.getMsg(), 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        setLoadShow("", 2);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // A network failure clears isSave so that refresh can retry.
                setLoadShow(getString(R.string.request_server_fail), 3);
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {
        getData();
    }
}
