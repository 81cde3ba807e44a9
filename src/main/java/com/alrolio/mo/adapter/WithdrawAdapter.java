/*
 * Fills the four text columns of each withdrawal row with the record's number, amount, type and
 * time, in that order and unformatted.
 */
package com.alrolio.mo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.WithdrawBean;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawBean.ObjBean, BaseViewHolder> {
    public WithdrawAdapter(int layoutResId, @Nullable List<WithdrawBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean.ObjBean item) {
        // The item is used without a null check, so every element of the data list must be
        // non-null.
        helper.setText(R.id.tv_item1, item.getNo())
                .setText(R.id.tv_item2, item.getMoney())
                .setText(R.id.tv_item3, item.getType())
                .setText(R.id.tv_item4, item.getTime());
    }
}
