/*
 * Shows a list of managers, one row per LiveManagerBean.ObjBean. Each row has a portrait, name,
 * sex icon, level badge and a cancel button. A click on the cancel button is passed to an optional
 * IOnitemClickListener with the row's view and position. The listener is read at bind time, so it
 * has to be set before rows are bound for their buttons to respond.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.LiveManagerBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

public class MyManagerAdapter extends RecyclerView.Adapter<MyManagerAdapter.VH> {

    private List<LiveManagerBean.ObjBean> mData;
    private Context mCtx;
    private final LayoutInflater inflater;
    /**
     * May be null. A row bound while it is null gets no cancel handler from that bind, so set it
     * before the list is shown, or rebind after setting it.
     */
    private IOnitemClickListener mIOnitemClickListener;

    public void setIOnitemClickListener(IOnitemClickListener IOnitemClickListener) {
        mIOnitemClickListener = IOnitemClickListener;
    }

    public MyManagerAdapter(Context ctx,List<LiveManagerBean.ObjBean> data) {
        mCtx = ctx;
        mData = data;
        inflater = LayoutInflater.from(ctx);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(inflater.inflate(R.layout.item_manager,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VH vh, final int i) {
        // The portrait URL is loaded into the round image view.
        UiUtils.setImageUseGild(mData.get(i).getPortrait(),vh.riv);
        vh.tvName.setText(mData.get(i).getName());
        // Sex 1 shows the boy icon; any other value shows the girl icon.
        if (1==mData.get(i).getSex()){
            UiUtils.setImageUseGild(R.drawable.iv_sex_bog,vh.ivSex);
        }else {
            UiUtils.setImageUseGild(R.drawable.iv_sex_girl,vh.ivSex);

        }
        int level = mData.get(i).getLevel();
        // Lower-case prefix here, e.g. level 12 shows "lv12".
        vh.tvLevel.setText("lv" + level);
        // Resources.getDrawable(int) is used, so this bind has no API 21 requirement. The bands
        // are: 40 and up gets level1, 30 to 39 level2, 20 to 29 level3, 10 to 19 level4, and below
        // 10 level5. For example, exactly 10 gets level4.
        if (level >= 40) {
            vh.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
        } else if (level >= 30) {
            vh.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
        } else if (level >= 20) {
            vh.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
        } else if (level >= 10) {
            vh.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
        } else {
            vh.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
        }
        // The callback receives the cancel view and the position i captured when the row was
        // bound. If the list changes without a rebind, that index can be out of date.
        if (mIOnitemClickListener != null) {
            vh.tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIOnitemClickListener.onClick(vh.tvCancle,i);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the row's views by id from item_manager once per holder.
     */
    public class VH extends RecyclerView.ViewHolder {
        public RadiusImageView riv;
        public TextView tvName;
        public TextView tvLevel;
        public ImageView ivSex;
        public ImageView ivFang;
        public TextView tvCancle;
        public VH(@NonNull View itemView) {
            super(itemView);
            riv = itemView.findViewById(R.id.riv);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSex = itemView.findViewById(R.id.iv_sex);
            tvLevel = itemView.findViewById(R.id.tv_level);
            ivFang = itemView.findViewById(R.id.iv_fang);
            tvCancle = itemView.findViewById(R.id.tv_cancle);
        }
    }
}
