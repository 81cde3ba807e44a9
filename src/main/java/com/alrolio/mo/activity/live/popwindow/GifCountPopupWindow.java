/*
 * Shows a small popup listing seven preset gift quantities and reports the one tapped. The
 * constructor inflates the layout, fills the list and builds the PopupWindow once. show() then
 * toggles it, placing it beside the anchor view at a corner from calculatePopWindowPos shifted up
 * and left by fixed dp offsets. A tap on a row passes that row's count to the
 * OnCountChoiceListener and closes the popup.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.PopGifCountAdapter;
import com.alrolio.mo.bean.GifCountBean;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GifCountPopupWindow {
    private PopupWindow popupWindow;//弹框的布局总观
    private View mView;//弹框的父布局
    private Activity context;
    private View customView;
    private List<String> mStr;
    /**
     * Filled by initData during construction. Adapter positions index straight into this list, so
     * its order is the order shown.
     */
    private List<GifCountBean> data = new ArrayList<>();

    /**
     * Receives the chosen quantity, e.g. 520 when the sixth row is tapped.
     */
    public interface OnCountChoiceListener {
         void onCountChoice(int count);
    }
    private OnCountChoiceListener listener;

    public GifCountPopupWindow(Activity context, View mView, OnCountChoiceListener listener) {
         this.context = context;
         this.mView = mView;
         this.listener = listener;
         FirstOpenCategory();
    }

    //加载弹框的布局文件
    private void FirstOpenCategory() {
        //加载弹窗布局文件
        customView = LayoutInflater.from(context).inflate(R.layout.pop_git_count, null, false);
        RecyclerView popupWindowRecycler = (RecyclerView) customView.findViewById(R.id.pop_gif_count);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        popupWindowRecycler.setLayoutManager(manager);
        // Fills data before the adapter is created from it, so the list is complete when the
        // adapter first binds.
        initData();
        //创建弹框对象
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //设置可触摸、点击外部消失、获取焦点
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //设置弹窗背景透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        PopGifCountAdapter adapter = new PopGifCountAdapter(data);
        popupWindowRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener, a tap does nothing, not even closing the popup.
                if(listener!=null){
                    listener.onCountChoice(data.get(position).count);
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 显示弹框布局
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void show() {
        if (null == mView || null == popupWindow) return;
        // Calling show while the popup is visible closes it, so repeated calls alternate between
        // open and closed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            //计算弹窗弹出的位置
            int[] location = calculatePopWindowPos(mView, customView);
            //设置偏移位置
            int x = ScreenUtils.dip2px(context, 40);
            int y = ScreenUtils.dip2px(context, 25);
            // The calculated corner is moved 40dp left and 25dp up before showing. If those
            // convert to 120px and 75px, a corner of (880, 1400) becomes (760, 1325).
            location[0] = location[0] - x;
            location[1] = location[1] - y;
            //显示弹窗
            popupWindow.showAtLocation(mView, Gravity.TOP | Gravity.START, location[0], location[1]);
            //设置弹窗关闭监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    /**
     * 计算弹框弹出的位置
     *
     * @param anchorView  依赖锚点控件
     * @param contentView 弹框布局内容
     * @return int[0]:x坐标位置；int[1]:y坐标位置
     */
    private int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Returns the popup's top-left corner in screen pixels. It opens below the anchor when the
        // space under it fits the content's height, otherwise above. Horizontally it is pushed
        // toward the right screen edge.
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // The content has not been laid out yet, so it is measured without limits here to get its
        // natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // When opening upward, x subtracts the anchor's measured width rather than the
            // popup's, e.g. 1080 - 200 = 880 for a 200px anchor.
            windowPos[0] = screenWidth - anchorView.getMeasuredWidth();
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Seven fixed rows in ascending count order: 1, 10, 66, 99, 188, 520 and 1314, each with its
     * display text.
     */
    private void initData() {
        GifCountBean bean1 = new GifCountBean();
        bean1.count = 1;
        bean1.des = "一心一意";
        data.add(bean1);
        GifCountBean bean2 = new GifCountBean();
        bean2.count = 10;
        bean2.des = "十全十美";
        data.add(bean2);
        GifCountBean bean3 = new GifCountBean();
        bean3.count = 66;
        bean3.des = "一切顺利";
        data.add(bean3);
        GifCountBean bean4 = new GifCountBean();
        bean4.count = 99;
        bean4.des = "长长久久";
        data.add(bean4);
        GifCountBean bean5 = new GifCountBean();
        bean5.count = 188;
        bean5.des = "要抱抱";
        data.add(bean5);
        GifCountBean bean6 = new GifCountBean();
        bean6.count = 520;
        bean6.des = "我爱你";
        data.add(bean6);
        GifCountBean bean7 = new GifCountBean();
        bean7.count = 1314;
        bean7.des = "一生一世";
        data.add(bean7);
    }
}
