/*
 * Tag adapter over a private copy of strings. It shows each string as a tag and reports the tapped
 * tag's text, not its position, to an optional ClickListener.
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
 * 搜索历史/热搜标签，点击回调标签文字
 */
public class SearchTagAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList = new ArrayList<>();
    private ClickListener mListener;

    public SearchTagAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries; a null list clears the adapter. It notifies so that an observing view
     * rebuilds its tags.
     */
    public void setData(List<String> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
        notifyDataSetChanged();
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
        TextView tv = view.findViewById(R.id.tv_tag);
        // The text is captured as final, so the handler reports the tag this view was built for.
        final String tag = mList.get(position);
        tv.setText(tag);
        // The handler is always attached and checks mListener at tap time, so a listener set later
        // still works on existing views.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemClick(tag);
                }
            }
        });
        return view;
    }

    /**
     * 标签点击回调
     */
    public interface ClickListener {
        void itemClick(String tag);
    }
}
