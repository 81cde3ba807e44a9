/*
 * Dialog with two password fields, a code field, a countdown view and a confirm button, built when
 * BaseDialog.onCreate calls getView. Tapping the countdown while it is not showing starts it and
 * hands the trimmed code-field text to onSelectSexResultListener. The confirm button checks the
 * inputs in order and, when all pass, gives the password and code to onSelectSureListener; each
 * failed check shows a toast instead. Both listeners are called without null checks, so set them
 * before the user can tap.
 */
package com.alrolio.mo.utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.CountDownView;
import com.alrolio.mo.utils.ToastUtils;

public class SelectSexDialog extends BaseDialog {
    private EditText pwd_one,pwd_two,et_v_code;
    private CountDownView cdview;
    public OnSelectSexResultListener onSelectSexResultListener;
    public OnSelectSureListener onSelectSureListener;
    private TextView tv_dialog_sure;
    private View view;


    public SelectSexDialog(Context context) {
        super(context, R.style.default_dialog_style);
    }

    @Override
    public View getView() {
        // This runs before BaseDialog.onCreate computes the width, so this dialog takes 80% of the
        // screen width instead of 75%.
        setWidthPercent(0.8);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_pwd_confirm, null);

        pwd_one = (EditText) view.findViewById(R.id.pwd_one);
        pwd_two = (EditText) view.findViewById(R.id.pwd_two);
        et_v_code = (EditText) view.findViewById(R.id.et_v_code);
        cdview = (CountDownView) view.findViewById(R.id.cdview);
        tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);


        // Focuses the code field and asks the input method to show the keyboard for it.
        if (et_v_code != null){
            et_v_code.setFocusable(true);
            et_v_code.setFocusableInTouchMode(true);
            et_v_code.requestFocus();

            InputMethodManager inm = (InputMethodManager) et_v_code.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inm.showSoftInput(et_v_code,0);
        }

        cdview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a countdown is showing, so the listener fires once per
                // countdown.
                if (!cdview.isShow()) {
                    cdview.start();
                    String s = et_v_code.getText().toString().trim();
                    onSelectSexResultListener.selectResult(s);
                }

            }
        });

        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both passwords must be exactly six characters; for example, "12345" fails here
                // before any comparison.
                if (!(pwd_one.getText().toString().length() == 6) || !(pwd_two.getText().toString().length() == 6)){
                    ToastUtils.showToast(context,"请设置长度为6的密码。");
                }else {
                    if (!(pwd_one.getText().toString().length()==0) && !(pwd_two.getText().toString().length() == 0)){
                        // Reached only after both lengths pass: "123456" and "123465" get here and
                        // show the mismatch toast.
                        if (pwd_one.getText().toString().equals(pwd_two.getText().toString())){
                            if (!(et_v_code.getText().toString().length()==0)){
                                // Passes the untrimmed first password and code text, whereas the
                                // countdown handler trims the code.
                                onSelectSureListener.selectSure(pwd_one.getText().toString(),et_v_code.getText().toString());
                            }else {
                                ToastUtils.showToast(context,"请输入验证码。");
                            }
                        }else {
                            ToastUtils.showToast(context,"你两次输入密码不一致，请重新输入。");
                        }
                    }else {
                        ToastUtils.showToast(context,"请输入密码。");
                    }
                }
            }
        });


        return view;
    }

    public void setOnSelectSexResultListener(OnSelectSexResultListener onSelectSexResultListener) {
        this.onSelectSexResultListener = onSelectSexResultListener;
    }
    public void setOnSelectSureListener(OnSelectSureListener onSelectSureListener) {
        this.onSelectSureListener = onSelectSureListener;
    }

    public interface OnSelectSexResultListener {
         void selectResult(String msg);
    }

    public interface OnSelectSureListener {
        void selectSure(String s1,String s2);
    }
}
