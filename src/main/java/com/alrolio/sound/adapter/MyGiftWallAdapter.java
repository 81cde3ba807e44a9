/*
 * Binds a member's gift-wall cells: the gift image, the gift name, the getReal_diamond value
 * followed by "青椒", and the count prefixed with "× ".
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DynamicBean2;
import com.alrolio.mo.utils.CommonUtil;

public class MyGiftWallAdapter extends BaseQuickAdapter<DynamicBean2.MemberBean.GiftWall, BaseViewHolder> {
    public MyGiftWallAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean2.MemberBean.GiftWall item) {
        if(item!=null){
            String imgUrl = item.getImgurl();
            String name = item.getGift_name();
            // Price and count are strings joined as they are, so "88" and "3" show "88青椒" and "×
            // 3", and a null value appears as the text null.
            String money = item.getReal_diamond();
            String num = item.getNum();
            // The path goes through CommonUtil.imageHttp and is loaded only when it is non-empty;
            // otherwise no load starts and the view keeps its current image.
            if(!StringUtils.isEmpty(imgUrl)){
                imgUrl = CommonUtil.imageHttp(imgUrl,"");
                ImageView piv = (ImageView) helper.getView(R.id.pack_iv);
                Glide.with(mContext).load(imgUrl).into(piv);
            }
            if(!StringUtils.isEmpty(name)){
                helper.setText(R.id.pack_name_tv, name);
            }
            helper.setText(R.id.pack_price_tv, money + "青椒");
            helper.setText(R.id.pack_item_num_tv, "× " + num);
        }
    }
}
