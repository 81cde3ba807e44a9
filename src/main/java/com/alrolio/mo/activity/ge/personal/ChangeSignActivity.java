/*
 * Lets the user edit their personal signature with the same flow as the nickname screen but
 * without an IM profile update. The field is filled from the stored login profile, and the top
 * bar's save view checks the input before changeSign posts id and sign to the same endpoint. A
 * success reply writes the signature to the local user store and closes the screen, and isSave
 * blocks repeat requests while one is in flight.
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
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeSignActivity extends BaseActivity {


    @Bind(R.id.et_sign)
    EditText etSign;
    private TextView tvSave;
    /**
     * Set when a request is sent and cleared by its callback; while it is set, taps only show the
     * loading dialog again.
     */
    private boolean isSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_sign;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initView() {
        tvSave = (TextView) getTopView(2);
        setPageTitle(getString(R.string.ge_xing_qian_min));
        tvSave.setText(getString(R.string.only_save));
        tvSave.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        LoginBean.ObjBean userInfo = UserInfoUtils.getUserInfo(mInstance);
        etSign.setText(userInfo.getSign());
    }

    @Override
    public void initListeners() {
        tvSave.setOnClickListener(save());
    }

    private View.OnClickListener save() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or zero-length signature shows a hint toast and sends nothing; text made
                // only of spaces passes this check.
                if (TextUtils.isEmpty(text(etSign))) {
                    ToastUtils.showToast(getString(R.string.tip_change_ge_xing_qian));
                } else {
                    changeSign();
                }
            }
        };
    }

    private void changeSign() {
        // A tap during a pending request shows the dialog again and returns without a second post.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // The fields are gathered in an HttpParams object and attached to the request in one call.
        HttpParams params = new HttpParams();
        params.put("id", userid);
        params.put("sign", text(etSign));
        PostRequest post = OkGo.post("http://api.example//api/InformationPerfect");
        post.params(params);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response == null) {
                    return;
                }
                try {
                    // Cleared before parsing so that a reply Gson cannot read, caught and logged
                    // below, still leaves saving possible.
                    isSave = false;
                    BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                    // Only a success field equal to the string "true" counts as success; anything
                    // else shows the server's message and keeps the screen open.
                    if (!"true".equals(bean.getSuccess())) {
                        ToastUtils.showToast(bean.getMsg());
                        return;
                    }
                    // This is the same store call the nickname screen makes, with selector 4 where
                    // that screen passes 1.
                    UserInfoUtils.setUserInfo(mInstance, text(etSign), 4);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a failed request, hide the dialog, clear the flag so the user can retry, and
                // show a general failure toast.
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
        });
    }
}
