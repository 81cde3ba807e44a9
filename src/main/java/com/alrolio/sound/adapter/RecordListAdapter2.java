/*
 * Same row binding as RecordListAdapter, but for RecordEggBean.ObjBean.DataBean items, which
 * expose imgurl and num as fields and name and money through getters.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RecordEggBean;

public class RecordListAdapter2 extends BaseQuickAdapter<RecordEggBean.ObjBean.DataBean, BaseViewHolder> {

    public RecordListAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordEggBean.ObjBean.DataBean bean) {
        if(bean != null){
            //拿到控件设置值
            if(!TextUtils.isEmpty(bean.imgurl)){
                String imgUrl = CommonUtil.imageHttp(bean.imgurl,"");
                Glide.with(mContext).load(imgUrl).into(((ImageView) holder.getView(R.id.record_item_iv)));
            }
            if(!TextUtils.isEmpty(bean.getName())){
                holder.setText(R.id.record_item_tv1, bean.getName());
            }
            // getMoney() is concatenated as is, so a value of 120 shows as "120 青椒".
            holder.setText(R.id.record_item_tv2, bean.getMoney() + " 青椒");
            // A num of 2 shows "x2"; zero or below hides record_num.
            if (bean.num>0){
                holder.setVisible(R.id.record_num,true);
                holder.setText(R.id.record_num,"x"+bean.num);
            }else {
                holder.setVisible(R.id.record_num,false);
            }
        }

    }
}
