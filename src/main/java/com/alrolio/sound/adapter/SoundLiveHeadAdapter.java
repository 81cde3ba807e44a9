/*
 * Binds the hot-room entries of the live list: the avatar through imageHttp and Glide, the room
 * name, the viewer count and a tag label. The count is suffixed, so 42 viewers reads "42人/在线". The
 * empty avatar and empty name cases clear the view or set an empty string, so recycled rows don't
 * carry old content.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.OnLivingListBean;

public class SoundLiveHeadAdapter extends BaseQuickAdapter<OnLivingListBean.ObjBean.HotBean, BaseViewHolder> {

    public SoundLiveHeadAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLivingListBean.ObjBean.HotBean item) {
        if (item != null) {
            //头像url
            String portrait = item.getPortrait();
            // TextUtils.isEmpty treats both null and "" as empty, so either one clears the avatar
            // instead of loading it.
            if (!TextUtils.isEmpty(portrait)) {
                String shufflingImg = CommonUtil.imageHttp(portrait, "");
                Glide.with(mContext)
                        .load(shufflingImg)
                        .into((RoundedImageView)helper.getView(R.id.head_item_riv));
            } else {
                Glide.with(mContext).clear((RoundedImageView)helper.getView(R.id.head_item_riv));
            }
            //标题
            String name = item.getName();
            if(!TextUtils.isEmpty(name)){
                helper.setText(R.id.head_item_title,name);
            }else{
                helper.setText(R.id.head_item_title,"");
            }
            //在线人数
            helper.setText(R.id.head_item_hot_num_tv,item.getLook()+"人/在线")
            .setText(R.id.tv_tag,""+item.getLcname());
        }

    }
}
