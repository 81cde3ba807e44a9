/*
 * Fills each recharge row with its gold count and price, and registers the buy button for
 * BaseQuickAdapter's child-click callback.
 */
package com.alrolio.mo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.RechargeBean;

import java.util.List;

public class RechangeListAdapter extends BaseQuickAdapter<RechargeBean.ObjBean, BaseViewHolder> {

    public RechangeListAdapter(int layoutId, @Nullable List<RechargeBean.ObjBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean.ObjBean item) {
        // addOnClickListener only registers tv_buy; any OnItemChildClickListener the caller sets
        // on this adapter handles the tap.
        helper.setText(R.id.tv_count,item.getGold())
                .setText(R.id.tv_price,item.getMoney())
                .addOnClickListener(R.id.tv_buy);
    }
}
