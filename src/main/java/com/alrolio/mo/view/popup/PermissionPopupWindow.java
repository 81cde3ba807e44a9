/*
 * Lets the user pick mute and kick options from two check boxes and reports the choice to a
 * MyPopResultListener when the confirm text is tapped. Unlike the popups that show themselves,
 * construction only inflates the layout and hooks the two buttons; the PopupWindow is created by
 * show(), so show() must run before either button can close anything. upData refreshes the title,
 * the stored option list and the type code, and can be called before or after show(). On confirm,
 * check() maps the box states to a text and code, then the window closes and the dismiss listener
 * lifts the dimming.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言/踢人权限Pop
 */
public class PermissionPopupWindow implements View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private View customView;
    private View mView;
    private ImageView iv_back;
    private TextView tv_title,tv_sure;
    private QAPopWindowListAdapter popadpater;
    private MyPopResultListener mListener;
    private List<String> mStr;
    private int TYPE;
    /**
     * Read only by check(), when the confirm text is tapped.
     */
    private CheckBox rb_nospeak,rb_out;

    public PermissionPopupWindow(Context context, View view, List<String> list) {
        this.context = context;
        this.mStr = list;
        this.mView = view;
        FirstOpenCategory();
    }
    public PermissionPopupWindow(Context context, View view) {
        this.context = context;
        this.mView = view;
        FirstOpenCategory();
    }

    public void setMyPopResultListener(MyPopResultListener mListener) {
        this.mListener = mListener;
    }

    /**
     * tv_title exists from construction, so this works before show(); the adapter refresh runs
     * only when popadpater is non-null.
     */
    public void upData(List<String> strings,String title,int type){
        this.TYPE=type;
        tv_title.setText(title);
        // Clearing and then adding keeps the same list object, e.g. updating a list holding a and
        // b with one holding c leaves it holding just c.
        mStr.clear();
        mStr.addAll(strings);
        if (popadpater != null) {
            popadpater.notifyDataSetChanged();
        }
    }

    private void FirstOpenCategory() {
        // A new empty ArrayList is made here so clear and addAll in upData always have a list to
        // work on.
        mStr=new ArrayList<>();
        customView = LayoutInflater.from(context).inflate(
                R.layout.layout_permission, null, false);
        iv_back = (ImageView) customView.findViewById(R.id.iv_back);
        tv_title=(TextView)customView.findViewById(R.id.tv_title);
        tv_sure=(TextView)customView.findViewById(R.id.tv_sure);
        rb_nospeak=(CheckBox) customView.findViewById(R.id.rb_nospeak);
        rb_out=(CheckBox) customView.findViewById(R.id.rb_out);
        RadioGroup group=(RadioGroup)customView.findViewById(R.id.rg_menu);
        tv_sure.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * Creates the window and shows it with the background dimmed; each call assigns a new
     * PopupWindow to the field, and the buttons act on whichever window it holds.
     */
    public void show() {
        popupWindow = new PopupWindow(customView, ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.update();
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

    @Override
    public void onClick(View view) {
        // Both cases act only while the window is showing, so taps before show() are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_sure:
                if (popupWindow != null && popupWindow.isShowing()) {
                    // Without a listener the choice is dropped, but the window still closes.
                    if (null != mListener){
                        check();
                    }
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Both boxes checked sends "禁言踢人" with code 2; only the mute box sends "禁言" with code 1; only
     * the kick box, or neither, sends nothing.
     */
    private void check() {
        // The single & evaluates both isChecked calls; on booleans the result is the same as with
        // &&.
        if (rb_out.isChecked()&rb_nospeak.isChecked()) {
            mListener.setPopText("禁言踢人",2);
        } else if (rb_nospeak.isChecked()) {
            mListener.setPopText("禁言",1);
        }
    }
}
