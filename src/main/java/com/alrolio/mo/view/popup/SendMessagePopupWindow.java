/*
 * Shows a bottom text-input popup and, when the send text is tapped, passes the trimmed input to
 * MyPopResultListener with code -1 and closes it. The constructor calls FirstOpenCategory, which
 * inflates the input layout, adds a watcher that warns on large single insertions, builds and
 * shows the PopupWindow, and dims the background. show() can later display the same window again
 * without rebuilding it.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;

/**
 * 发送消息Pop
 */
public class SendMessagePopupWindow implements View.OnClickListener{

    private Context context;
    private EditText et_content;
    private PopupWindow popupWindow;
    private MyPopResultListener mListener;
    private boolean mTag;
    private View mView;
    private View customView;

    public SendMessagePopupWindow(Context context, View view) {
        this.context = context;
        this.mView = view;
        FirstOpenCategory();
    }

    public void setMyPopResultListener(MyPopResultListener myPopResultListener) {
        this.mListener = myPopResultListener;
    }
    /**
     * trim() drops leading and trailing whitespace, so "  hi " is sent as "hi" and input of spaces
     * only gives an empty string.
     */
    public String getContent(){
        return et_content.getText().toString().trim();
    }

    private void FirstOpenCategory() {
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null, false);
        et_content = (EditText) customView.findViewById(R.id.et_input_pop);
        TextView sendBtn = (TextView) customView.findViewById(R.id.bt_input_pop);
        //一次输入超过255个字时提示
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this one change, not the total
                // length, so typing one key at a time never warns while pasting 300 characters
                // does; the text itself is not cut.
                if (count > 255) {
                    ToastUtils.showToast("最多输入255个字!");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        popupWindow = new PopupWindow(customView, ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.WRAP_CONTENT, true);

        sendBtn.setOnClickListener(this);
        popupWindow.update();
        // INPUT_METHOD_NEEDED lets the soft keyboard show together with the popup so the edit box
        // can be typed into.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 要为popupWindow设置一个背景才有效
        // 设置好参数之后再show
        popupWindow.showAtLocation(mView, Gravity.BOTTOM,ViewPager.LayoutParams.MATCH_PARENT,ViewPager.LayoutParams.MATCH_PARENT);
        //设置背景半透明
        UiUtils.setBackgroundAlpha(0.6f, context);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭时恢复背景不透明
                UiUtils.setBackgroundAlpha(1f, context);
            }
        });
    }

    /**
     * Reuses the window and listeners built in FirstOpenCategory at the same position; it builds
     * nothing new and does not dim the background again.
     */
    public void show() {
        popupWindow.showAtLocation(mView, Gravity.BOTTOM, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_input_pop:
                if (popupWindow != null && popupWindow.isShowing()) {
                    // mListener is called without a null check, so setMyPopResultListener must
                    // have been called before the user taps send; -1 is the result code for a sent
                    // message.
                    mListener.setPopText(getContent(),-1);
                    popupWindow.dismiss();
                }
                break;
        }
    }
}
