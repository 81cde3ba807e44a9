/*
 * Binds each room administrator entry into a list row. The avatar URL built by
 * CommonUtil.imageHttp is either loaded with Glide or cleared. ID and level are shown as labels,
 * and the sex value picks one of two icons. The remove button is registered as a child click, so
 * the hosting screen handles removal through the adapter's child-click callback.
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RoomAdminBean;

public class RoomAdminListAdapter extends BaseQuickAdapter<RoomAdminBean.ObjBean, BaseViewHolder> {
    public RoomAdminListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomAdminBean.ObjBean item) {
        if(item!=null){
            int id = item.getId();
            String portrait = item.getPortrait();
            int level = item.getLevel();
            int sex = item.getSex();
            // The portrait goes through imageHttp before any check, so emptiness is tested on the
            // converted URL rather than on the raw field.
            String s = CommonUtil.imageHttp(portrait, "");
            if(!StringUtils.isEmpty(s)){
                Glide.with(mContext).load(s).into((RoundedImageView)helper.getView(R.id.room_admin_iv));
            }else{
                // Clearing matters because rows are recycled; without it a row with no portrait
                // would keep the previous entry's avatar.
                Glide.with(mContext).clear((RoundedImageView)helper.getView(R.id.room_admin_iv));
            }
            // For id 123 and level 5 the row reads "ID 123" and "LV5".
            helper.setText(R.id.room_admin_id_tv,"ID "+id);
            helper.setText(R.id.room_admin_level_tv,"LV"+level);
            // Only 1 selects the first icon; every other value, including 0, falls through to the
            // second.
            if(sex==1){
                Glide.with(mContext).load(R.drawable.iv_sex_bog).into((ImageView)helper.getView(R.id.room_admin_sex_iv));
            }else{
                Glide.with(mContext).load(R.drawable.iv_sex_girl).into((ImageView)helper.getView(R.id.room_admin_sex_iv));
            }
            helper.addOnClickListener(R.id.room_admin_remove_tv);
        }

    }
}
