/*
 * Turns a list of PaiHangBean2.ObjBean entries into ranking rows for a RecyclerView, picking one
 * of four row layouts by position alone. getItemViewType maps index 0, 1, 2 and everything from 3
 * on to ITEM_TYPE ordinals. onCreateViewHolder inflates the matching layout into one of four
 * holder classes. onBindViewHolder then picks a branch by the holder's class and fills portrait,
 * name, diamond text, level badge, sex icon and the tv_at toggle. Clicks on the portrait and tv_at
 * go to the listener from setRankIOnitemClickListener, but only on rows bound while that listener
 * is non-null.
 */
package com.alrolio.sound.adapter;

import android.content.Context;
import android.content.res.Resources;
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
 * Rows are chosen by index, not by content, so mData must already be in rank order with the top
 * entry at index 0; whatever sits at indexes 0, 1 and 2 gets the three special layouts.
 */
public class NewLeftRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for every string, drawable and color lookup during binding.
     */
    private Context mCtx;
    private final LayoutInflater inflater;
    /**
     * Stored as the caller's own reference, so later edits to that list change getItemCount and
     * binding, but the caller must issue the notify calls itself because nothing here does.
     */
    private List<PaiHangBean2.ObjBean> mData;
    /**
     * Null means onBindViewHolder attaches no click handlers at all.
     */
    private IOnitemClickListener mIOnitemClickListener;

    public NewLeftRankAdapter(Context mCtx, List<PaiHangBean2.ObjBean> mData) {
        this.mCtx = mCtx;
        this.mData = mData;
        inflater = LayoutInflater.from(mCtx);//所有的Viewholder都是靠容器填充在加载的，所以这个是必须的。
    }

    /**
     * Handlers are attached inside onBindViewHolder, so only rows bound after this call forward
     * clicks; set it before the first layout pass or refresh the rows afterwards.
     */
    public void setRankIOnitemClickListener(IOnitemClickListener mIOnitemClickListener) {
        this.mIOnitemClickListener = mIOnitemClickListener;
    }

    /**
     * Only ordinal() values are used as view-type ints; getItemViewType and onCreateViewHolder
     * both call ordinal(), so reordering the constants stays consistent between them.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE1, ITEM_TYPE2, ITEM_TYPE3, ITEM_TYPE4
    }

    @Override
    public int getItemViewType(int position) {
        // Example: index 0 gives ITEM_TYPE1 (ordinal 0), index 1 gives ITEM_TYPE3 (2), index 2
        // gives ITEM_TYPE4 (3), and index 3 or above gives ITEM_TYPE2 (1).
        if (0 == position) {
            return ITEM_TYPE.ITEM_TYPE1.ordinal();
        } else if (1 == position) {
            return ITEM_TYPE.ITEM_TYPE3.ordinal();
        } else if (2 == position) {
            return ITEM_TYPE.ITEM_TYPE4.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE2.ordinal();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each type inflates its own layout with attachToRoot false, because RecyclerView attaches
        // the row itself; all rows from index 3 on share item_rank_normals.
        if (i == ITEM_TYPE.ITEM_TYPE1.ordinal()) {
            return new HeadViewHolder(inflater.inflate(R.layout.item_rank_heads, viewGroup, false));
        } else if (i == ITEM_TYPE.ITEM_TYPE2.ordinal()) {
            return new MyViewHolder(inflater.inflate(R.layout.item_rank_normals, viewGroup, false));
        } else if (i == ITEM_TYPE.ITEM_TYPE3.ordinal()) {
            return new MyViewHolder2(inflater.inflate(R.layout.item_rank_rank2, viewGroup, false));
        } else if (i == ITEM_TYPE.ITEM_TYPE4.ordinal()) {
            return new MyViewHolder3(inflater.inflate(R.layout.item_rank_rank3, viewGroup, false));
        }
        // Reached only for an int that getItemViewType never returns.
        return null;
    }

    /**
     * Context.getDrawable(int), used in every branch, exists only from API 21, which this
     * annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branch follows the holder's class, which onCreateViewHolder fixed from the view
        // type, and each branch reads mData.get(position) again for every field it sets.
        if (holder instanceof HeadViewHolder) {
            String imgurl = mData.get(position).getPortrait();
            UiUtils.setImageUseGild(imgurl, ((HeadViewHolder) holder).riv);
            ((HeadViewHolder) holder).tv_name.setText(mData.get(position).getUsername());
            ((HeadViewHolder) holder).tv_sendmoney.setText(mCtx.getString(R.string.song_chu) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));

            // One love value drives three properties together: non-zero gives haved_guan_zhu text,
            // c20_unat_bg and rank_unat; zero gives guan_zhu, c20_at_bg and rank_at.
            int love = mData.get(position).getLove();
            ((HeadViewHolder) holder).tv_at.setText(0 != love ? mCtx.getString(R.string.haved_guan_zhu) : mCtx.getString(R.string.guan_zhu));
            ((HeadViewHolder) holder).tv_at.setBackground(0 != love ? mCtx.getDrawable(R.drawable.c20_unat_bg) : mCtx.getDrawable(R.drawable.c20_at_bg));
            ((HeadViewHolder) holder).tv_at.setTextColor(0 != love ? mCtx.getResources().getColor(R.color.rank_unat) : mCtx.getResources().getColor(R.color.rank_at));

            ((HeadViewHolder) holder).tv_level.setText("LV" + mData.get(position).getLevel());
//            10 20 30 40
            Integer integer = mData.get(position).getLevel();
            // Thresholds are tested from high to low and the first match wins: level 35 fails >=
            // 40, passes >= 30 and gets c5_user_level2; level 40 gets c5_user_level1; anything
            // under 10 gets c5_user_level5.
            if (integer >= 40) {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (integer >= 30) {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (integer >= 20) {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (integer >= 10) {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                ((HeadViewHolder) holder).tv_level.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            //性别 1男，否则女
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, ((HeadViewHolder) holder).iv_Sex);
            } else {
                // Only a sex value of exactly 1 takes the other branch; 0, 2 or any other number
                // lands here.
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, ((HeadViewHolder) holder).iv_Sex);
            }
            // Each bind installs new listeners, and setOnClickListener replaces the ones a
            // recycled row carried from its earlier position.
            if (null != mIOnitemClickListener) {
                ((HeadViewHolder) holder).riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked view is passed along so one callback can tell a portrait tap
                        // from a tv_at tap; position is the value captured when this row was
                        // bound.
                        mIOnitemClickListener.onClick(((HeadViewHolder) holder).riv, position);
                    }
                });
                ((HeadViewHolder) holder).tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIOnitemClickListener.onClick(((HeadViewHolder) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder2) {
            ((MyViewHolder2) holder).tvRank.setVisibility(View.GONE);
            ((MyViewHolder2) holder).ivRank.setVisibility(View.VISIBLE);
            ((MyViewHolder2) holder).rivBg.setVisibility(View.VISIBLE);
            //排名
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2, ((MyViewHolder2) holder).ivRank);
            // These rows show a picture badge, so every bind makes ivRank and rivBg visible and
            // hides tvRank, the reverse of the normal rows.
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3_bg, ((MyViewHolder2) holder).rivBg);
            ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getDrawable(R.drawable.c5_level2));
            //头像
            String imgurl = mData.get(position).getPortrait();
            UiUtils.setImageUseGild(imgurl, ((MyViewHolder2) holder).riv);
            //名字
            ((MyViewHolder2) holder).tvName.setText(mData.get(position).getUsername());
            ((MyViewHolder2) holder).tv_sendmoney.setText(mCtx.getString(R.string.song_chu) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            //等级
            ((MyViewHolder2) holder).tvLevel.setText("LV" + mData.get(position).getLevel());
            // love is read here but applied after the level block, with the same mapping as the
            // head row.
            int love = mData.get(position).getLove();
//            10 20 30 40
            Integer integer = mData.get(position).getLevel();
            // Same thresholds as the head row: for example, level 12 passes only >= 10 and gets
            // c5_user_level4.
            if (integer >= 40) {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (integer >= 30) {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (integer >= 20) {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (integer >= 10) {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                ((MyViewHolder2) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            //love
            ((MyViewHolder2) holder).tv_at.setText(0 != love ? mCtx.getString(R.string.haved_guan_zhu) : mCtx.getString(R.string.guan_zhu));
            ((MyViewHolder2) holder).tv_at.setBackgroundDrawable(0 != love ? mCtx.getDrawable(R.drawable.c20_unat_bg) : mCtx.getDrawable(R.drawable.c20_at_bg));
            ((MyViewHolder2) holder).tv_at.setTextColor(0 != love ? mCtx.getResources().getColor(R.color.rank_unat) : mCtx.getResources().getColor(R.color.rank_at));
            //性别 1男，否则女
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, ((MyViewHolder2) holder).ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, ((MyViewHolder2) holder).ivSex);
            }
            //点击头像、关注
            if (null != mIOnitemClickListener) {
                ((MyViewHolder2) holder).riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same forwarding as the head row, reporting this holder's riv or tv_at
                        // with the bound position.
                        mIOnitemClickListener.onClick(((MyViewHolder2) holder).riv, position);
                    }
                });
                ((MyViewHolder2) holder).tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIOnitemClickListener.onClick(((MyViewHolder2) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder3) {
            ((MyViewHolder3) holder).tvRank.setVisibility(View.GONE);
            ((MyViewHolder3) holder).ivRank.setVisibility(View.VISIBLE);
            ((MyViewHolder3) holder).rivBg.setVisibility(View.VISIBLE);
            //排名
            UiUtils.setImageUseGild(R.drawable.iv_live_rank3, ((MyViewHolder3) holder).ivRank);
            // The row at index 2 draws iv_live_rank3 as its badge, with the same visibility setup
            // as index 1.
            UiUtils.setImageUseGild(R.drawable.iv_live_rank2_bg, ((MyViewHolder3) holder).rivBg);
            //头像
            String imgurl = mData.get(position).getPortrait();
            UiUtils.setImageUseGild(imgurl, ((MyViewHolder3) holder).riv);
            //名字
            ((MyViewHolder3) holder).tvName.setText(mData.get(position).getUsername());
            ((MyViewHolder3) holder).tv_sendmoney.setText(mCtx.getString(R.string.song_chu) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            //等级
            ((MyViewHolder3) holder).tvLevel.setText("LV" + mData.get(position).getLevel());
            Integer integer = mData.get(position).getLevel();
            // Level 20 through 29 gets c5_user_level3 here, matching the other rows.
            if (integer >= 40) {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (integer >= 30) {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (integer >= 20) {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (integer >= 10) {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                ((MyViewHolder3) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            //love
            int love = mData.get(position).getLove();
            ((MyViewHolder3) holder).tv_at.setText(0 != love ? mCtx.getString(R.string.haved_guan_zhu) : mCtx.getString(R.string.guan_zhu));
            ((MyViewHolder3) holder).tv_at.setBackground(0 != love ? mCtx.getDrawable(R.drawable.c20_unat_bg) : mCtx.getDrawable(R.drawable.c20_at_bg));
            ((MyViewHolder3) holder).tv_at.setTextColor(0 != love ? mCtx.getResources().getColor(R.color.rank_unat) : mCtx.getResources().getColor(R.color.rank_at));
            //性别 1男，否则女
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, ((MyViewHolder3) holder).ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, ((MyViewHolder3) holder).ivSex);
            }
            //点击头像、关注
            if (null != mIOnitemClickListener) {
                ((MyViewHolder3) holder).riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Portrait taps on this row report position 2 when it was bound at index
                        // 2.
                        mIOnitemClickListener.onClick(((MyViewHolder3) holder).riv, position);
                    }
                });
                ((MyViewHolder3) holder).tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIOnitemClickListener.onClick(((MyViewHolder3) holder).tv_at, position);
                    }
                });
            }
        } else if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).tvRank.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).ivRank.setVisibility(View.GONE);
            ((MyViewHolder) holder).rivBg.setVisibility(View.GONE);
            //头像
            String imgurl = mData.get(position).getPortrait();
            // Rows from index 3 on show a number in tvRank instead of a picture, so ivRank and
            // rivBg are hidden on every bind.
            UiUtils.setImageUseGild(imgurl, ((MyViewHolder) holder).riv);
            //名字
            ((MyViewHolder) holder).tvName.setText(mData.get(position).getUsername());
            //等级
            ((MyViewHolder) holder).tvLevel.setText("LV" + mData.get(position).getLevel());
            // The rank text just below is "" + (position + 1): index 3, the first row of this
            // kind, shows 4. It is turned into a String first because setText(int) would treat the
            // number as a string resource id.
            Integer integer = mData.get(position).getLevel();
            // Same level thresholds: level 0 or any negative value falls through to
            // c5_user_level5.
            if (integer >= 40) {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level1));
            } else if (integer >= 30) {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level2));
            } else if (integer >= 20) {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level3));
            } else if (integer >= 10) {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level4));
            } else {
                ((MyViewHolder) holder).tvLevel.setBackground(mCtx.getResources().getDrawable(R.drawable.c5_user_level5));
            }
            //排名
            ((MyViewHolder) holder).tvRank.setText("" + (position + 1));
            //性别 1男，否则女
            if (1 == mData.get(position).getSex()) {
                UiUtils.setImageUseGild(R.drawable.iv_sex_bog, ((MyViewHolder) holder).ivSex);
            } else {
                UiUtils.setImageUseGild(R.drawable.iv_sex_girl, ((MyViewHolder) holder).ivSex);
            }
            ((MyViewHolder) holder).tvLevel.setText("LV" + mData.get(position).getLevel());
            ((MyViewHolder) holder).tv_sendmoney.setText(mCtx.getString(R.string.song_chu) + mData.get(position).getAllDiamond() + mCtx.getString(R.string.only_zhuanshi));
            //love
            int love = mData.get(position).getLove();
            ((MyViewHolder) holder).tv_at.setText(0 != love ? mCtx.getString(R.string.haved_guan_zhu) : mCtx.getString(R.string.guan_zhu));
            ((MyViewHolder) holder).tv_at.setBackground(0 != love ? mCtx.getDrawable(R.drawable.c20_unat_bg) : mCtx.getDrawable(R.drawable.c20_at_bg));
            ((MyViewHolder) holder).tv_at.setTextColor(0 != love ? mCtx.getResources().getColor(R.color.rank_unat) : mCtx.getResources().getColor(R.color.rank_at));

            //点击头像、关注
            if (null != mIOnitemClickListener) {
                ((MyViewHolder) holder).riv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The forwarded position counts from 0, while the rank shown in tvRank
                        // counts from 1.
                        mIOnitemClickListener.onClick(((MyViewHolder) holder).riv, position);
                    }
                });
                ((MyViewHolder) holder).tv_at.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIOnitemClickListener.onClick(((MyViewHolder) holder).tv_at, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The top three entries count too, so an empty list shows no rows and a two-entry list
        // shows only the head row and the ITEM_TYPE3 row.
        return mData.size();
    }

    /**
     * Finds the head layout's widgets once per inflated row so binding does not search the view
     * tree again; its field names use underscores, unlike the other three holders.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_rank;
        public RadiusImageView riv_bg, riv;
        public TextView tv_name, tv_level, tv_sendmoney;
        public TextView tv_at;
        public ImageView iv_Sex;

        public HeadViewHolder(View v) {
            super(v);
            iv_rank = v.findViewById(R.id.iv_rank);
            riv_bg = v.findViewById(R.id.riv_bg);
            riv = v.findViewById(R.id.riv);
            tv_name = v.findViewById(R.id.tv_name);
            iv_Sex = v.findViewById(R.id.iv_Sex);
            tv_level = v.findViewById(R.id.tv_level);
            //送出
            tv_sendmoney = v.findViewById(R.id.tv_sendmoney);
            tv_at = v.findViewById(R.id.tv_at);
        }
    }

    /**
     * Used only for index 1. It has the same fields and ids as MyViewHolder3 and MyViewHolder, but
     * the classes are separate, which is what lets the instanceof checks tell the three row kinds
     * apart.
     */
    public class MyViewHolder2 extends RecyclerView.ViewHolder {
        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg, riv;
        public TextView tvName, tvLevel, tv_sendmoney;
        public TextView tv_at;
        public ImageView ivSex;

        public MyViewHolder2(View v) {
            super(v);
            ivRank = v.findViewById(R.id.iv_rank);
            tvRank = v.findViewById(R.id.tv_rank);
            rivBg = v.findViewById(R.id.riv_bg);
            riv = v.findViewById(R.id.riv);
            tvName = v.findViewById(R.id.tv_name);
            ivSex = v.findViewById(R.id.iv_Sex);
            tvLevel = v.findViewById(R.id.tv_level);
            //送出
            tv_sendmoney = v.findViewById(R.id.tv_sendmoney);
            tv_at = v.findViewById(R.id.tv_at);

        }
    }

    /**
     * Used only for index 2, with the same lookups as MyViewHolder2.
     */
    public class MyViewHolder3 extends RecyclerView.ViewHolder {
        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg, riv;
        public TextView tvName, tvLevel, tv_sendmoney;
        public TextView tv_at;
        public ImageView ivSex;

        public MyViewHolder3(View v) {
            super(v);
            ivRank = v.findViewById(R.id.iv_rank);
            tvRank = v.findViewById(R.id.tv_rank);
            rivBg = v.findViewById(R.id.riv_bg);
            riv = v.findViewById(R.id.riv);
            tvName = v.findViewById(R.id.tv_name);
            ivSex = v.findViewById(R.id.iv_Sex);
            tvLevel = v.findViewById(R.id.tv_level);
            //送出
            tv_sendmoney = v.findViewById(R.id.tv_sendmoney);
            tv_at = v.findViewById(R.id.tv_at);

        }
    }

    /**
     * Used for every index from 3 on; its tvRank carries the numeric rank.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivRank;
        public TextView tvRank;
        public RadiusImageView rivBg, riv;
        public TextView tvName, tvLevel, tv_sendmoney;
        public TextView tv_at;
        public ImageView ivSex;

        public MyViewHolder(View v) {
            super(v);
            ivRank = v.findViewById(R.id.iv_rank);
            tvRank = v.findViewById(R.id.tv_rank);
            rivBg = v.findViewById(R.id.riv_bg);
            riv = v.findViewById(R.id.riv);
            tvName = v.findViewById(R.id.tv_name);
            ivSex = v.findViewById(R.id.iv_Sex);
            tvLevel = v.findViewById(R.id.tv_level);
            //送出
            tv_sendmoney = v.findViewById(R.id.tv_sendmoney);
            tv_at = v.findViewById(R.id.tv_at);
        }
    }

}
