/*
 * Tag adapter that keeps its own list of ITagModel items and lets each tag toggle its select flag
 * on tap, unless setUnClick(true) was called. The toggled state lives in the ITagModel objects
 * themselves, so getData returns those same objects with the user's choices in them.
 */
package com.alrolio.mo.view.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrolio.mo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣标签：点击切换选中（setUnClick(true) 时只显示，不能点）
 */
public class InterestTagAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<ITagModel> mList = new ArrayList<>();
    private boolean unClick;

    public InterestTagAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen. The ITagModel
     * objects are shared, so selections made here also appear in the caller's objects. A null list
     * clears the adapter.
     */
    public void setData(List<ITagModel> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy. Editing it without notifyDataSetChanged leaves
     * the views already shown out of date.
     */
    public ArrayList<ITagModel> getData() {
        return mList;
    }

    /**
     * @param unClick true 标签不能点击
     */
    public void setUnClick(boolean unClick) {
        // It does not notify, so it affects only views created afterwards. Call it before setData,
        // or follow it with notifyDataSetChanged.
        this.unClick = unClick;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        final TextView tv = view.findViewById(R.id.tv_tag);
        final ITagModel model = mList.get(position);
        tv.setText(model.getName());
        tv.setSelected(model.isSelect());
        if (!unClick) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Model and view are changed directly instead of notifying, so a tap does not
                    // rebuild the whole tag list.
                    model.setSelect(!model.isSelect());
                    tv.setSelected(model.isSelect());
                }
            });
        }
        return view;
    }
}
