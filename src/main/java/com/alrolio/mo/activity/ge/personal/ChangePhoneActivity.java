/*
 * Changes the user's phone number in two steps. A tap on tvCode asks the server to send a
 * verification code to the typed number; save then posts the user id, the number and the code.
 * yanZhengMa starts a 60-second countdown on tvCode only when the code request succeeds.
 * changePhone stores the new number locally and closes the screen only when the reply's success
 * field is "true". Both replies are parsed as BaseBean, and their message is always shown. isSave
 * guards changePhone against a second concurrent post; yanZhengMa has no such guard.
 */
package com.alrolio.mo.activity.ge.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePhoneActivity extends BaseActivity {


    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    private TextView tvSave;
    private boolean isSave = false;
    /**
     * Built in initData with 60000 ms in total and a 1000 ms step, driving tvCode. It is started
     * only by a successful code request.
     */
    private TimeCountUtil timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void initView() {
        tvSave = (TextView) getTopView(2);
        setPageTitle(getString(R.string.change_phone));
        tvSave.setText(getString(R.string.only_save));
        tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        timer = new TimeCountUtil(this, 60 * 1000L, 1 * 1000L, tvCode);
    }

    @Override
    public void initListeners() {
        tvSave.setOnClickListener(save());
    }

    @OnClick(R.id.tv_code)
    public void onViewClicked() {
        // Input shorter than 11 characters is refused before any request, e.g. 10 digits shows the
        // error toast. Longer input passes this check unchanged.
        if (TextUtils.isEmpty(text(etPhone)) || text(etPhone).length() < 11) {
            ToastUtils.showToast(getString(R.string.phone_num_error));
        } else {
            yanZhengMa();
        }
    }

    private View.OnClickListener save() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save checks only that both fields are non-empty. It does not apply the
                // 11-character rule used for the code request.
                if (TextUtils.isEmpty(text(etPhone))) {
                    ToastUtils.showToast(getString(R.string.please_input_change_phone));
                } else if (TextUtils.isEmpty(text(etCode))) {
                    ToastUtils.showToast(getString(R.string.hint_input_code));
                } else {
                    changePhone();
                }
            }
        };
    }

    private void changePhone() {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // The user id, new phone and code are collected into one HttpParams and attached to the
        // post together.
        HttpParams params = new HttpParams();
        params.put("id", userid);
        params.put("phone", text(etPhone));
        params.put("code", text(etCode));
        PostRequest get = OkGo.post("http://api.example//api/forgetphone");
        get.params(params);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                    // The server message is shown whether or not the change worked. Success means
                    // exactly the string "true", so any other value, null included, leaves the
                    // screen open.
                    ToastUtils.showToast(baseBean.getMsg());
                    if ("true".equals(baseBean.getSuccess())) {
                        // Caches the new number in the local user info under type 2 before
                        // closing.
                        UserInfoUtils.setUserInfo(mInstance, text(etPhone), 2);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
        });
    }

    private void yanZhengMa() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        GetRequest get = OkGo.get("http://api.example//api/msm");
        get.params("phone", text(etPhone));
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                    ToastUtils.showToast(mInstance, baseBean.getMsg());
                    // The countdown starts only on "true". Any other reply shows its message but
                    // does not start the countdown.
                    if ("true".equals(baseBean.getSuccess())) {
                        timer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                // A failed code request shows the error without starting the countdown.
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }
        });
    }
}
