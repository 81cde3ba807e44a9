/*
 * Shows a ranking list of PaiHangBean2.ObjBean rows in a RecyclerView, giving positions 0, 1 and 2
 * their own layouts and every later position a shared normal layout. getItemViewType turns a
 * position into an ITEM_TYPE ordinal, onCreateViewHolder inflates the layout and holder for that
 * ordinal, and onBindViewHolder picks a branch by holder class. Each branch fills the portrait,
 * name, diamond total, level badge, sex icon and the tv_at button from the row at that position.
 * The list and context come in once through the constructor, while the click listener from
 * setRankIOnitemClickListener is attached only to rows bound after it is set. Taps on the portrait
 * or tv_at go to that listener with the tapped view and the row position.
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
import com.alrolio.mo.activity.live.PaiHangBean2;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

/**
 * Keeps no copy of the data: every bind reads mData by index, so any change to the list needs the
 * usual RecyclerView notify call before it shows.
 */
public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for every string, drawable and colour lookup during binding, and for building the
     * inflater.
     */
    private Context mCtx;
    /**
     * Null until setRankIOnitemClickListener is called; while it is null, binding attaches no
     * click handlers.
     */
    private IOnitemClickListener mIOnitemClickListener;
    /**
     * Built once from the constructor's context and reused by every onCreateViewHolder call.
     */
    private final LayoutInflater inflater;
    /**
     * Row i of this list fills adapter position i, and its size is the item count.
     */
    private List<PaiHangBean2.ObjBean> mData;

    /**
     * Only stores the listener. Rows already on screen pick it up the next time they are bound,
     * because the null check happens in onBindViewHolder.
     */
    public void setRankIOnitemClickListener(IOnitemClickListener mIOnitemClickListener) {
        this.mIOnitemClickListener = mIOnitemClickListener;
    }


    /**
     * Stores the list reference as passed, so later edits by the caller are seen by the adapter.
     */
    public RankAdapter(Context mCtx, List<PaiHangBean2.ObjBean> mData) {
        this.mCtx = mCtx;
        this.mData = mData;
        inflater = LayoutInflater.from(mCtx);
    }

    /**
     * Maps a position to an ITEM_TYPE ordinal: 0 gives ITEM_TYPE1, 1 gives ITEM_TYPE3, 2 gives
     * ITEM_TYPE4, and any other position, such as 7, falls through to ITEM_TYPE2. The type depends
     * only on the position and never on the row's data.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE1.ordinal();
        } else if (1 == position) {
            return ITEM_TYPE.ITEM_TYPE3.ordinal();
        } else if (2 == position) {
            return ITEM_TYPE.ITEM_TYPE4.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE2.ordinal();
    }

    //定义一个枚举，有几种Item就定义几个。
    public enum ITEM_TYPE {
        /**
         * The ordinals 0 to 3 are the view type numbers passed from getItemViewType to
         * onCreateViewHolder. Both methods compare ordinals, so reordering these constants changes
         * the numbers but keeps the two methods in step.
         */
        ITEM_TYPE1, ITEM_TYPE2, ITEM_TYPE3, ITEM_TYPE4,
    }

    /**
     * Each view type gets its own layout and holder: ITEM_TYPE1 uses item_rank_heads with
     * HeadViewHolder, ITEM_TYPE2 item_rank_normals with MyViewHolder, ITEM_TYPE3 item_rank_rank2
     * with MyViewHolder2, and ITEM_TYPE4 item_rank_rank3 with MyViewHolder3. Inflating with
     * attachToRoot false lets RecyclerView add the view itself while the parent's layout params
     * still apply.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE.ITEM_TYPE1.ordinal()) {
            return new HeadViewHolder(inflater.inflate(R.layout.item_rank_heads, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE2.ordinal()) {
            return new MyViewHolder(inflater.inflate(R.layout.item_rank_normals, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE3.ordinal()) {
            return new MyViewHolder2(inflater.inflate(R.layout.item_rank_rank2, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE4.ordinal()) {
            return new MyViewHolder3(inflater.inflate(R.layout.item_rank_rank3, parent, false));
        }
        return null;
    }

    /**
     * The annotation is needed because Context.getDrawable(int), used for the tv_at backgrounds,
     * exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The four holder classes all extend RecyclerView.ViewHolder directly and not each other,
        // so exactly one instanceof branch matches and their order does not matter.
        if (holder instanceof HeadViewHolder) {
            // The portrait is passed as a string to UiUtils.setImageUseGild, the same helper that
            // takes drawable ids for the rank and sex icons.
            final String portrait = mData.get(position).getPortrait();
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            UiUtils.setImageUseGild(portrait, viewHolder.riv);
            viewHolder.tv_name.setText(mData.get(position).getUsername());
            // The diamond line is plain concatenation of the shou_huo string, then getAllDiamond()
            // as returned, then the only_zhuanshi string, with no separators added.
            viewHolder.tv_sendmoney.setText(mCtx.getString(R.string.shou_huo) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            // Any non-zero love value selects the haved_guan_zhu text, the c20_unat_bg background
            // and the rank_unat colour, while zero selects guan_zhu, c20_at_bg and rank_at. All
            // three are set on every bind, so a recycled row never keeps the previous row's state.
            int love = mData.get(position).getLove();
            viewHolder.tv_at.setText(love != 0 ? mCtx.getString(R.string.haved_guan_zhu) : mCtx.getString(R.string.guan_zhu));
            viewHolder.tv_at.setBackground(love != 0 ? mCtx.getDrawable(R.drawable.c20_unat_bg) : mCtx.getDrawable(R.drawable.c20_at_bg));
            viewHolder.tv_at.setTextColor(love != 0 ? mCtx.getResources().getColor(R.color.rank_unat) : mCtx.getResources().getColor(R.color.rank_at));
            //筛选等级
            viewHolder.tv_level.setText("LV" + mData.get(position).getLevel());
            // Badge backgrounds go by bands of ten, checked from the top: 40 and above uses
            // c5_user_level1, 30 to 39 uses level2, 20 to 29 uses level3, 10 to 19 uses level4,
            // and anything below 10, zero or negatives included, uses level5. For example, a level
            // of 25 fails the 40 and 30 checks and gets c5_user_level3.
            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                viewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                viewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                viewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                viewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                viewHolder.tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            // Only a sex value of exactly 1 gets iv_sex_bog; every other value, such as 0 or 2,
            // gets iv_sex_girl.
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, viewHolder.iv_Sex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, viewHolder.iv_Sex);
            }
            // Handlers are attached only when a listener exists at bind time. With no listener,
            // the portrait and tv_at keep whatever click handler the recycled view had before.
            if (mIOnitemClickListener != null) {
                viewHolder.riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the tapped view itself, so it can tell a portrait
                        // tap from a tv_at tap, along with the position captured when this row was
                        // bound.
                        mIOnitemClickListener.onClick(((HeadViewHolder) holder).riv, position);
                    }
                });
                //点击关注
                viewHolder.tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((HeadViewHolder) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder2) {
            // Row at position 1: the numeric rank text is hidden, and the rank image and its
            // background are shown with the iv_live_rank2 pair.
            final MyViewHolder2 viewHolder = ((MyViewHolder2) holder);
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRank.setVisibility(View.VISIBLE);
            viewHolder.rivBg.setVisibility(View.VISIBLE);
            // Rank images also go through UiUtils.setImageUseGild, passing a drawable id instead
            // of a portrait string.
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2, viewHolder.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2_bg, viewHolder.rivBg);
            //修改等级颜色
            viewHolder.tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_level2));
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), viewHolder.riv);
            viewHolder.tvName.setText(mData.get(position).getUsername());
            viewHolder.tv_sendmoney.setText(mCtx.getString(R.string.shou_huo) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            viewHolder.tvLevel.setText("LV" + mData.get(position).getLevel());
            int love = mData.get(position).getLove();
            //筛选等级
            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            viewHolder.tv_at.setText(love != 0 ? mCtx.getString(R.string.haved_guan_zhu) : mCtx.getString(R.string.guan_zhu));
            viewHolder.tv_at.setBackgroundDrawable(love != 0 ? mCtx.getDrawable(R.drawable.c20_unat_bg) : mCtx.getDrawable(R.drawable.c20_at_bg));
            viewHolder.tv_at.setTextColor(love != 0 ? mCtx.getResources().getColor(R.color.rank_unat) : mCtx.getResources().getColor(R.color.rank_at));
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, viewHolder.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, viewHolder.ivSex);
            }
            if (mIOnitemClickListener != null) {
                viewHolder.riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder2) holder).riv, position);
                    }
                });
                //点击关注
                viewHolder.tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder2) holder).tv_at, position);
                    }
                });
            }

        } else if (holder instanceof MyViewHolder3) {
            // Row at position 2: treated like position 1, but with the iv_live_rank3 image and
            // background.
            MyViewHolder3 viewHolder3 = ((MyViewHolder3) holder);
            // Visibility is set on every bind rather than left to the layout, so these three views
            // always end up in the state this row type needs.
            viewHolder3.tvRank.setVisibility(View.GONE);
            viewHolder3.ivRank.setVisibility(View.VISIBLE);
            viewHolder3.rivBg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3, viewHolder3.ivRank);
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3_bg, viewHolder3.rivBg);
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), viewHolder3.riv);
            viewHolder3.tvName.setText(mData.get(position).getUsername());
            viewHolder3.tv_sendmoney.setText(mCtx.getString(R.string.shou_huo) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));

            viewHolder3.tvLevel.setText("LV" + mData.get(position).getLevel());
            //筛选等级
            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                viewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                viewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                viewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                viewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                viewHolder3.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }

            int love = mData.get(position).getLove();
            viewHolder3.tv_at.setText(love != 0 ? mCtx.getString(R.string.haved_guan_zhu) : mCtx.getString(R.string.guan_zhu));
            viewHolder3.tv_at.setBackground(love != 0 ? mCtx.getDrawable(R.drawable.c20_unat_bg) : mCtx.getDrawable(R.drawable.c20_at_bg));
            viewHolder3.tv_at.setTextColor(love != 0 ? mCtx.getResources().getColor(R.color.rank_unat) : mCtx.getResources().getColor(R.color.rank_at));
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, viewHolder3.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, viewHolder3.ivSex);
            }
            if (mIOnitemClickListener != null) {
                viewHolder3.riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder3) holder).riv, position);
                    }
                });
                //点击关注
                viewHolder3.tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder3) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder) {
            // Positions 3 and up: the numeric tvRank is shown and the rank image and its
            // background are hidden, the reverse of the two rows above.
            MyViewHolder viewHolder = ((MyViewHolder) holder);
            viewHolder.tvRank.setVisibility(View.VISIBLE);
            viewHolder.ivRank.setVisibility(View.GONE);
            viewHolder.rivBg.setVisibility(View.GONE);
            UiUtils.setImageUseGild(mData.get(position).getPortrait(), viewHolder.riv);
            viewHolder.tvName.setText(mData.get(position).getUsername());
            viewHolder.tvLevel.setText("LV" + mData.get(position).getLevel());
            //筛选等级
            Integer level = mData.get(position).getLevel();
            if (level >= 40) {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (level >= 30) {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (level >= 20) {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (level >= 10) {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                viewHolder.tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            // Ranks are one-based. The int sum is taken before the string join, so position 3
            // shows "4" rather than "31".
            viewHolder.tvRank.setText(position + 1 + "");
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, viewHolder.ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, viewHolder.ivSex);
            }
            viewHolder.tvLevel.setText("LV" + mData.get(position).getLevel());
            viewHolder.tv_sendmoney.setText(mCtx.getString(R.string.shou_huo) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            int love = mData.get(position).getLove();
            viewHolder.tv_at.setText(love != 0 ? mCtx.getString(R.string.haved_guan_zhu) : mCtx.getString(R.string.guan_zhu));
            viewHolder.tv_at.setBackground(love != 0 ? mCtx.getDrawable(R.drawable.c20_unat_bg) : mCtx.getDrawable(R.drawable.c20_at_bg));
            viewHolder.tv_at.setTextColor(love != 0 ? mCtx.getResources().getColor(R.color.rank_unat) : mCtx.getResources().getColor(R.color.rank_at));
            if (mIOnitemClickListener != null) {
                viewHolder.riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder) holder).riv, position);
                    }
                });
                //点击关注
                viewHolder.tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnitemClickListener.onClick(((MyViewHolder) holder).tv_at, position);
                    }
                });
            }
        }
    }

    /**
     * The count is read live from mData, so a size change appears once RecyclerView is notified.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    //不同item的holder
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * riv holds the portrait and is a click target along with tv_at; tv_name, tv_level,
         * tv_sendmoney and iv_Sex are filled on each bind.
         */
        public RadiusImageView riv_bg, riv;
        public TextView tv_name, tv_level, tv_sendmoney, tv_at;
        public ImageView iv_rank, iv_Sex;

        /**
         * Looks up the views in item_rank_heads once, so binding makes no findViewById calls.
         */
        public HeadViewHolder(View itemView) {
            super(itemView);
            iv_rank = itemView.findViewById(R.id.iv_rank);
            riv_bg = itemView.findViewById(R.id.riv_bg);
            riv = itemView.findViewById(R.id.riv);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_Sex = itemView.findViewById(R.id.iv_Sex);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_sendmoney = itemView.findViewById(R.id.tv_sendmoney);
            tv_at = itemView.findViewById(R.id.tv_at);
        }
    }

    /**
     * Holder for item_rank_normals. It looks up the same nine view IDs as MyViewHolder2 and
     * MyViewHolder3, so a layout missing one of them leaves the matching field null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg;
        public RadiusImageView riv;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvLevel, tv_sendmoney, tv_at;

        public MyViewHolder(View view) {
            super(view);
            ivRank = (ImageView) view.findViewById(R.id.iv_rank);
            tvRank = (TextView) view.findViewById(R.id.tv_rank);
            rivBg = (RadiusImageView) view.findViewById(R.id.riv_bg);
            riv = (RadiusImageView) view.findViewById(R.id.riv);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivSex = (ImageView) view.findViewById(R.id.iv_Sex);
            tvLevel = (TextView) view.findViewById(R.id.tv_level);
            tv_sendmoney = view.findViewById(R.id.tv_sendmoney);
            tv_at = view.findViewById(R.id.tv_at);
        }

    }

    /**
     * Holder for item_rank_rank2 at position 1. Its fields match MyViewHolder, but as a separate
     * class it gets its own bind branch.
     */
    public class MyViewHolder2 extends RecyclerView.ViewHolder {

        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg;
        public RadiusImageView riv;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvLevel, tv_sendmoney, tv_at;

        public MyViewHolder2(View view) {
            super(view);
            ivRank = (ImageView) view.findViewById(R.id.iv_rank);
            tvRank = (TextView) view.findViewById(R.id.tv_rank);
            rivBg = (RadiusImageView) view.findViewById(R.id.riv_bg);
            riv = (RadiusImageView) view.findViewById(R.id.riv);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivSex = (ImageView) view.findViewById(R.id.iv_Sex);
            tvLevel = (TextView) view.findViewById(R.id.tv_level);
            tv_sendmoney = view.findViewById(R.id.tv_sendmoney);
            tv_at = view.findViewById(R.id.tv_at);
        }

    }

    /**
     * Holder for item_rank_rank3 at position 2, set up the same way as MyViewHolder2.
     */
    public class MyViewHolder3 extends RecyclerView.ViewHolder {
        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg;
        public RadiusImageView riv;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvLevel, tv_sendmoney, tv_at;

        public MyViewHolder3(View view) {
            super(view);
            ivRank = (ImageView) view.findViewById(R.id.iv_rank);
            tvRank = (TextView) view.findViewById(R.id.tv_rank);
            rivBg = (RadiusImageView) view.findViewById(R.id.riv_bg);
            riv = (RadiusImageView) view.findViewById(R.id.riv);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivSex = (ImageView) view.findViewById(R.id.iv_Sex);
            tvLevel = (TextView) view.findViewById(R.id.tv_level);
            tv_sendmoney = view.findViewById(R.id.tv_sendmoney);
            tv_at = view.findViewById(R.id.tv_at);
        }
    }
}
