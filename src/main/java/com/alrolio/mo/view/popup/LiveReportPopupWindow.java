/*
 * Shows a bottom popup listing report reasons; tapping one hands the reason's id, as text, to
 * MyPopResultListener with code 1 and closes the popup. Both constructors store the context,
 * anchor view and reason list before calling FirstOpenCategory, which builds the list, creates the
 * PopupWindow, shows it at once and dims the screen; the second constructor also records a flag.
 * The cancel button and the row handler act on the same window field, and the dismiss listener
 * restores full opacity however the popup closes.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.MaxHeightRecyclerView;
import com.alrolio.mo.bean.ReortReasonBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;

import java.util.List;

/**
 * 举报原因Pop
 */
public class LiveReportPopupWindow implements View.OnClickListener{

    private Context context;
    private PopupWindow popupWindow;
    private View customView;
    private View mView;
    private MaxHeightRecyclerView popupWindowRecycler;
    private Button tv_cancle;
    private QAPopWindowListAdapter popadpater;
    private MyPopResultListener mListener;
    /**
     * Passed to the adapter as the rows and indexed by tap position when a reason is chosen.
     */
    private List<ReortReasonBean.ObjBean> mStr;
    /**
     * Set only by the second constructor; with the first it keeps the default false.
     */
    private boolean mTag;

    public LiveReportPopupWindow(Context context, View view, List<ReortReasonBean.ObjBean> list) {
        this.context = context;
        this.mStr = list;
        this.mView = view;
        FirstOpenCategory();
    }

    /**
     * Same as the first constructor plus the tag; every field is assigned before FirstOpenCategory
     * because the popup is built and shown inside it.
     */
    public LiveReportPopupWindow(Context context, View view, List<ReortReasonBean.ObjBean> list,boolean tag) {
        this.context = context;
        this.mStr = list;
        this.mView = view;
        this.mTag = tag;
        FirstOpenCategory();
    }

    public void setMyPopResultListener(MyPopResultListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Called once per instance; constructing the object is what shows the popup, so there is no
     * separate show method.
     */
    private void FirstOpenCategory() {
        customView = LayoutInflater.from(context).inflate(
                R.layout.layout_strlist_cancle, null, false);
        popupWindowRecycler = (MaxHeightRecyclerView) customView
                .findViewById(R.id.recycleview);
        tv_cancle = (Button) customView.findViewById(R.id.tv_cancle);

        popupWindowRecycler.requestFocus();
        popupWindowRecycler.setHasFixedSize(true);
        popupWindowRecycler.setLayoutManager(new LinearLayoutManager(context));
        popupWindowRecycler.setItemAnimator(new DefaultItemAnimator());
        popupWindowRecycler.setFocusable(true);
        // 创建弹出popupwindowlist的适配器
        popadpater = new QAPopWindowListAdapter(context, mStr);
        popupWindowRecycler.setAdapter(popadpater);
        popupWindowRecycler.setClickable(true);
        popadpater.setOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mListener != null) {
                    // Concatenating with an empty string turns the id into text whatever its type,
                    // e.g. an id of 7 is sent as "7".
                    mListener.setPopText(mStr.get(position).getId()+"",1);
                }
                // Closes after reporting, so the listener runs while the window is still showing.
                popupWindow.dismiss();
            }
        });

        // Width fills the parent and height follows the content; true makes the window focusable
        // so Back reaches it.
        popupWindow = new PopupWindow(customView, ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.WRAP_CONTENT, true);

        tv_cancle.setOnClickListener(this);
        // The settings below apply when showAtLocation runs, since they are all made before it.
        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setTouchable(true);
        // Outside touches dismiss the window, which also runs the dismiss listener registered
        // below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 要为popupWindow设置一个背景才有效
        // 设置好参数之后再show
        popupWindow.showAtLocation(mView, Gravity.BOTTOM,ViewPager.LayoutParams.MATCH_PARENT,ViewPager.LayoutParams.MATCH_PARENT);
        //设置背景半透明
        UiUtils.setBackgroundAlpha(0.6f, context);
        // Pairs with the 0.6 dim just above; each dismissal brings the background back to 1.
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
        // tv_cancle is the only view given this listener, so this is the only case handled.
        switch (view.getId()) {
            case R.id.tv_cancle:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;

        }
    }
}
