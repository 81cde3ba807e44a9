/*
 * Binds jackpot record rows with a prize image, a name, and the money amount followed by " 青椒".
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

public class JackPotListAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    public JackPotListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        // A null item leaves the recycled row as it is. The image and name are set only when
        // present, but the amount is always written, so money 500 shows "500 青椒".
        if(item!=null){
            if(!TextUtils.isEmpty(item.getImgurl())){
                String imgUrl = CommonUtil.imageHttp(item.getImgurl(),"");
                ImageView iv = (ImageView) helper.getView(R.id.jackpot_item_iv);
                Glide.with(mContext).load(imgUrl).into(iv);
            }
            if(!TextUtils.isEmpty(item.getName()))
                helper.setText(R.id.jackpot_item_tv1, item.getName());
            helper.setText(R.id.jackpot_item_tv2, item.getMoney() + " 青椒");
        }
    }
}
