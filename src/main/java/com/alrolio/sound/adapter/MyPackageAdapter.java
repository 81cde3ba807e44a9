/*
 * Binds backpack items with an image, a display name, the unit price, a count, and a themed border
 * when the item is checked.
 */
package com.alrolio.sound.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.MyPackageBean;

import java.util.List;

public class MyPackageAdapter extends BaseQuickAdapter<MyPackageBean.ObjBean.PsackBean, BaseViewHolder> {
    public MyPackageAdapter(int layoutResId, @Nullable List<MyPackageBean.ObjBean.PsackBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPackageBean.ObjBean.PsackBean item) {
        if(item!=null){
            String imgUrl = item.getImgurl();
            String name = item.getName();
            int money = item.getMoney();
            int num = item.getNum();
            if(!StringUtils.isEmpty(imgUrl)){
                imgUrl = CommonUtil.imageHttp(imgUrl,"");
                ImageView piv = (ImageView) helper.getView(R.id.pack_iv);
                Glide.with(mContext).load(imgUrl).into(piv);
            }
            if(!StringUtils.isEmpty(name)){
                // A name that starts with "礼物" and contains a colon shows only the text between
                // the first and second colon, so "礼物:abc" shows "abc". A name without a colon is
                // shown whole.
                String[] parts = name.split(":");
                if(name.startsWith("礼物") && parts.length > 1){
                    String arr = parts[1];
                    helper.setText(R.id.pack_name_tv, arr);
                }else{
                    helper.setText(R.id.pack_name_tv, name);
                }
            }
            // money and num are ints, so 10 and 2 show "10青椒" and "× 2".
            helper.setText(R.id.pack_price_tv, money + "青椒");
            helper.setText(R.id.pack_item_num_tv, "× " + num);
            // Setting the background to 0 when unchecked clears a border that a recycled holder
            // may carry from a checked item.
            if(item.isChecked()){
                helper.getView(R.id.v_parent_pack).setBackgroundResource(R.drawable.shape_box_theme_2);
            }else{
                helper.getView(R.id.v_parent_pack).setBackgroundResource(0);
            }
        }
    }
}
