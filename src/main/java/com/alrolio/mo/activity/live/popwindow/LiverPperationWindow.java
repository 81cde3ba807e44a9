/*
 * Builds and immediately shows a bottom popup with a list of the caller's strings and a cancel
 * button. Tapping a row sends that string, with the number 1, to the MyPopResultListener and
 * closes the popup; cancel only closes it. The background is dimmed to 0.6 while open and restored
 * on dismiss.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.popup.QAliverPopWindowListAdapter;

import java.util.List;

public class LiverPperationWindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    private View mView;
    private MyPopResultListener mListener;
    private Context context;
    private MaxHeightRecyclerView popupWindowRecycler;
    //仅需要弹框布局文件
    private View customView;
    private Button tv_cancle;
    private List<String> mStr;
    private QAliverPopWindowListAdapter popadpater;
    private boolean mTag;

    /**
     * Showing happens inside the constructor, so mView must already be attached and str must not
     * be null. setMyPopResultListener can only be called afterwards, once the popup is visible.
     */
    public LiverPperationWindow(Context context, View mView, List<String> str) {
        this.context = context;
        this.mStr = str;
        this.mView = mView;
        FirstOpenCategory();
    }

    public void setMyPopResultListener(MyPopResultListener mListener) {
        this.mListener = mListener;
    }

    //加载弹框的布局文件
    private void FirstOpenCategory() {
        //加载弹窗布局文件
        customView = LayoutInflater.from(context).inflate(R.layout.layout_strlist_cancle, null, false);
        // The list's height cap comes from its layout attribute; with no positive cap, the list
        // grows with its rows.
        popupWindowRecycler = (MaxHeightRecyclerView) customView.findViewById(R.id.recycleview);
        tv_cancle = (Button) customView.findViewById(R.id.tv_cancle);
        popupWindowRecycler.requestFocus();
        popupWindowRecycler.setHasFixedSize(true);
        popupWindowRecycler.setLayoutManager(new LinearLayoutManager(context));
        popupWindowRecycler.setItemAnimator(new DefaultItemAnimator());
        popupWindowRecycler.setFocusable(true);
        // The adapter and the click handler share mStr, so a clicked position reads the same row
        // the adapter drew. Changing the list afterwards without refreshing the adapter would
        // break that match.
        popadpater = new QAliverPopWindowListAdapter(context, mStr);
        popupWindowRecycler.setAdapter(popadpater);
        popupWindowRecycler.setClickable(true);
        popadpater.setOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mListener != null) {
                    mListener.setPopText(mStr.get(position), 1);
                }
                // Closes even without a listener. popupWindow is assigned below, before showing,
                // so it is set by the time any row can be tapped.
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tv_cancle.setOnClickListener(this);
        popupWindow.update();
        //设置属性
        //设置允许在外点击消失，设置可以获取焦点
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置显示位置
        popupWindow.showAtLocation(mView, Gravity.BOTTOM, -1, -1);
        // The dim and its restore in onDismiss cover every close path: row tap, cancel button or
        // outside touch.
        UiUtils.setBackgroundAlpha(0.6f, context);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiUtils.setBackgroundAlpha(1f, context);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // The guard keeps a second tap from dismissing a popup that is already closed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }

    }
}
