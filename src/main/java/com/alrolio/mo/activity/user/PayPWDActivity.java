/*
 * Lets the user set a six-digit payment password after confirming an SMS code. onViewClicked
 * dispatches clicks. The send-code view calls sendCode, which requests a code by user id and
 * starts the timer on success. The top-bar confirm view validates all three inputs and then calls
 * changePwd, which posts the hashed password with the code and closes the screen when the server
 * reports success. The timer must be built in initData before sendCode's callback uses it, and
 * isSave keeps submits from overlapping.
 */
package com.alrolio.mo.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.ParamsUtils;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class PayPWDActivity extends BaseActivity {

    /**
     * Intent extra key that initData reads into phone.
     */
    public static final String KEY_PHONE = "phone";
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_send_code)
    TextView tvSendCode;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_repeat)
    EditText etRepeat;
    private String phone;
    private TimeCountUtil timer;
    /**
     * True while changePwd's request is in flight; both of its callbacks clear it.
     */
    private boolean isSave;

    @Override
    public void initView() {

        setPageTitle("支付密码");

        View topView = getTopView(2);
        if (topView instanceof TextView) {
            TextView tv_topMenu = (TextView) topView;
            // Top-bar slot 2 is made visible as the confirm label only when it is a TextView; any
            // other view type there is left untouched.
            tv_topMenu.setVisibility(View.VISIBLE);
            tv_topMenu.setTextColor(getResources().getColor(R.color.tv_base));
            //普通文本
            tv_topMenu.setText(R.string.ok);
        }

    }

    @Override
    public void initData() {


        timer = null;
        // Rebuilt on every initData with tvSendCode; sendCode's success callback calls start() on
        // it, so it must exist before the first send.
        timer = new TimeCountUtil(mInstance, 60000, 1000, tvSendCode);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_PHONE)) {
                phone = extras.getString(KEY_PHONE);

            }
        }

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_pwd;
    }

    @OnClick({R.id.tv_base_menu, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_base_menu:


                // The code is held to the same rule as the passwords, exactly six digits, so
                // "12345" or "12a456" stops here with the code prompt.
                if (TextUtils.isEmpty(text(etCode)) || !checkPwd(text(etCode))) {
                    ToastUtils.showToast(getString(R.string.hint_input_code));
                    return;
                }
                if (TextUtils.isEmpty(text(etNewPwd)) || !checkPwd(text(etNewPwd))) {
                    ToastUtils.showToast(getString(R.string.please_new_paw_pay));
                    return;
                }
                if (TextUtils.isEmpty(text(etRepeat)) || !checkPwd(text(etRepeat))) {
                    ToastUtils.showToast(getString(R.string.please_intput_two_paw_pay));

                    return;
                }
                // Checks run in order and stop at the first failure; for example, "123456" and
                // "123457" both pass the digit rule but fail here.
                if (!text(etNewPwd).equals(text(etRepeat))) {
                    ToastUtils.showToast(getString(R.string.two_paw_no_same));
                    return;
                }

                //确定
                changePwd();

                break;
        }
    }

    private boolean checkPwd(String number) {
        // matches() requires the whole string to be six digits, so "1234567" fails, whereas find()
        // would accept it.
        Pattern pattern = Pattern.compile("\\d{6}");
        return pattern.matcher(number).matches();

    }

    private void changePwd() {
        // A repeat tap while a request is pending only reopens the dialog; the pending callback
        // closes it and clears the flag.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));

        //提交


        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("id", userid);
        // Only the new password goes through ParamsUtils.md5; the code is sent as typed, and the
        // three entries pass through ParamsUtils.genParams before posting.
        hashMap.put("pay_pwd", ParamsUtils.md5(text(etNewPwd)));
        hashMap.put("code", text(etCode));
        Map params = ParamsUtils.genParams(hashMap);
        String url = "http://api.example//api/MemberAgent/upPayPwd";
        PostRequest request = OkGo.post(url)
                .params(params);
        request.execute(new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(bean.getMsg());
                        // Success is compared as the string "true": the server message is shown
                        // first, and the screen closes only on that exact value.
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

    private void sendCode() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String url = "http://api.example//api/msm";
        GetRequest request = OkGo.get(url)
                .params("id", userid);
        request.execute(new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(
                        mInstance,
                        getResources().getString(
                                R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();

                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(
                                mInstance,
                                bean.getMsg());
                        if ("true".equals(bean.getSuccess())) {
                            // The timer starts only when the reply's success is "true"; errors and
                            // rejected requests just show a message.
                            timer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
