/*
 * Fills search-result rows for rooms with the owner uid, cover image, title and topic. Every field
 * is written in both the present and the empty case, so a recycled row never shows text or an
 * image left from an earlier result.
 */
package com.alrolio.sound.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.SearchRoomBean;

public class SearchRoomAdapter extends BaseQuickAdapter<SearchRoomBean.ObjBean.RoomLineBean, BaseViewHolder> {
    public SearchRoomAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRoomBean.ObjBean.RoomLineBean item) {
        if(item!=null){
            int uid = item.getUid();
            String imgurl = item.getImgurl();
            String title = item.getTitle();
            String topic = item.getTopic();


            // For uid 8 the label reads "ID 8".
            helper.setText(R.id.search_room_item_id_tv,"ID "+uid);
            // Emptiness is checked on the raw imgurl, and only a non-empty value is converted by
            // imageHttp before Glide loads it.
            if(!StringUtils.isEmpty(imgurl)){
                String s = CommonUtil.imageHttp(imgurl, "");
                Glide.with(mContext).load(s).into((RoundedImageView)helper.getView(R.id.search_room_item_riv));
            }else{
                Glide.with(mContext).clear((RoundedImageView)helper.getView(R.id.search_room_item_riv));
            }
            if(!StringUtils.isEmpty(title)){
                helper.setText(R.id.search_room_item_title_tv,title);
            }else{
                // An empty or null title shows the placeholder "无" (none), while an empty topic
                // below is blanked instead.
                helper.setText(R.id.search_room_item_title_tv,"无");
            }

            if(!StringUtils.isEmpty(topic)){
                helper.setText(R.id.search_room_item_topic_tv2,topic);
            }else{
                helper.setText(R.id.search_room_item_topic_tv2,"");
            }

        }

    }
}
