/*
 * Binds one row of a live-room ranking list: an avatar, a displayed order number, the user name, a
 * value label with its amount, and a level badge. BaseQuickAdapter calls convert once per visible
 * row. It hands in the row's holder and bean, and convert fills the views in place. The level
 * badge comes from a switch over the bean's integer level. Each case sets three views together: a
 * text label, a background for the badge container and an icon.
 */
package com.alrolio.mo.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.PaiHangBean2;
import com.alrolio.mo.utils.UiUtils;

/*
 * 直播间里面的排行
 * */
public class NewRankAdapter extends BaseQuickAdapter<PaiHangBean2.ObjBean, BaseViewHolder> {

    /**
     * The caller supplies the row layout, and it must contain every view id that convert looks up
     * (avatar, tv_order, name, tv_value, votes, ll_new_userlevel, iv_newlevel, tv_newlevel).
     */
    public NewRankAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called again whenever a recycled holder is rebound. Because of that, every view that varies
     * between rows is assigned on each call, including the three badge views in every switch
     * branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, PaiHangBean2.ObjBean item) {
        // The holder's position is used both for the order number and to index mData for the
        // avatar.
        int pos = helper.getPosition();
        RoundedImageView roundedImageView = helper.getView(R.id.avatar);
        // The portrait is read from mData at the holder position rather than from item, so that
        // position must be a valid index into mData.
        UiUtils.setImageUseGild(mData.get(pos).getPortrait(), roundedImageView);
        // The order shown is the position plus 4, so the first row displays "4" and the third
        // displays "6". The flag getIsGongXian must be non-null because equals is called on it. A
        // value of "1" shows 贡献值 and any other value shows 魅力值.
        helper.
                setText(R.id.tv_order, "" + (pos + 4)).
                setText(R.id.name, item.getUsername()).
                setText(R.id.tv_value, item.getIsGongXian().equals("1") ? "贡献值" : "魅力值").
                setText(R.id.votes, item.getAllDiamond());

        // These three views make up the level badge. The switch below overwrites all three, so no
        // earlier row's badge survives a rebind.
        LinearLayout ll_newUserLevel = helper.getView(R.id.ll_new_userlevel);
        ImageView iv_newlevel = helper.getView(R.id.iv_newlevel);
        TextView tv_newlevel = helper.getView(R.id.tv_newlevel);
        //处理等级
        switch (item.getLevel()) {
            // Levels run in groups of four sharing one background and icon, with the text suffix
            // counting down from 4 to 1. For levels 1–20 the suffix is 4 - (level - 1) % 4. For
            // example, level 7 gives 4 - 6 % 4 = 2, so it shows 白银2.
            case 0:   //青铜4
                tv_newlevel.setText("青铜4");
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_qingtong));
                iv_newlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            // Level 0 and level 1 produce an identical badge, both showing 青铜4 with the qingtong
            // drawables.
            case 1:
                tv_newlevel.setText("青铜4");  //青铜4
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_qingtong));
                iv_newlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            case 2:
                tv_newlevel.setText("青铜3");  //青铜3
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_qingtong));
                iv_newlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            case 3:
                tv_newlevel.setText("青铜2");  //青铜2
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_qingtong));
                iv_newlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            case 4:
                tv_newlevel.setText("青铜1");  //青铜1
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_qingtong));
                iv_newlevel.setImageResource(R.drawable.iv_qingtong);
                break;
            // Levels 5–8 switch to the baiyin background and icon.
            case 5:
                tv_newlevel.setText("白银4");   //白银4
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_baiyin));
                iv_newlevel.setImageResource(R.drawable.iv_baiyin);
                break;
            case 6:
                tv_newlevel.setText("白银3");   //白银3
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_baiyin));
                iv_newlevel.setImageResource(R.drawable.iv_baiyin);
                break;
            case 7:
                tv_newlevel.setText("白银2");   //白银2
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_baiyin));
                iv_newlevel.setImageResource(R.drawable.iv_baiyin);
                break;
            case 8:
                tv_newlevel.setText("白银1");   //白银1
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_baiyin));
                iv_newlevel.setImageResource(R.drawable.iv_baiyin);
                break;
            // Levels 9–12 use the huangjin background with the iv_haungjin icon.
            case 9:
                tv_newlevel.setText("黄金4");   //黄金4
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_huangjin));
                iv_newlevel.setImageResource(R.drawable.iv_haungjin);
                break;
            case 10:
                tv_newlevel.setText("黄金3");   //黄金3
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_huangjin));
                iv_newlevel.setImageResource(R.drawable.iv_haungjin);
                break;
            case 11:
                tv_newlevel.setText("黄金2");   //黄金2
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_huangjin));
                iv_newlevel.setImageResource(R.drawable.iv_haungjin);
                break;
            case 12:
                tv_newlevel.setText("黄金1");   //黄金1
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_huangjin));
                iv_newlevel.setImageResource(R.drawable.iv_haungjin);
                break;
            // Levels 13–16 use the bojin background and icon.
            case 13:
                tv_newlevel.setText("铂金4");   //铂金4
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_bojin));
                iv_newlevel.setImageResource(R.drawable.iv_bojin);
                break;
            case 14:
                tv_newlevel.setText("铂金3");   //铂金3
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_bojin));
                iv_newlevel.setImageResource(R.drawable.iv_bojin);
                break;
            case 15:
                tv_newlevel.setText("铂金2");   //铂金2
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_bojin));
                iv_newlevel.setImageResource(R.drawable.iv_bojin);
                break;
            case 16:
                tv_newlevel.setText("铂金1");   //铂金1
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_bojin));
                iv_newlevel.setImageResource(R.drawable.iv_bojin);
                break;
            // Levels 17–20 use the 青椒 text with the zuanshi background and icon.
            case 17:
                tv_newlevel.setText("青椒4");   //青椒4
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_zuanshi));
                iv_newlevel.setImageResource(R.drawable.iv_zuanshi);
                break;
            case 18:
                tv_newlevel.setText("青椒3");   //青椒3
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_zuanshi));
                iv_newlevel.setImageResource(R.drawable.iv_zuanshi);
                break;
            case 19:
                tv_newlevel.setText("青椒2");   //青椒2
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_zuanshi));
                iv_newlevel.setImageResource(R.drawable.iv_zuanshi);
                break;
            case 20:
                tv_newlevel.setText("青椒1");   //青椒1
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_zuanshi));
                iv_newlevel.setImageResource(R.drawable.iv_zuanshi);
                break;
            // Level 21 is the last explicit case. It pairs the xingyao background with the
            // iv_wangzhe icon.
            case 21:
                tv_newlevel.setText("星耀");   //星耀
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_xingyao));
                iv_newlevel.setImageResource(R.drawable.iv_wangzhe);
                break;
            // Any level above 21, and any negative level, lands here and shows the same 星耀 badge
            // as level 21.
            default:
                ll_newUserLevel.setBackground(mContext.getResources().getDrawable(R.drawable.c20_level_xingyao));
                tv_newlevel.setText("星耀");   //星耀
                iv_newlevel.setImageResource(R.drawable.iv_wangzhe);
                break;
        }
    }


}
