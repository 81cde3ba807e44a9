/*
 * Fills a popup list where each row shows a count next to its description, taken straight from the
 * fields of a GifCountBean.
 */
package com.alrolio.mo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.GifCountBean;

import java.util.List;

public class PopGifCountAdapter extends BaseQuickAdapter<GifCountBean, BaseViewHolder> {
    public PopGifCountAdapter(@Nullable List<GifCountBean> data) {
        // The row layout is fixed to item_pop_gif_count, which must contain tv_count and tv_des.
        super(R.layout.item_pop_gif_count, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GifCountBean item) {
        // Concatenating with "" turns the count into a String, so the CharSequence setText is
        // called and the value appears as digits. For example, a count of 10 shows "10".
        helper.setText(R.id.tv_count, item.count + "");
        helper.setText(R.id.tv_des, item.des);
    }
}
