/*
 * Fills one list row per RecordBean through BaseQuickAdapter, which inflates the layout id given
 * to the constructor and calls convert for each item with its holder.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RecordBean;

public class RecordListAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    public RecordListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordBean bean) {
        // A null bean leaves every view in the row untouched.
        if(bean != null){
            //拿到控件设置值
            if(!TextUtils.isEmpty(bean.getImgurl())){
                // The stored path goes through CommonUtil.imageHttp, and Glide then loads the
                // result into record_item_iv without blocking.
                String imgUrl = CommonUtil.imageHttp(bean.getImgurl(),"");
                ImageView imageView = ((ImageView) holder.getView(R.id.record_item_iv));
                Glide.with(mContext).load(imgUrl).into(imageView);
            }
            if(!TextUtils.isEmpty(bean.getName())){
                holder.setText(R.id.record_item_tv1, bean.getName());
            }
            holder.setText(R.id.record_item_tv2, bean.getMoney() + " 青椒");
            // A num of 3 shows "x3"; zero or a negative count hides record_num.
            if (bean.num>0){
                holder.setVisible(R.id.record_num,true);
                holder.setText(R.id.record_num,"x"+bean.num);
            }else {
                holder.setVisible(R.id.record_num,false);
            }
        }
    }
}
