/*
 * Shows report-reason rows, each a title plus a circle image whose background marks whether the
 * reason is checked.
 */
package com.alrolio.mo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.ReortReasonBean;

import java.util.List;

public class TipOffItemListAdapter extends BaseQuickAdapter<ReortReasonBean.ObjBean, BaseViewHolder> {

    public TipOffItemListAdapter(int layoutResId, @Nullable List<ReortReasonBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReortReasonBean.ObjBean item) {
        helper.setText(R.id.tip_off_item_1_tv, item.getTitle());
        // Both branches set the background, so a recycled row always reflects this item's isCheck
        // flag. Because the state lives on the bean, toggling it means changing the item and
        // rebinding.
        if (item.isCheck()) {
            ((ImageView) helper.getView(R.id.tip_off_item_1_iv)).setBackgroundResource(R.drawable.circle_checked);
        } else {
            ((ImageView) helper.getView(R.id.tip_off_item_1_iv)).setBackgroundResource(R.drawable.circle_no_check);
        }
    }

}
