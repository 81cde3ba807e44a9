/*
 * A PopupWindow subclass that shows a flow of tags for single selection. init inflates the layout,
 * makes a tap on the outer layout close the window, and on a tag tap marks that tag selected in
 * the shared list, notifies the AdapterClickListener and refreshes the adapter. The list passed in
 * is changed in place, so the caller sees the new selection through its own list.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.ITagModel;
import com.alrolio.mo.view.tag.ZhiBoAdapter;

import java.util.List;

public class ShowPopupWindow extends PopupWindow {

    private LinearLayout layout;//全屏
    private FlowTagView tagView;
    private AdapterClickListener listener;
    private ZhiBoAdapter adapter;

    public ShowPopupWindow(Context context, List<ITagModel> list, AdapterClickListener listener) {
        super(context);
        this.listener=listener;
        init(context,list);
    }

    private void init(Context context, List<ITagModel> list) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_bottom_popup_window, null);
        layout = view.findViewById(R.id.pop_layout);
        tagView = view.findViewById(R.id.ftv_zhi_bo);

        //全屏
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the outer layout closes the window.
                dismiss();
            }
        });
        //标签：选中新标签时单选切换并回调
        tagView.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // With no listener a tag tap does nothing at all, not even closing.
                if (null!=listener){
                    // Worked case: three tags with tag 0 selected and tag 2 tapped: all three are
                    // cleared, tag 2 is set, onAdapterClick(2, null, 0) fires, the adapter redraws
                    // and the window closes; tapping tag 0 again skips this block and only closes.
                    if (!list.get(position).isSelect()) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        listener.onAdapterClick(position,null,0);
                        adapter.notifyDataSetChanged();
                    }
                    dismiss();
                }
            }
        });
        //添加弹窗布局
        this.setContentView(view);
        //设置menu纸片弹出显示的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //菜单弹出的高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置menu可以获取焦点
        this.setFocusable(true);
        //弹出动画
        this.setAnimationStyle(R.style.window_share_anim);
        // init runs once from the constructor, so adapter is still null here and is always
        // created; the tag handler above reads the field later, after this assignment.
        if (adapter==null){
            adapter = new ZhiBoAdapter(context, list);
            tagView.setAdapter(adapter);
        }
        //设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

    }
}
