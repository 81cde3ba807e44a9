/*
 * Centered dialog that collects a payment password in a code-style input and hands it to a
 * listener once every box is filled. onAttach keeps the context that onCreateView and sendCode
 * use, so the dialog must be attached before its view is built. Tapping the send-code label sends
 * a GET to the msm endpoint with the stored user id. Only a reply whose success field is the
 * string "true" starts the timer on that label. The caller sets the listener with
 * setOnInputFinishListener; without one, a completed entry is ignored and the dialog stays open.
 */
package com.alrolio.mo.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.utils.TimeCountUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import okhttp3.Call;
import okhttp3.Response;

public class InputPayPwdFragment extends DialogFragment {
    @Bind(R.id.et_pwd)
    VerificationCodeEditText etPwd;
    @Bind(R.id.tv_modify_pwd)
    TextView tvModifyPwd;
    @Bind(R.id.tv_send_code)
    TextView tvSendCode;

    /**
     * Host context from onAttach. It is cast to Activity for the timer, so the host must be an
     * Activity.
     */
    private Context mctx;
    private OnInputFinishListener onInputFinishListener;
    private TimeCountUtil timer;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mctx = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_input_pay_pwd, null);
        ButterKnife.bind(this, v);
        final InputMethodManager imm = (InputMethodManager) mctx.getSystemService(Context.INPUT_METHOD_SERVICE);

        etPwd.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onInputCompleted(CharSequence s) {
                Log.i("Scarro", "onInputCompleted");
                // Dismisses and hides the keyboard before notifying, so the listener sees the
                // dialog already closing.
                if (!TextUtils.isEmpty(s) && onInputFinishListener != null) {
                    dismiss();
                    imm.hideSoftInputFromWindow(etPwd.getWindowToken(), 0);
                    onInputFinishListener.onInputFinished(s.toString());
                }
            }

            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }
        });

        timer = null;
        // Built with 60000 ms, 1000 ms and tvSendCode. It is started only in sendCode after a
        // successful reply.
        timer = new TimeCountUtil((Activity) mctx, 60000L, 1000, tvSendCode);

        return v;
    }

    @OnClick(R.id.tv_send_code)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_send_code) {
            sendCode();
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, pairing with ButterKnife.bind in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window background transparent, sets the window animation, centers the window
        // and stretches it to the full screen width in pixels.
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;

        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * A failed or unparseable reply leaves the timer unstarted.
     */
    private void sendCode() {
        String userid = UserInfoUtils.getUserId(mctx);
        GetRequest request = OkGo.<String>get("http://api.example//api/msm")
                .params("id", userid);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(mctx, mctx.getResources().getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mctx, bean.getMsg());
                        // success is compared with the string "true", so any other value leaves
                        // the timer off. The server message is toasted either way.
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


    /**
     * Receives the full entered password once input completes.
     */
    public interface OnInputFinishListener {
        void onInputFinished(String pwd);
    }
}
