/*
 * Lets the user type feedback and send it from a text button in the title bar. The click handler
 * checks the length of the text, then getData posts the user id and text. It shows the message
 * from the JSON reply and closes the screen only when the reply's success field is the string
 * "true".
 */
package com.alrolio.mo.activity.ge;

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

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackActivity extends BaseActivity {


    @Bind(R.id.et_feedback)
    EditText etFeedback;

    private TextView tvSend;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        setPageTitle(getString(R.string.help_fan_kui));
        // The title-bar view serves as the send button; initListeners attaches its click handler,
        // so tvSend must be set here before that.
        tvSend = (TextView) getTopView(2);
        tvSend.setText(getString(R.string.send_our));
        tvSend.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {
        tvSend.setOnClickListener(send());
    }

    private View.OnClickListener send(){
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Input that is empty or shorter than 2 characters is rejected with a toast and
                // nothing is sent.
                if (TextUtils.isEmpty(text(etFeedback)) || text(etFeedback).length() < 2) {
                    ToastUtils.showToast(getString(R.string.leng_can_not_more));
                    return;
                }
                getData();
            }
        };
    }
    private void getData() {
        OkGo.<String>post("http://api.example//api/help/index")
                .params("id", userid)
                .params("content", text(etFeedback))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parsing sits in a try block, so a reply that cannot be parsed is only
                        // logged and the screen stays open.
                        if (response!=null){
                            try {
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance,baseBean.getMsg());
                                // Success is compared as text, so only the exact string "true"
                                // closes the page; any other value keeps the typed feedback for
                                // another try.
                                if ("true".equals(baseBean.getSuccess())) {
                                    finish();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or server failure only shows a toast, and the text stays so
                        // the user can send again.
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }
}
