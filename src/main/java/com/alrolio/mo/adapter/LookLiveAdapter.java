/*
 * Binds a ranked list of live-room users into RecyclerView rows, one per LoveLookBean.ObjBean in
 * the caller's list. onCreateViewHolder inflates item_live_rank, and VH looks up the row's views
 * once per holder. onBindViewHolder picks the row's look from its position: the first three
 * positions show a rank image and a framed background, and every later position shows a numeric
 * rank. Every row also gets a name, a sex icon, a level badge coloured by level band, and a
 * portrait. The context is shared by all binds for loading the badge drawables.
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
import com.alrolio.mo.bean.LoveLookBean;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

public class LookLiveAdapter extends RecyclerView.Adapter<LookLiveAdapter.VH> {

    /**
     * The adapter keeps the caller's list itself, not a copy, so changes to that list need a
     * notify call before they appear, and getItemCount reads its size on each call.
     */
    private List<LoveLookBean.ObjBean> mData;
    /**
     * Used to load the level badge drawables through Context.getDrawable, which needs API 21;
     * hence the RequiresApi on onBindViewHolder.
     */
    private Context mCtx;
    /**
     * Built once from the context so every onCreateViewHolder reuses it.
     */
    private final LayoutInflater inflater;

    public LookLiveAdapter(Context ctx, List<LoveLookBean.ObjBean> data) {
        mCtx = ctx;
        mData = data;
        inflater = LayoutInflater.from(ctx);
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params apply.
        return new VH(inflater.inflate(R.layout.item_live_rank, viewGroup, false));
    }

    /**
     * Positions 0, 1 and 2 each get their own rank icon and background frame, with the number text
     * hidden. Every later position hides both images and prints its one-based rank. Each branch
     * sets all three visibilities because holders are recycled: a holder first bound at position 0
     * and reused at position 7 would otherwise keep the medal.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        if (0 == i) {
            vh.ivRank.setVisibility(View.VISIBLE);
            vh.tvRank.setVisibility(View.GONE);
            vh.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1, vh.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1, vh.rivBg);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank1_bg, vh.rivBg);
            vh.tvName.setText(mData.get(i).getName());
            // Sex 1 picks the boy icon; any other value, including 0 or an unknown code, shows the
            // girl icon.
            if (1 == mData.get(i).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, vh.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, vh.ivSex);

            }
            // Level is shown with an upper-case prefix, e.g. level 7 becomes "LV7".
            vh.tvLevel.setText("LV" + mData.get(i).getLevel());
            int level = mData.get(i).getLevel();

            // Thresholds are checked from highest down and the first match wins: level 45 gets
            // c5_user_level1, 25 gets c5_user_level3, and 9 or any negative level gets
            // c5_user_level5. The same ladder is repeated in each of the four branches, so a
            // change to the bands must be made in all of them.
            if (level >= 40) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level4));
            } else {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level5));
            }

            // The portrait URL is loaded into the round image view; every branch ends with this
            // same call.
            UiUtils.setImageUseGild(mData.get(i).getPortrait(), vh.riv);

        } else if (1 == i) {
            vh.ivRank.setVisibility(View.VISIBLE);
            vh.tvRank.setVisibility(View.GONE);
            vh.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2, vh.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2_bg, vh.rivBg);
            vh.tvName.setText(mData.get(i).getName());
            if (1 == mData.get(i).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, vh.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, vh.ivSex);
            }
            vh.tvLevel.setText("LV" + mData.get(i).getLevel());
            int level = mData.get(i).getLevel();

            if (level >= 40) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level4));
            } else {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level5));
            }
            UiUtils.setImageUseGild(mData.get(i).getPortrait(), vh.riv);
        } else if (2 == i) {
            vh.ivRank.setVisibility(View.VISIBLE);
            vh.tvRank.setVisibility(View.GONE);
            vh.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3, vh.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3_bg, vh.rivBg);
            vh.tvName.setText(mData.get(i).getName());

            if (1 == mData.get(i).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, vh.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, vh.ivSex);
            }
            vh.tvLevel.setText("LV" + mData.get(i).getLevel());
            int level = mData.get(i).getLevel();

            if (level >= 40) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level4));
            } else {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level5));
            }
            UiUtils.setImageUseGild(mData.get(i).getPortrait(), vh.riv);
        } else {
            // From the fourth row on, the medal images are hidden and the number text takes their
            // place.
            vh.ivRank.setVisibility(View.GONE);
            vh.tvRank.setVisibility(View.VISIBLE);
            vh.rivBg.setVisibility(View.GONE);
            if (1 == mData.get(i).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, vh.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, vh.ivSex);
            }
            // The rank is position plus one, turned into text by concatenating with an empty
            // string; position 3 shows "4".
            vh.tvRank.setText("" + (i+1));
            vh.tvName.setText(mData.get(i).getName());
            vh.tvLevel.setText("LV" + mData.get(i).getLevel());
            int level = mData.get(i).getLevel();
            if (level >= 40) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level4));
            } else {
                vh.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_user_level5));
            }

            UiUtils.setImageUseGild(mData.get(i).getPortrait(), vh.riv);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read here without a check.
        return mData.size();
    }

    /**
     * Holds the seven views of an item_live_rank row, looked up by id once when the holder is
     * created, so binds only set their content.
     */
    public class VH extends RecyclerView.ViewHolder {
        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg;
        public RadiusImageView riv;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvLevel;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivRank = itemView.findViewById(R.id.iv_rank);
            tvRank = itemView.findViewById(R.id.tv_rank);
            rivBg = itemView.findViewById(R.id.riv_bg);
            riv = itemView.findViewById(R.id.riv);
            tvName = itemView.findViewById(R.id.tv_name);
            // In this layout the sex icon id is iv_Sex, with a capital S.
            ivSex = itemView.findViewById(R.id.iv_Sex);
            tvLevel = itemView.findViewById(R.id.tv_level);
        }
    }
}
