/*
 * Shows fan entries as level badges, each with its level number and title on a background chosen
 * by level band. The list given to the constructor is kept as is and read directly for both the
 * item count and each bind.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.DynamicBean2;

import java.util.List;

public class HuiAdapter extends RecyclerView.Adapter<HuiAdapter.VH>{

    private final LayoutInflater inflater;
    private Context mCtx;

    private List<DynamicBean2.MemberBean.FansBean> mData;

    public HuiAdapter(Context ctx,List<DynamicBean2.MemberBean.FansBean> list){

        mCtx = ctx;
        mData = list;

        inflater = LayoutInflater.from(ctx);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(inflater.inflate(R.layout.item_hui,viewGroup,false));
    }

    /**
     * Context.getDrawable needs API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        // The level is turned into a String so setText shows the number instead of treating it as
        // a string resource id.
        vh.tvLevel.setText(mData.get(i).getLevel()+"");
        vh.tvName.setText(mData.get(i).getTitle());
        int level = mData.get(i).getLevel();
        // Bands are tested from the top down with strict greater-than: 31 and up gives level6, 25
        // to 30 level5, 19 to 24 level4, 13 to 18 level3, 7 to 12 level2, and 6 or below, zero and
        // negatives included, level1. For example, level 24 fails >24 and matches >18, so it gets
        // level4.
        if (level>30){
            vh.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel6));
        }else if(level>24){
            vh.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel5));
        }else if(level>18){
            vh.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel4));
        }else if(level>12){
            vh.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel3));
        }else if(level>6){
            vh.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel2));
        }else{
            vh.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel1));
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView tvLevel;
        public TextView tvName;
        public LinearLayout ll_item;

        public VH(View view) {
            super(view);
            tvLevel = view.findViewById(R.id.tv_level);
            tvName = view.findViewById(R.id.tv_name);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }
}
