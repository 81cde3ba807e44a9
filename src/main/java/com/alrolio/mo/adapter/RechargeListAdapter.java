/*
 * Shows recharge options in a RecyclerView, each row with a gold amount and a checkbox labelled
 * with the money amount, and tracks one selected row. A tap reports the row position to the
 * AdapterClickListener, stores it as the selected index and redraws every row, so onBindViewHolder
 * checks and colours only that row. setData swaps the contents of the held list in place.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.RechargeBean;
import com.alrolio.mo.interfaces.AdapterClickListener;

import java.util.List;

/*
*充值界面RecyclerView适配器
 */
public class RechargeListAdapter extends RecyclerView.Adapter<RechargeListAdapter.ViewHolder> {

    private List<RechargeBean.ObjBean> data;
    private Context ctx;

    private AdapterClickListener listener;

    /**
     * Index of the selected row; -1 means none, so no row is checked before the first tap.
     */
    private int lastPressIndex = -1;

    public RechargeListAdapter(Context ctx, List<RechargeBean.ObjBean> data, AdapterClickListener listener) {
        this.ctx = ctx;
        this.data = data;
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvUp.setText(data.get(position).getGold());
        holder.cbDown.setText("\uffe5 " + data.get(position).getMoney());
        // Every bind resets the check state and text colour, so a recycled view never keeps an old
        // selection.
        holder.cbDown.setChecked( position == lastPressIndex);
        holder.tvUp.setTextColor(position == lastPressIndex? Color.parseColor("#F75996") : Color.parseColor("#333333"));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout flItem;
        private CheckBox cbDown;
        private TextView tvUp;

        public ViewHolder(View view) {
            super(view);
            flItem = (FrameLayout) view.findViewById(R.id.fl_item);
            cbDown = (CheckBox) view.findViewById(R.id.cb_down);
            tvUp = (TextView) view.findViewById(R.id.tv_up);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener sees the tapped position before lastPressIndex changes;
                    // getAdapterPosition gives -1 when the holder has no position.
                    listener.onAdapterClick(getAdapterPosition(), null, 0);
                    lastPressIndex = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public List<RechargeBean.ObjBean> getData() {
        return data;
    }

    public void setData(List<RechargeBean.ObjBean> data) {
        // Clearing first means the argument must be a different list object, since passing the
        // held list would leave it empty.
        this.data.clear();
        // The selected index is kept, so the same position stays selected for the new items.
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
