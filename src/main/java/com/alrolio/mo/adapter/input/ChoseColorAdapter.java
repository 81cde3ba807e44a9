/*
 * A RecyclerView adapter that shows one swatch per ColorBean, painted from its colour string, with
 * a lock icon over colours that are not chosen. A listener registered with setIOnitemClickListener
 * receives the tapped row view and its position. The listener is read at bind time, so it must be
 * set before rows bind to apply to them.
 */
package com.alrolio.mo.adapter.input;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.ColorBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

public class ChoseColorAdapter extends RecyclerView.Adapter<ChoseColorAdapter.VH> {
    private final LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so later changes to it appear only after a notify
     * call.
     */
    private List<ColorBean> mData;
    private IOnitemClickListener mIOnitemClickListener;
    private Context mCtx;

    public ChoseColorAdapter(@NonNull Context context, List<ColorBean> list) {
        mCtx = context;
        mData = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // the RecyclerView to attach the view.
        return new VH(inflater.inflate(R.layout.item_chose_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException on a string it cannot parse.
        holder.riv.setBackgroundColor(Color.parseColor(mData.get(position).getClolor()));
        // The lock is hidden for chosen colours and shown otherwise, since holders are recycled.
        if (mData.get(position).isChose())
            holder.ivLock.setVisibility(View.GONE);
        else
            holder.ivLock.setVisibility(View.VISIBLE);
        // With no listener registered, no click handler is set, and a recycled holder keeps any
        // handler from an earlier bind.
        if (mIOnitemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIOnitemClickListener.onClick(holder.itemView, position);
                }
            });
        }
    }

    public void setIOnitemClickListener(IOnitemClickListener listener) {
        mIOnitemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // mData must be non-null, since its size is read directly.
        return mData.size();
    }

    /**
     * Looks up the swatch and lock views once per holder so that binding reuses them.
     */
    public class VH extends RecyclerView.ViewHolder {
        public RadiusImageView riv;
        public ImageView ivLock;
        public VH(View itemView) {
            super(itemView);
            riv = (RadiusImageView) itemView.findViewById(R.id.riv);
            ivLock = (ImageView) itemView.findViewById(R.id.iv_lock);

        }
    }
}
