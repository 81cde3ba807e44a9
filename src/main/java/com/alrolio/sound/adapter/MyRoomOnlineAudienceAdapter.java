/*
 * Binds a room's online audience list, showing each person's avatar and username.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RoomOnlineBean;

public class MyRoomOnlineAudienceAdapter extends BaseQuickAdapter<RoomOnlineBean.PersonBean, BaseViewHolder> {

    public MyRoomOnlineAudienceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomOnlineBean.PersonBean item) {
        if(item!=null){
            // The result of imageHttp, not the raw path, decides whether Glide loads the avatar,
            // and an empty result skips the load.
            String imageUrl = CommonUtil.imageHttp(item.getImg(),"");
            if(!TextUtils.isEmpty(imageUrl)){
                RoundedImageView riv = (RoundedImageView) helper.getView(R.id.online_item_riv);
                Glide.with(mContext).load(imageUrl).into(riv);
            }
            // An empty username leaves the text view unchanged rather than clearing it, so a
            // recycled row keeps its previous text.
            if(!TextUtils.isEmpty(item.getUsername()))
                helper.setText(R.id.online_item_name_tv, item.getUsername());
        }
    }
}
