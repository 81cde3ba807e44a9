/*
 * Display-only adapter that shows each ITagModel's name as a tag and marks the view selected when
 * its select flag is set. The list is kept by reference, and taps are not handled here.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrolio.mo.R;

import java.util.List;

/**
 * 直播分类标签（选中的标签高亮）
 */
public class ZhiBoAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ITagModel> mList;

    public ZhiBoAdapter(Context context, List<ITagModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        TextView tv = view.findViewById(R.id.tv_tag);
        ITagModel model = mList.get(position);
        tv.setText(model.getName());
        // Selection is read once, when the view is created. After changing select flags the owner
        // must notify for the highlights to update, which in FlowTagView rebuilds every tag.
        tv.setSelected(model.isSelect());
        return view;
    }
}
