/*
 * Lists topics in a RecyclerView, each row with an image, a name and a content count followed by
 * the tiao_xin_nei_rong string. Tapping a row's layout passes that row's position to the
 * AdapterClickListener, with null and 0. The list is held by reference, so the caller changes it
 * and then notifies the adapter.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.TianJiaHuaTiBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class TianJiaHuaTiAdapter extends RecyclerView.Adapter<TianJiaHuaTiAdapter.ViewHolder> {

    private Context mContext;
    private List<TianJiaHuaTiBean.DataBean> list;
    private AdapterClickListener listener;

    public TianJiaHuaTiAdapter(Context mContext, List<TianJiaHuaTiBean.DataBean> list,
                               AdapterClickListener listener) {
        this.mContext = mContext;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                .item_tian_jia_hua_ti, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The image URL goes through CommonUtil.imageHttp without an empty check, so every row
        // starts a load.
        Glide.with(mContext.getApplicationContext())
                .load(CommonUtil.imageHttp(list.get(position).getImgurl(), "http://img.example/"))
                .apply(OptionsUtils.defaultOptions())
                .into(holder.imageView);
        holder.textView.setText(list.get(position).getName());
        // The string resource follows the count directly; for example, a count of 12 shows "12"
        // and then the resource text.
        holder.countView.setText(list.get(position).getZoneCount() + mContext.getString(R.string.tiao_xin_nei_rong));
        // Each bind sets a new listener that captures the bind-time position, so if items move
        // without a rebind, the old index is reported.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdapterClick(position, null, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private ImageView imageView;
        private TextView textView;
        private TextView countView;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_tj_hua_ti);
            imageView = (ImageView) itemView.findViewById(R.id.iv_tj_hua_ti);
            textView = (TextView) itemView.findViewById(R.id.tv_tj_hua_ti);
            countView = (TextView) itemView.findViewById(R.id.tv_tjht_count);
        }
    }
}
