/*
 * Lets the user set the exchange password after confirming with a verification code. Tapping
 * tv_getCode calls getCode, which asks the server to send a code for the stored user id; when the
 * reply reports success, it starts the countdown on that button. Tapping tv_dialog_sure checks
 * that both password fields are filled and equal and that a code was entered. It then calls
 * getSetPwd, which posts the password, code and user id. On a success reply, the password is
 * stored locally and the screen closes.
 */
package com.alrolio.mo.activity.ge;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.CodeBean;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置兑换密码
 */

public class Set_pwdActivity extends BaseActivity {
    @Bind(R.id.pwd_one)
    EditText pwd_one;
    @Bind(R.id.pwd_two)
    EditText pwd_two;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    private TimeCountUtil timer;//获取验证码的倒计时

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void initView() {
        setPageTitle(getResources().getString(R.string.set_pwd));
    }

    @Override
    public void initData() {
        timer = null;
        // The countdown gets 60000 and 1000 with tvGetCode as its target; getCode's success path
        // starts this instance, so initData must have run by then.
        timer = new TimeCountUtil(this, 60000, 1000, tvGetCode);
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.tv_dialog_sure, R.id.tv_getCode})
    public void getOnClick(View v) {
        // Both buttons share this handler, and the view id picks the branch.
        switch (v.getId()) {
            case R.id.tv_dialog_sure: {
                if (TextUtils.isEmpty(getOnePwdNum())) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(getTwoPwdNum())) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }

                // The comparison uses trimmed text, so " 1234" and "1234" count as the same
                // password, and the trimmed value is what gets sent.
                if (getOnePwdNum().equals(getTwoPwdNum())) {
                    if (TextUtils.isEmpty(getExchangeCode())) {
                        ToastUtils.showToast("请输入验证码");
                    } else {
                        // Argument order is code first, then password, matching getSetPwd's
                        // parameters.
                        getSetPwd(getExchangeCode(), getOnePwdNum());
                    }
                } else {
                    ToastUtils.showToast("两次输入密码不一致");
                }
            }
            break;
            case R.id.tv_getCode: {
                getCode();
            }
            break;
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Trimmed text is used both for the emptiness checks and for the request, so a field holding
     * only spaces counts as empty.
     */
    private String getOnePwdNum() {
        return pwd_one.getText().toString().trim();
    }

    private String getTwoPwdNum() {
        return pwd_two.getText().toString().trim();
    }

    private String getExchangeCode() {
        return etNum.getText().toString().trim();
    }

    /*
        id	int	是	用户id
        */
    private void getCode(){
        // The code is requested for the stored user id, not for anything typed on this screen.
        String userId=UserInfoUtils.getUserId(mInstance);
        OkGo.<String>get("http://api.example//api/msm")
                .params("id", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(mInstance,getResources().getString(R.string.request_server_fail));
                    }
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                CodeBean bean = new Gson().fromJson(body, CodeBean.class);
                                // The server message is shown whether or not the send succeeded;
                                // only a success starts the countdown.
                                ToastUtils.showToast(mInstance,bean.getMsg());
                                if (bean.isSuccess()) {
                                    timer.start();
                                }
                            } catch (Exception e) {
                                // A body that cannot be parsed is only logged, and the user sees
                                // no message.
                                e.printStackTrace();

                            }
                        }
                    }
                });
    }
    /*
    id	int	是	用户id
pay_pwd	string	是	交易密码
code	string	是	验证码
*/
    public void getSetPwd(String verification_code, String pwd) {
        OkGo.<String>post("http://api.example//api/MemberAgent/upPayPwd")
                .params("pay_pwd", pwd)
                .params("code", verification_code)
                .params("id", UserInfoUtils.getUserId(mInstance))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                                // The success field is compared as a string, so only the exact
                                // text "true" counts; any other value, including null, shows the
                                // server message and keeps the screen open.
                                if ("true".equals(bean.getSuccess())) {
                                    // The new password is kept locally through UserInfoUtils
                                    // before the message is shown and the screen finishes.
                                    UserInfoUtils.setUserInfo(Set_pwdActivity.this,pwd, 11);
                                    ToastUtils.showToast(mInstance,bean.getMsg());
                                    finish();
                                } else {
                                    ToastUtils.showToast(mInstance,bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        System.out.println();
                        // A network failure leaves the screen open with its inputs intact, so the
                        // user can submit again.
                        ToastUtils.showToast(mInstance,getResources().getString(R.string.request_server_fail));
                    }
                });

    }
}
