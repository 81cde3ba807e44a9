/*
 * Builds and immediately shows a bottom popup with three tabs, each backed by its own rank
 * fragment in a ViewPager. The constructor does all the work, so creating the object is what shows
 * it. The activity window is dimmed while the popup is open and restored when it closes.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.rank.LiveRankragment;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播排行榜弹窗（日榜、周榜、月榜）
 */


public class LiveRankPopupWindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    private View mView;
    private MyPopResultListener mListener;
    private Activity context;
    //仅需要弹框布局文件
    private View customView;
    private List<String> mStr;
    private List<Fragment> fragmentList = new ArrayList<>(3);
    private FragmentManager fm;
    private List<String> titleList = new ArrayList<>(3);

    /**
     * mView must already be attached to a window, since the popup is shown from it before the
     * constructor returns.
     */
    public LiveRankPopupWindow(FragmentManager fm, Activity context, View mView) {
        this.context = context;
        this.mView = mView;
        this.fm = fm;
        FirstOpenCategory();
    }

    public void setMyPopResultListener(MyPopResultListener mListener) {
        this.mListener = mListener;
    }

    //加载弹框的布局文件
    private void FirstOpenCategory() {
        //加载弹窗布局文件
        customView = LayoutInflater.from(context).inflate(R.layout.layout_rank, null, false);
        TabLayout tabLayout = (TabLayout) customView.findViewById(R.id.tb);
        ViewPager mViewPager = (ViewPager) customView.findViewById(R.id.vp);
        // Titles and fragments stay in step by index: the day, week and month titles go with the
        // first, second and third fragment, because FragmentVpAdapter pairs them by position.
        titleList.clear();
        fragmentList.clear();
        titleList.add("日榜");
        titleList.add("周榜");
        titleList.add("月榜");
        fragmentList.add(LiveRankragment.newInstance("",""));
        fragmentList.add(LiveRankragment.newInstance("",""));
        fragmentList.add(LiveRankragment.newInstance("",""));
        FragmentVpAdapter vpAdapter = new FragmentVpAdapter(fm, fragmentList,titleList);
        // Tab labels come from the adapter's page titles, so the three strings above become the
        // three tabs.
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(vpAdapter);
        // Full screen width and content height; the last argument makes the popup focusable from
        // the start.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
        // Dims the window to 0.7 while shown. The dismiss listener below sets it back to 1
        // whichever way the popup closes.
        ScreenUtils.setWindowDim(context,0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.setWindowDim(context,1f);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
