/*
 * Renders a two-level list. Each outer row shows one ObjBean's time and hosts a nested
 * RecyclerView that lists that bean's entries through LookInnerAdapter. The outer adapter builds a
 * fresh layout manager and inner adapter on every bind, so a recycled row always shows the entries
 * of its current position.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.LookRecoredBean;

import java.util.List;

public class LookRecoredAdapter extends RecyclerView.Adapter<LookRecoredAdapter.VH> {

    private List<LookRecoredBean.ObjBean> mParentData;
    /**
     * Overwritten on every bind, so it holds only the inner list of the row bound last.
     */
    private List<LookRecoredBean.ObjBean.ListBean> innerData;
    private final LayoutInflater inflater;
    private Context mCtx;

    public LookRecoredAdapter(Context ctx, List<LookRecoredBean.ObjBean> parentData) {
        mCtx = ctx;
        mParentData = parentData;
        inflater = LayoutInflater.from(ctx);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(inflater.inflate(R.layout.item_lookparent, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.tv_time.setText(mParentData.get(i).getTime());

        // Vertical scrolling is turned off for the inner list, so the outer list does the
        // scrolling for the entries nested in its rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        vh.recycleview.setLayoutManager(layoutManager);
        innerData = mParentData.get(i).getList();
        // A new inner adapter per bind replaces whatever adapter a recycled holder still carried.
        LookInnerAdapter innerAdapter = new LookInnerAdapter(mCtx,innerData);
        //给RecyclerView设置Adapter
        vh.recycleview.setAdapter(innerAdapter);
    }


    @Override
    public int getItemCount() {
        return mParentData.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public RecyclerView recycleview;

        public VH(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            recycleview = itemView.findViewById(R.id.recycleview);
        }
    }
}
