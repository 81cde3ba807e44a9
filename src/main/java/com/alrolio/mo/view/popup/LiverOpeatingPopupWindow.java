/*
 * Inflates a host-operation panel and shows it at once at the bottom of the activity window,
 * dimming the background until it is dismissed. The constructor takes the anchor from the
 * Activity's decor view, so the context must be an Activity, and then calls FirstOpenCategory,
 * which builds, configures and shows the PopupWindow. Outside touches and Back close it, and both
 * run the dismiss listener that restores opacity.
 */
package com.alrolio.mo.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;

/**
 * 主播操作Pop
 */
public class LiverOpeatingPopupWindow implements View.OnClickListener{

    private Context context;
    private PopupWindow popupWindow;
    private View customView;
    private View mView;
    private MyPopResultListener mListener;
    private String title;
    private TextView tv_title;
    private boolean isLeve;
    private LinearLayout llFenxiang;
    private LinearLayout llShengyin;
    private LinearLayout llLikai;


    /**
     * Inflates and shows immediately, anchored to the host window's decor view.
     */
    public LiverOpeatingPopupWindow(Context context,boolean isLeve) {
        this.context = context;
        // The cast throws ClassCastException if context is not an Activity; the decor view is the
        // window root, so the popup is placed against the whole activity window.
        this.mView = ((Activity) context).getWindow().getDecorView();
        this.title = title;
        this.isLeve = isLeve;
        // Called last, after the fields are stored, because it shows the popup right away.
        FirstOpenCategory();
    }

    public void setMyPopResultListener(MyPopResultListener mListener) {
        this.mListener = mListener;
    }

    private void FirstOpenCategory() {
        customView = LayoutInflater.from(context).inflate(
                R.layout.layout_liver_opeating, null, false);

        // Width fills the parent, height wraps the panel, and true makes the window focusable.
        popupWindow = new PopupWindow(customView, ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.WRAP_CONTENT, true);


        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setTouchable(true);
        // Together with the background drawable set below, this lets a touch outside the panel
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 要为popupWindow设置一个背景才有效
        // 设置好参数之后再show
        popupWindow.showAtLocation(mView, Gravity.BOTTOM,ViewPager.LayoutParams.MATCH_PARENT,ViewPager.LayoutParams.MATCH_PARENT);
        //设置背景半透明
        UiUtils.setBackgroundAlpha(0.6f, context);
        // Restores opacity on every dismissal, matching the 0.6 dim applied just before.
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
        // Dismisses only while showing, so a repeated click does nothing extra.
        switch (view.getId()) {
            case R.id.tv_cancle:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;

        }
    }
}
