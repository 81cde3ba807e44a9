/*
 * Lets the user type a text and save it to the server as the title for the user's live id.
 * initView turns top-bar view 2 into a save button. initListeners gives that button a click
 * handler that trims and checks the input. sendData then sends the text, with a loading dialog
 * shown until the reply. A reply whose success field is the string "true" shows its message and
 * closes the screen; any other reply only dismisses the dialog.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class FansNameActivity extends BaseActivity {

    @Bind(R.id.et_content)
    EditText etContent;
    private TextView tvAdd;

    @Override
    public void initView() {
        setPageTitle(getString(R.string.fansxunzhang));
        // tvAdd is assigned here and used in initListeners, so this must run before listeners are
        // attached.
        tvAdd = (TextView) getTopView(2);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText(getString(R.string.only_save));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                // Because the input is trimmed first, text made only of spaces is rejected here
                // with a toast and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(getString(R.string.input_your_fans_xun_zhang));
                    return;
                }
                sendData(content);
            }
        });
    }

    private void sendData(String content) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // The current user's id is sent as live_id, and both callbacks cancel the loading dialog
        // opened above.
        OkGo.<String>get("http://app.example//api/Live/fans_title_edit")
                .params("live_id", UserInfoUtils.getUserId(mInstance))
                .params("title", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ViewUtils.cancelLoadingDialog();
                            Gson gs = new Gson();
                            BaseBean bean = gs.fromJson(s, BaseBean.class);
                            // A parse failure falls to the catch below, which leaves the screen
                            // open after the dialog has already been cancelled.
                            if ("true".equals(bean.getSuccess())) {
                                ToastUtils.showToast(bean.getMsg());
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
                        ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                    }
                });
    }

    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_name;
    }
}
