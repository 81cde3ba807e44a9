/*
 * Binds rows of a diamond ranking list with a row number, user name, diamond total and
 * round-cropped avatar. Rows at adapter positions 1, 2 and 3 hide the number and show two badge
 * images set through UiUtils.setImageUseGild. Every other position shows the number and hides both
 * badges. Because rows are recycled, each branch sets all three views' visibility, and the avatar
 * is either loaded or cleared.
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.SingleAdmireBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.UiUtils;

import java.util.List;

public class SingleAdmireAdapter extends BaseQuickAdapter<SingleAdmireBean.ObjBean, BaseViewHolder> {

    public SingleAdmireAdapter(int layoutResId, List<SingleAdmireBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleAdmireBean.ObjBean item) {
        // Logs the adapter position at info level on every bind.
        Log.i("AAAAA", "position :" + helper.getAdapterPosition());
        if (item != null) {
            // The shown number is the raw adapter position, which in BaseQuickAdapter counts any
            // header views, so with one header the first item reads 1. A null item leaves the
            // recycled row's old content in place.
            helper.setText(R.id.tv_num, helper.getAdapterPosition() + "")
                    .setText(R.id.tv_name, item.getUser_name())
                    .setText(R.id.tv_diamonds, item.getAllDiamond());
            String avatarUrl = item.getUser_image();
            if (!TextUtils.isEmpty(avatarUrl)) {
                // Only loads when a URL exists; with an empty URL the image view is cleared below.
                Glide.with(mContext.getApplicationContext())
                        .load(CommonUtil.imageHttp(avatarUrl, "http://img.example/"))
                        .apply(OptionsUtils.circleHeadCrop())
                        .into((ImageView) helper.getView(R.id.iv_header));
            } else {
                Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.iv_header));
            }
            // setGone(id, true) makes a view visible and false makes it gone. For position 2, for
            // example, the number is hidden and the second-rank badge pair is set.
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
                // Undoes the top-three visibility so a reused row does not keep its badges.
                helper.setGone(R.id.tv_num, true);
                helper.setGone(R.id.iv_rank, false);
                helper.setGone(R.id.iv_guan, false);
            }
        }
    }
}
