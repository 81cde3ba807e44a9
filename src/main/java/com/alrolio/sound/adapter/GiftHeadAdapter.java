/*
 * Renders the seat heads in a gift picker, each with an avatar and its key label. Selected items
 * are drawn fully opaque and unselected ones at half opacity. An item flagged all replaces the
 * avatar with a coloured shape and shows tv_content instead of the key text.
 */
package com.alrolio.sound.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.SoundBoSeatBean;

import java.util.List;

public class GiftHeadAdapter extends BaseQuickAdapter<SoundBoSeatBean, BaseViewHolder> {

    public GiftHeadAdapter(int layoutResId, @Nullable List<SoundBoSeatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundBoSeatBean item) {
        // The url from CommonUtil.imageHttp is loaded into the avatar only when it is non-empty.
        String imgUrl = CommonUtil.imageHttp(item.getImg(),"");
        RoundedImageView riv = (RoundedImageView) helper.getView(R.id.li_wu_head_item_iv);
        TextView numTv = (TextView) helper.getView(R.id.li_wu_head_item_num_tv);
        numTv.setText(item.getKey());
        // There are four cases from isCheck and all. A checked all item uses the yellow shape with
        // tv_base text, and an unchecked one uses the gray shape with yellow text. Items that are
        // not all keep the key visible and load the avatar in either state.
        if(item.isCheck()){
            riv.setAlpha(1.0f);
            numTv.setAlpha(1.0f);
            if(item.all){
                helper.setImageResource(R.id.li_wu_head_item_iv, R.drawable.shape_yellow);
                helper.setVisible(R.id.li_wu_head_item_num_tv, false);
                helper.setVisible(R.id.tv_content, true);
                helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.tv_base));
            }else {
                // Both visibility flags are set in every branch because a recycled holder may
                // still carry the settings of an all item.
                helper.setVisible(R.id.li_wu_head_item_num_tv, true);
                helper.setVisible(R.id.tv_content, false);
                if(!StringUtils.isEmpty(imgUrl))
                    Glide.with(mContext).load(imgUrl).into(riv);
            }
        }else{
            riv.setAlpha(0.5f);
            numTv.setAlpha(0.5f);
            if(item.all){
                helper.setImageResource(R.id.li_wu_head_item_iv, R.drawable.shape_gray);
                helper.setVisible(R.id.li_wu_head_item_num_tv, false);
                helper.setVisible(R.id.tv_content, true);
                helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.yellow));
            }else{
                helper.setVisible(R.id.li_wu_head_item_num_tv, true);
                helper.setVisible(R.id.tv_content, false);
                if(!StringUtils.isEmpty(imgUrl))
                    Glide.with(mContext).load(imgUrl).into(riv);
            }
        }

    }
}
