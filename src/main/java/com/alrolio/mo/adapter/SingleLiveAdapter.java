/*
 * Binds gift records to rows showing, in order, the gift time, sender name, gift name and diamond
 * amount.
 */
package com.alrolio.mo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.SingleLiveBean;

import java.util.List;

public class SingleLiveAdapter extends BaseQuickAdapter<SingleLiveBean.ObjBean, BaseViewHolder> {

    public SingleLiveAdapter(int layoutResId, List<SingleLiveBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleLiveBean.ObjBean item) {
        // A null item skips binding, which leaves a recycled row's previous four texts in place.
        if (item != null) {
            helper.setText(R.id.tv_item1, item.getGift_time())
                    .setText(R.id.tv_item2, item.getUser_name())
                    .setText(R.id.tv_item3, item.getGift_name())
                    .setText(R.id.tv_item4, item.getDiamond());
        }
    }
}
