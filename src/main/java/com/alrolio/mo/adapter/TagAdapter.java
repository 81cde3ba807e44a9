/*
 * Shows tag names from DynamicBean2 member entries in a RecyclerView, one TextView per row
 * inflated from a fixed layout. The adapter reads the list it was given on each bind and on each
 * count, so changes to that list appear only after a notify call.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.DynamicBean2;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.VH> {

    private final LayoutInflater inflater;
    private Context mCtx;
    private List<DynamicBean2.MemberBean.FotenBean> mData;

    public TagAdapter(Context mCtx, List<DynamicBean2.MemberBean.FotenBean> mData) {
        this.mCtx = mCtx;
        this.mData = mData;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(mCtx);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(inflater.inflate(R.layout.item_tag_classtify,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Each row shows only the entry's name.
        holder.tvText.setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView tvText;

        public VH(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
