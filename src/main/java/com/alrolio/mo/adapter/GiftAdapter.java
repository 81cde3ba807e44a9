/*
 * Binds gift records into four text columns: a direction label, the gift name, its diamond value
 * and its time.
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.GiftBean;

import java.util.List;

/**
 * des:礼物
 */

public class GiftAdapter extends BaseQuickAdapter<GiftBean.ObjBean, BaseViewHolder> {

    /**
     * Compared with each record's uid to choose the direction label.
     */
    private String userId;

    public GiftAdapter(int layoutResId, List<GiftBean.ObjBean> data) {
        super(layoutResId, data);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean.ObjBean item) {

        // shou_gift is shown only when userId is non-empty and equals the record's uid; a null or
        // empty userId gives song_gift on every row.
        helper.setText(R.id.tv_item1, !TextUtils.isEmpty(userId) && userId.equals(item.getUid()) ? mContext.getString(R.string.shou_gift) : mContext.getString(R.string.song_gift))
        .setText(R.id.tv_item2, item.getGift_name())
        .setText(R.id.tv_item3, item.getDiamond())
        .setText(R.id.tv_item4, item.getGift_time());
    }

}
