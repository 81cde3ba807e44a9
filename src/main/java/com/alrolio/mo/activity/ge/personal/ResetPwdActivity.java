/*
 * Lets the signed-in user change their password by entering the old one, a new one and the new one
 * again. initView turns the top bar's second view into a save button, and initListeners wires it
 * to the checks in save(). Only when every check passes does changePwd post the user id and both
 * passwords. The isSave flag, shared by changePwd and its callbacks, keeps one request in flight
 * at a time. A reply whose success field is the string "true" closes the screen, and any reply
 * message is shown as a toast.
 */
package com.alrolio.mo.activity.ge.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：重置密码
 */

public class ResetPwdActivity extends BaseActivity {

    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;//旧密码
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;//新密码
    @Bind(R.id.et_repeat)
    EditText etRepeat;//确认密码

    private TextView tvSave;
    /**
     * True from the moment a change request is sent until its onSuccess or onError runs.
     */
    private boolean isSave = false;

    @Override
    public void initView() {
        tvSave = (TextView) getTopView(2);
        setPageTitle(getString(R.string.chong_zhi_mi_ma));
        tvSave.setText(getString(R.string.only_save));
        tvSave.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        tvSave.setOnClickListener(save());
    }

    /**
     * Checks run in order and stop at the first failure, so one toast shows at a time: old, new,
     * repeat, then whether new and repeat are exactly equal.
     */
    private View.OnClickListener save() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(text(etOldPwd))) {
                    ToastUtils.showToast(getString(R.string.please_old_pad));
                } else if (TextUtils.isEmpty(text(etNewPwd))) {
                    ToastUtils.showToast(getString(R.string.please_new_paw));
                } else if (TextUtils.isEmpty(text(etRepeat))) {
                    ToastUtils.showToast(getString(R.string.please_intput_two_paw));
                } else if (!text(etNewPwd).equals(text(etRepeat))) {
                    ToastUtils.showToast(getString(R.string.two_paw_no_same));
                } else {
                    changePwd();//更新密码
                }
            }
        };
    }

    private void changePwd() {
        // While a request is in flight, a further tap only shows the loading dialog again and
        // sends nothing.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        } else {
            isSave = true;
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            HttpParams params = new HttpParams();
            // userid is inherited from BaseActivity and goes out as a form field along with both
            // passwords.
            params.put("id", userid);
            params.put("newpwd", text(etNewPwd));
            params.put("oldpwd", text(etOldPwd));
            OkGo.post("http://api.example//api/accountPerfect")
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ViewUtils.cancelLoadingDialog();
                            // Clearing the flag lets the user tap save again after a failure.
                            isSave = false;
                            ToastUtils.showToast(getString(R.string.request_server_fail));
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ViewUtils.cancelLoadingDialog();
                            isSave = false;
                            // A body that does not parse as BaseBean throws inside the try, is
                            // only printed, and leaves the screen open.
                            if (null != response) {
                                try {
                                    Gson gson = new Gson();
                                    BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                                    ToastUtils.showToast(baseBean.getMsg());
                                    // success is compared as a string, so only the exact text
                                    // "true" finishes the activity.
                                    if ("true".equals(baseBean.getSuccess())) {
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }
}
