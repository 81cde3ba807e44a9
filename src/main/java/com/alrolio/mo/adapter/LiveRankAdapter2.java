/*
 * Shows a ranked strip of images from a list of ranking entries. The first three rows get fixed
 * rank badges, and later rows hide the badge. An optional click callback, set through
 * setRankIOnitemClickListener, receives the tapped row view and its position.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.ZhiBoPaiHangBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

public class LiveRankAdapter2 extends RecyclerView.Adapter<LiveRankAdapter2.MyViewHolder> {
    private        Context                       mCtx;
    private        List<ZhiBoPaiHangBean.DataBean> mData;
    //   实例化一个 LayoutInflater  将自定义view加载到RecylerView的item布局里
    private final  LayoutInflater                inflater;

    private IOnitemClickListener mIOnitemClickListener;

    public LiveRankAdapter2(Context ctx, List<ZhiBoPaiHangBean.DataBean> mData) {
        this.mCtx = ctx;
        this.mData = mData;
        inflater = LayoutInflater.from(ctx);

        // Logs the list size once at construction; a null list throws here.
        Log.i("AAAAA", "LiveRankAdapter  内容长度 :  " + mData.size());
    }


    // 为整个Item设置监听 实现点击监听
    public void setRankIOnitemClickListener(IOnitemClickListener iOnitemClickListener) {
        // The callback is read during binding, so set it before rows are bound; rows already on
        // screen keep whatever listener they had.
        this.mIOnitemClickListener = iOnitemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_rank_live, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (position == 0) {
            holder.iv_rank.setVisibility(View.VISIBLE);
            // For every position, the value from getPrice is what setImageUseGild2 loads into
            // riv_rank.
            UiUtils.setImageUseGild2(mData.get(position).getPrice(), holder.riv_rank);
            UiUtils.setImageUseGild(R.drawable.iv_rank_one, holder.iv_rank);
        } else if (1 == position) {
            holder.iv_rank.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild2(mData.get(position).getPrice(), holder.riv_rank);
            UiUtils.setImageUseGild(R.drawable.iv_rank_two, holder.iv_rank);
        } else if (2 == position) {
            holder.iv_rank.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild2(mData.get(position).getPrice(), holder.riv_rank);
            UiUtils.setImageUseGild(R.drawable.iv_rank_three, holder.iv_rank);
        } else {
            UiUtils.setImageUseGild2(mData.get(position).getPrice(), holder.riv_rank);
            // iv_rank is hidden for positions 3 and beyond and shown again for 0 to 2, because
            // recycled rows may carry either state.
            holder.iv_rank.setVisibility(View.GONE);
        }

        //如果设置了回调，则设置点击事件
        if (mIOnitemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, so if items move without a rebind,
                    // the callback receives the index from that bind.
                    mIOnitemClickListener.onClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        return mData.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RadiusImageView riv_rank;
        public ImageView       iv_rank;

        public MyViewHolder(View itemView) {
            super(itemView);
            riv_rank = itemView.findViewById(R.id.riv_rank);
            iv_rank = itemView.findViewById(R.id.iv_rank);
        }
    }
}
