/*
 * Resets a forgotten login password using a phone number and an SMS code. initView finds the views
 * by id, initData sets the title and builds the timer on the get-code text, and initListeners
 * routes both clickable texts to onClick. onClick validates the input and stores the phone in a
 * field, which yanZhengMa and wangJi read when they send their requests. A successful code request
 * starts the timer, and a successful reset closes the screen.
 */
package com.alrolio.mo.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class WangJiActivity extends BaseActivity implements View.OnClickListener {

    private EditText shouEdit;
    private EditText miEdit;
    private TextView yanText;
    private EditText yanEdit;
    private TextView textView;
    private TimeCountUtil timer;
    /**
     * Set from the phone input on every click before a request, so each request uses the number as
     * validated at that tap.
     */
    private String phone;

    @Override
    public void initView() {
        shouEdit = (EditText) findViewById(R.id.et_wang_shou);
        miEdit = (EditText) findViewById(R.id.et_wang_mi);
        yanText = (TextView) findViewById(R.id.tv_wang_yan);
        yanEdit = (EditText) findViewById(R.id.et_wang_yan);
        textView = (TextView) findViewById(R.id.tv_wang_ji);
    }

    @Override
    public void initData() {
        setPageTitle(getString(R.string.forgetpwd));
        timer = null;
        // Bound to yanText; yanZhengMa's success callback starts it, so it must be built here
        // before any click can reach that callback.
        timer = new TimeCountUtil(this, 60000, 1000, yanText);
    }

    @Override
    public void initListeners() {
        yanText.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wang_yan:
                // The input is trimmed before checking, so surrounding spaces don't count toward
                // the 11 characters; only the length is checked, not that the characters are
                // digits.
                phone = shouEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mInstance,
                            getResources().getString(R.string.please_enter_your_mobile_phone_number));
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showToast(mInstance,
                            getResources().getString(R.string.phone_num_error));
                    return;
                }
                yanZhengMa();
                break;
            case R.id.tv_wang_ji:
                // The phone is read again here rather than reused from the code request, since the
                // user may have edited the number in between.
                phone = shouEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mInstance,
                            getResources().getString(R.string.please_enter_your_mobile_phone_number));
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showToast(mInstance,
                            getResources().getString(R.string.phone_num_error));
                    return;
                }
                // Code and password are only checked for being non-empty after trimming, unlike
                // the six-digit rule on the payment-password screen.
                String code = yanEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(mInstance, getString(R.string.hint_input_code));
                    return;
                }
                String pwd = miEdit.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(mInstance, getString(R.string.input_pwd));
                    return;
                }

                // Code and password go in as arguments, while phone reaches wangJi through the
                // field set above.
                wangJi(code, pwd);

                break;
        }
    }

    /**
     * 获取验证码
     */
    private void yanZhengMa() {

        // Each valid tap sends a new request; both callbacks close the dialog.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/msm";
        GetRequest request = OkGo.get(url)
                .params("phone", phone);
        request.execute(new StringCallback() {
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
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, bean.getMsg());
                        // The timer starts only when success is the string "true"; the server
                        // message is shown either way.
                        if ("true".equals(bean.getSuccess())) {
                            timer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void wangJi(String code, String password) {

        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/forgetpass";
        // The trimmed password is posted as typed, together with phone and code.
        PostRequest request = OkGo.post(url)
                .params("phone", phone)
                .params("code", code)
                .params("password", password);
        request.execute(new StringCallback() {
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
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, bean.getMsg());
                        // Closing only on "true" keeps the inputs on screen after a rejected
                        // reset, so the user can correct them.
                        if ("true".equals(bean.getSuccess())) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wang_ji_new;
    }
}
