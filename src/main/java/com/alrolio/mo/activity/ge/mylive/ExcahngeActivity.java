/*
 * Lets the user exchange an entered amount of score through a server call protected by a payment
 * password. Tapping exchange first checks the amount and balance. It then either opens a dialog
 * for setting a first payment password, using a verification code from getCode, or opens a bottom
 * sheet with a custom keyboard. Keyboard taps feed the PasswordEditText through click and delete,
 * and when the field reports it is full, submit posts the amount and password. builder and
 * selectSexDialog are created when those dialogs open, and later callbacks dismiss through them,
 * so those callbacks rely on the dialogs having been shown first.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alrolio.mo.bean.CodeBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.dialog.CommonDialog;
import com.alrolio.mo.utils.dialog.SelectSexDialog;
import com.alrolio.mo.view.CustomerKeyboard;
import com.alrolio.mo.view.PasswordEditText;

import okhttp3.Call;
import okhttp3.Response;

public class ExcahngeActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener, View.OnClickListener {


    /**
     * Builder for the keyboard bottom sheet. payDialog replaces it each time, and both submit and
     * the close icon dismiss the sheet through it.
     */
    private CommonDialog.Builder builder;
    private CustomerKeyboard mCustomerKeyboard;
    private PasswordEditText mPasswordEt;
    @Bind(R.id.et_count)
    EditText etCount;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_exchange)
    TextView tvExchange;
    /**
     * Dialog for setting the payment password; getSetPwd dismisses it after a successful save.
     */
    private SelectSexDialog selectSexDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_excahnge;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.exchange_zuan));
    }

    /**
     * Builds the set-password dialog. Its result callback requests a verification code, and its
     * confirm callback checks the code and then the password for emptiness before sending both.
     */
    public void showSetPWD(){
        selectSexDialog = new SelectSexDialog(this);
        selectSexDialog.setOnSelectSexResultListener(new SelectSexDialog.OnSelectSexResultListener() {
            @Override
            public void selectResult(String result) {
                getCode();
            }
        });
        selectSexDialog.setOnSelectSureListener(new SelectSexDialog.OnSelectSureListener() {
            @Override
            public void selectSure(String pwd, String code) {
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showToast("请输入验证码！");
                    return ;
                }if(TextUtils.isEmpty(pwd)){
                    ToastUtils.showToast("请输入支付密码！");
                    return ;
                }
                getSetPwd(code,pwd);
            }
        });
        selectSexDialog.show();
    }
    public void getSetPwd(String code,final String pwd) {
        PostRequest request = OkGo.<String>post("http://app.example//api/MemberAgent/upPayPwd")
                .params("pay_pwd", pwd)   // 设置密码
                .params("code", code)   // 设置验证码
                .params("id", UserInfoUtils.getUserId(mInstance));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        System.out.println("修改支付密码为：" + s);
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s, BaseBean.class);
                        if ("true".equals(bean.getSuccess())) {
                            // On success the new password is stored locally through setUserInfo,
                            // so the next exchange tap finds a password and goes straight to the
                            // keyboard.
                            UserInfoUtils.setUserInfo(ExcahngeActivity.this, pwd, 11);
                            ToastUtils.showToast(mInstance, bean.getMsg());
                            selectSexDialog.dismiss();

                        }else {
                            ToastUtils.showToast(mInstance, bean.getMsg());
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
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The Score extra is shown as the current balance; onViewClicked compares this text with
        // "0" to refuse an exchange.
        String Score = intent.getStringExtra("Score");
        tvCount.setText(Score);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }


    @OnClick(R.id.tv_exchange)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_exchange:
                // Checks run in order: an amount must be entered, the shown balance must not be
                // exactly "0", and a locally stored payment password decides between setting one
                // and entering it.
                if (TextUtils.isEmpty(getExchangeCount())) {
                    ToastUtils.showToast("请输入兑换数量");
                    return;
                }
                if ("0".equals(tvCount.getText().toString())) {
                    ToastUtils.showToast(this,"你的金币不足！");
                    return;
                }
                // An empty or missing stored pay_pwd sends the user to set a password first, and
                // the exchange itself does not start.
                if ("".equals(UserInfoUtils.getUserInfo(this, "pay_pwd")) || UserInfoUtils.getUserInfo(this, "pay_pwd") == null) {
                    showSetPWD();
                    return;
                }
                if (!"".equals(UserInfoUtils.getUserInfo(this, "pay_pwd")) || UserInfoUtils.getUserInfo(this, "pay_pwd") != null) {
                    payDialog();
                }
                break;

        }
    }

    private void payDialog() {
        builder = new CommonDialog.Builder(this);
        builder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom().fullWidth().create().show();

        // The password field, keyboard and close icon come from the sheet's layout through the
        // builder, and this activity listens to all three.
        mPasswordEt = (PasswordEditText) builder.getView(R.id.password_edit_text);
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        ImageView delete = (ImageView) builder.getView(R.id.delete_dialog);
        delete.setOnClickListener(this);
        // Disabled so input comes only from the custom keyboard, through click and delete below.
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);
    }

    /**
     * Sends the trimmed amount as read at submit time, not at tap time, together with the entered
     * password. Only a success flag of "true" closes the sheet; other replies show the server
     * message and leave the sheet open for another try.
     */
    private void submit(String pwd) {
        PostRequest request = OkGo.<String>post("http://app.example//api/User/exchangeGold")
                .params("id", UserInfoUtils.getUserId(mInstance))
                .params("score", getExchangeCount())
                .params("pay_pwd", pwd);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s, BaseBean.class);
                        if ("true".equals(bean.getSuccess())) {
                            ToastUtils.showToast(mInstance, "兑换成功！");
                            builder.dismiss();
                        } else {
                            ToastUtils.showToast(mInstance, bean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }
        });
    }

    /**
     * Trimmed so that input of only spaces counts as empty in the check in onViewClicked.
     */
    private String getExchangeCount() {
        return etCount.getText().toString().trim();
    }

    /**
     * Asks the server to send a verification code for the current user. The server's message is
     * shown as a toast whether or not the request succeeded.
     */
    private void getCode() {
        String id = UserInfoUtils.getUserId(mInstance);
        GetRequest request = OkGo.<String>get("http://app.example//api/msm").params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        CodeBean codeBean = gson.fromJson(s, CodeBean.class);
                        ToastUtils.showToast(mInstance, codeBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Only the close icon in the keyboard sheet is registered with this listener, so any click
        // here closes the sheet.
        builder.dismiss();
    }

    @Override
    public void click(String number) {
        mPasswordEt.addPassword(number);
    }

    @Override
    public void delete() {
        mPasswordEt.deleteLastPassword();
    }

    /**
     * Called by the password field once it holds all its digits, which sends the exchange at once.
     */
    @Override
    public void passwordFull(String password) {
        submit(password);
    }
}
