/*
 * RecyclerView adapter that shows each report reason's title as one row inflated from
 * item_pop_list_text. Row taps go to a listener that is set after construction. The list is held
 * by reference, so edits the caller makes appear only once the adapter is notified.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.ReortReasonBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;

import java.util.List;

/**
 * 弹窗里的举报原因列表
 */
public class QAPopWindowListAdapter extends RecyclerView.Adapter<QAPopWindowListAdapter.Holder> {

    private final Context context;
    private final List<ReortReasonBean.ObjBean> list;
    /**
     * Optional. Taps are dropped while it is null, and it may be set or replaced after rows are
     * bound, because the click handler reads the field at tap time.
     */
    private IOnitemClickListener listener;

    public QAPopWindowListAdapter(Context context, List<ReortReasonBean.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnitemClickListener(IOnitemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_list_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.tvText.setText(list.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the row is tapped, not captured at bind time, so
                    // it stays correct after items move. It can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvText;

        Holder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_pop_item);
        }
    }
}
