/*
 * Builds and immediately shows a bottom-anchored popup listing strings; tapping a row hands that
 * string to a MyPopResultListener with code 1 and closes the popup. The constructor stores its
 * arguments and then calls FirstOpenCategory, which inflates the layout, wires the RecyclerView
 * adapter, creates the PopupWindow, shows it over the anchor view and dims the background. The
 * popup is already showing when the constructor returns, but a listener set afterwards is still
 * read in time, because the click handler looks it up only when a row is tapped. Every way of
 * closing ends in dismiss(), so the dismiss listener always undoes the dimming.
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
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.MaxHeightRecyclerView;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;

import java.util.List;

/**
 * 直播相关pop
 */
public class LiveNoSpeakPopupWindow implements View.OnClickListener{

    private Context context;
    private PopupWindow popupWindow;
    private View customView;
    private View mView;
    private MaxHeightRecyclerView popupWindowRecycler;
    private Button tv_cancle;
    private QAliverPopWindowListAdapter popadpater;
    /**
     * Read at click time rather than captured, so it may be set after construction; when it is
     * null, a row tap only closes the popup.
     */
    private MyPopResultListener mListener;
    /**
     * The same list object is handed to the adapter and indexed by the tap position in the click
     * handler.
     */
    private List<String> mStr;
    private String title;
    private TextView tv_title;

    /**
     * view is only the anchor for showAtLocation, so it must already be attached to a window;
     * title is assigned before FirstOpenCategory because that method reads it.
     */
    public LiveNoSpeakPopupWindow(Context context, View view, List<String> list, String title) {
        this.context = context;
        this.title = title;
        this.mStr = list;
        this.mView = view;
        FirstOpenCategory();
    }

    public void setMyPopResultListener(MyPopResultListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Runs once from the constructor, in this order: inflate, find the child views, set up the
     * list, build the window, configure it, show it, dim the background, then register the restore
     * on dismiss.
     */
    private void FirstOpenCategory() {
        customView = LayoutInflater.from(context).inflate(
                R.layout.layout_strlist_cancle, null, false);
        popupWindowRecycler = (MaxHeightRecyclerView) customView
                .findViewById(R.id.recycleview);
        tv_cancle = (Button) customView.findViewById(R.id.tv_cancle);
        tv_title = (TextView) customView.findViewById(R.id.tv_title);
        // Only the exact empty string hides the title; a null title takes the else branch.
        if("".equals(title)){
            tv_title.setVisibility(View.GONE);
        }else{
            tv_title.setText(title);
        }

        popupWindowRecycler.requestFocus();
        popupWindowRecycler.setHasFixedSize(true);
        popupWindowRecycler.setLayoutManager(new LinearLayoutManager(context));
        popupWindowRecycler.setItemAnimator(new DefaultItemAnimator());
        popupWindowRecycler.setFocusable(true);
        // 创建弹出popupwindowlist的适配器
        popadpater = new QAliverPopWindowListAdapter(context, mStr);
        popupWindowRecycler.setAdapter(popadpater);
        popupWindowRecycler.setClickable(true);
        // position indexes mStr directly, and every row sends the same result code 1.
        popadpater.setOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mListener != null) {
                    mListener.setPopText(mStr.get(position),1);
                }
                // popupWindow is assigned further down in this method, but this handler only runs
                // on a tap after the window is shown, so the field is set by then.
                popupWindow.dismiss();
            }
        });

        // The final true makes the window focusable, so it receives key events such as Back.
        popupWindow = new PopupWindow(customView, ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.WRAP_CONTENT, true);

        tv_cancle.setOnClickListener(this);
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
        // Registered after showing; it still fires for row taps, the cancel button, outside
        // touches and Back, since each of them ends in dismiss().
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
        // Only the cancel button is registered with this listener; the isShowing check means a tap
        // arriving after dismissal does nothing.
        switch (view.getId()) {
            case R.id.tv_cancle:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;

        }
    }
}
