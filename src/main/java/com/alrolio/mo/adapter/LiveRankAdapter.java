/*
 * Fills a ranked list of contributors, one row per entry, with a portrait, name, sex icon, "LV"
 * level text and a contributed-diamonds line. Rows at positions 0, 1 and 2 swap the numeric rank
 * for a rank image plus a background image. Later rows show the position plus one as text and hide
 * those images. Every row then picks the level badge background from the level, in steps of ten.
 * The adapter reads the list it was given on each bind and count, so changes to that list appear
 * only after the usual RecyclerView notify calls.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.live.LiveRankBean;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

public class LiveRankAdapter extends RecyclerView.Adapter<LiveRankAdapter.VH> {
    /**
     * Context used to fetch strings and drawables while binding; the list is kept by reference, so
     * the caller's list is what the adapter shows.
     */
    private Context           mCtx;
    private List<LiveRankBean.ObjBean> mData;

    // LayoutInflater 负责将自定义view加载到RecylerView的item中
    private final LayoutInflater inflater;

    public LiveRankAdapter(Context ctx, List<LiveRankBean.ObjBean> data) {
        mCtx = ctx;
        mData = data;
        inflater = LayoutInflater.from(ctx);

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row layout's own layout params apply.
        return new VH(inflater.inflate(R.layout.item_liverank, parent, false));
    }

    /**
     * Context.getDrawable(int), used in the first two branches, needs API 21, which is why the
     * bind method carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final VH viewHolder, final int position) {
        // The sex icon and level text are set here for every row, and the last branch sets them
        // again to the same values. A sex of 1 picks one icon; any other value picks the other.
        if (1 == mData.get(position).getSex()) {
            UiUtils.setImageUseGild(R.drawable.iv_sex_bog, viewHolder.ivSex);
        } else {
            UiUtils.setImageUseGild(R.drawable.iv_sex_girl, viewHolder.ivSex);
        }
        viewHolder.tvLevel.setText("LV" + mData.get(position).getLevel());
        // Rows are recycled, so each branch sets the visibility of tvRank, ivRank and rivBg
        // explicitly; otherwise a row first used at position 0 and later reused at position 5
        // would keep its rank image.
        if (position == 0) {
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRank.setVisibility(View.VISIBLE);
            viewHolder.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1, viewHolder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1_bg, viewHolder.rivBg);
            // The level-tier background chosen at the end of this branch replaces this badge, so
            // the level decides what finally shows.
            viewHolder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_level1));
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), viewHolder.riv);
            viewHolder.tvName.setText(mData.get(position).getUsername());
            // The contribution line joins three parts: the gong_xian_le string, the diamond total
            // and the only_zhuanshi string.
            viewHolder.tv_sendmoney.setText(mCtx.getString(R.string.gong_xian_le)+mData.get(position).getAllDiamond()+mCtx.getString(R.string.only_zhuanshi));
            // getLevel is unboxed by the comparisons, so it must not be null. Tiers are checked
            // from the top: level 45 gives c5_user_level1, 35 gives level2, 25 gives level3, 15
            // gives level4, and anything below 10, including negatives, gives level5.
            Integer level = mData.get(position).getLevel();
            if (level>=40){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            }else if (level>=30){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            }else if (level>=20){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            }else if (level>=10){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            }else{
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }

        } else if (1 == position) {
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRank.setVisibility(View.VISIBLE);
            viewHolder.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2, viewHolder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2_bg, viewHolder.rivBg);
            viewHolder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_level2));
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), viewHolder.riv);
            viewHolder.tvName.setText(mData.get(position).getUsername());
            viewHolder.tv_sendmoney.setText(mCtx.getString(R.string.gong_xian_le)+mData.get(position).getAllDiamond()+mCtx.getString(R.string.only_zhuanshi));
            Integer level = mData.get(position).getLevel();
            if (level>=40){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            }else if (level>=30){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            }else if (level>=20){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            }else if (level>=10){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            }else{
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
        } else if (2 == position) {
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRank.setVisibility(View.VISIBLE);
            viewHolder.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3, viewHolder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3_bg, viewHolder.rivBg);
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), viewHolder.riv);
            viewHolder.tvName.setText(mData.get(position).getUsername());
            viewHolder.tv_sendmoney.setText(mCtx.getString(R.string.gong_xian_le)+mData.get(position).getAllDiamond()+mCtx.getString(R.string.only_zhuanshi));
            Integer level = mData.get(position).getLevel();
            if (level>=40){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            }else if (level>=30){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            }else if (level>=20){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            }else if (level>=10){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            }else{
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
        } else {
            // Plain rows show the numeric rank and hide both top-three images.
            viewHolder.tvRank.setVisibility(View.VISIBLE);
            viewHolder.ivRank.setVisibility(View.GONE);
            viewHolder.rivBg.setVisibility(View.GONE);
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), viewHolder.riv);
            viewHolder.tvName.setText(mData.get(position).getUsername());
            // The rank text is one-based, so position 3 shows "4"; the top three rows never set
            // this text, but there it stays hidden.
            viewHolder.tvRank.setText((position + 1) + "");
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, viewHolder.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, viewHolder.ivSex);
            }
            viewHolder.tvLevel.setText("LV" + mData.get(position).getLevel());
            viewHolder.tv_sendmoney.setText(mCtx.getString(R.string.gong_xian_le)+mData.get(position).getAllDiamond()+mCtx.getString(R.string.only_zhuanshi));
            Integer level = mData.get(position).getLevel();
            if (level>=40){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            }else if (level>=30){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            }else if (level>=20){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            }else if (level>=10){
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            }else{
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
        }


    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this and every bind throw.
        return mData.size();
    }

    /**
     * Holds a row's views, looked up once per inflated row so binding does not search the view
     * tree again. As an inner class, each holder keeps a reference to its adapter.
     */
    public class VH extends RecyclerView.ViewHolder {
        public ImageView        ivRank;
        public TextView         tvRank;
        public RadiusImageView  rivBg;
        public RadiusImageView  riv;
        public TextView         tvName;
        public ImageView        ivSex;
        public TextView         tvLevel;
        public TextView         tv_sendmoney;

        public VH(View itemView) {
            super(itemView);
            ivRank = itemView.findViewById(R.id.iv_rank);
            tvRank = itemView.findViewById(R.id.tv_rank);
            rivBg = itemView.findViewById(R.id.riv_bg);
            riv = itemView.findViewById(R.id.riv);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSex = itemView.findViewById(R.id.iv_Sex);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tv_sendmoney = itemView.findViewById(R.id.tv_sendmoney);
        }
    }
}
