/*
 * Fills each share-record row with an item's name, diamond amount and time; the BaseQuickAdapter
 * base class handles inflation, holders and item count.
 */
package com.alrolio.mo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.MyShareBean;

import java.util.List;

public class MyShareAdapter extends BaseQuickAdapter<MyShareBean.ObjBean, BaseViewHolder> {

    public MyShareAdapter(int layoutResId, List<MyShareBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyShareBean.ObjBean listBean) {
        // A null item leaves the row's texts as a recycled holder last had them.
        if (listBean != null) {
            baseViewHolder
                    .setText(R.id.tv_account, listBean.getName())
                    .setText(R.id.tv_diamonds, listBean.getDiamond())
                    .setText(R.id.tv_time, listBean.getTime());
        }
    }
}
