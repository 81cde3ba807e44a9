/*
 * Fills ranking rows backed by SingleAdmireBean2 items with a position number, user name, diamond
 * count and circular avatar, in the same way SingleAdmireAdapter does for its own bean. Adapter
 * positions 1 to 3 swap the number for a pair of rank images. Any other position shows the number
 * with no images. Every branch sets the visibility of the number and both images, and the avatar
 * is loaded or cleared, so recycled rows carry nothing over.
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.SingleAdmireBean2;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.UiUtils;

import java.util.List;

    public class SingleAdmireAdapter2 extends BaseQuickAdapter<SingleAdmireBean2.ObjBean,
            BaseViewHolder> {

        public SingleAdmireAdapter2(int layoutResId, List<SingleAdmireBean2.ObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SingleAdmireBean2.ObjBean item) {
            // Writes an info log line with the position on each bind.
            Log.i("AAAAA", "position :" + helper.getAdapterPosition());
            // With a null item nothing is rebound, so the row keeps what it showed before.
            if (item != null) {
                // The number text is the adapter position, so any header rows BaseQuickAdapter
                // adds shift both this number and which rows reach the top-three cases.
                helper.setText(R.id.tv_num, helper.getAdapterPosition() + "")
                        .setText(R.id.tv_name, item.getUser_name())
                        .setText(R.id.tv_diamonds, item.getAllDiamond());
                String avatarUrl = item.getUser_image();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // Loaded only for a non-empty URL; otherwise the row's avatar is cleared.
                    Glide.with(mContext.getApplicationContext())
                            .load(CommonUtil.imageHttp(avatarUrl, "http://img.example/"))
                            .apply(OptionsUtils.circleHeadCrop())
                            .into((ImageView) helper.getView(R.id.iv_header));
                } else {
                    Glide.with(mContext.getApplicationContext())
                            .clear((ImageView) helper.getView(R.id.iv_header));
                }
                // For position 1 the number goes gone, and both image views become visible and
                // receive the first-rank drawables.
                if (1 == helper.getAdapterPosition()) {
                    helper.setGone(R.id.tv_num, false);
                    helper.setGone(R.id.iv_rank, true);
                    helper.setGone(R.id.iv_guan, true);
                    UiUtils.setImageUseGild(R.drawable.iv_live_rank1, (ImageView) helper.getView(R.id.iv_rank));
                    UiUtils.setImageUseGild(R.drawable.iv_head_1, (ImageView) helper.getView(R.id.iv_guan));
                } else if (2 == helper.getAdapterPosition()) {
                    helper.setGone(R.id.tv_num, false);
                    helper.setGone(R.id.iv_rank, true);
                    helper.setGone(R.id.iv_guan, true);
                    UiUtils.setImageUseGild(R.drawable.iv_live_rank2, (ImageView) helper.getView(R.id.iv_rank));
                    UiUtils.setImageUseGild(R.drawable.iv_head_2, (ImageView) helper.getView(R.id.iv_guan));
                } else if (3 == helper.getAdapterPosition()) {
                    helper.setGone(R.id.tv_num, false);
                    helper.setGone(R.id.iv_rank, true);
                    helper.setGone(R.id.iv_guan, true);
                    UiUtils.setImageUseGild(R.drawable.iv_live_rank3, (ImageView) helper.getView(R.id.iv_rank));
                    UiUtils.setImageUseGild(R.drawable.iv_head_3, (ImageView) helper.getView(R.id.iv_guan));
                } else {
                    // Position 0 and every position from 4 up show the number again and hide both
                    // rank images.
                    helper.setGone(R.id.tv_num, true);
                    helper.setGone(R.id.iv_rank, false);
                    helper.setGone(R.id.iv_guan, false);
                }
            }
        }
}
