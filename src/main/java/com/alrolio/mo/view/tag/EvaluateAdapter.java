/*
 * Read-only BaseAdapter that turns each TagModel into a tag view inflated from item_flow_tag,
 * showing the tag's name. It attaches no click handling.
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
 * 动态详情里的标签（只显示）
 */
public class EvaluateAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TagModel> mList;

    public EvaluateAdapter(Context context, List<TagModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this method and getView assume a non-null list. FlowTagView asks only
        // for positions below getCount, so with an empty or null list they are never reached.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh view is inflated on every call, which matches
        // FlowTagView always passing null.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        TextView tv = view.findViewById(R.id.tv_tag);
        tv.setText(mList.get(position).getName());
        return view;
    }
}
