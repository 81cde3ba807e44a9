/*
 * Binds each live-session log entry to a row of a quick adapter and makes the whole row open a
 * single-session screen. The base adapter calls convert once per item to fill the row, and tapping
 * the row passes that entry's history id to the opened activity.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.mylive.SingleLiveActivity;
import com.alrolio.mo.bean.LiveLogBean;
import com.alrolio.mo.utils.CommonUtil;

import java.util.List;

public class LiveLogAdapter extends BaseQuickAdapter<LiveLogBean.ObjBean, BaseViewHolder> {


    public LiveLogAdapter(int layoutResId, List<LiveLogBean.ObjBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, final LiveLogBean.ObjBean obj) {
        // A null entry is skipped, so a recycled row keeps the text and click listener it last
        // had.
        if (obj != null) {
            helper.setText(R.id.tv_time, obj.getLive_time())
                    .setText(R.id.tv_duration, CommonUtil.getDateToString5("" + obj.getLive_time_long()))
                    .setText(R.id.tv_num, obj.getLive_look())
                    .setText(R.id.tv_diamonds, obj.getDiamond());

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, SingleLiveActivity.class);
                    i.putExtra("live_history_id", obj.getLive_history_id());
                    mContext.startActivity(i);

                }
            });
        }


    }

}
